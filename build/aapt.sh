#!/bin/bash
# Maven generate-sources step: AARs -> class path, and Android resources -> aapt (v1) -> R classes.
# Input: target/aar/{main,test}/*.aar, copied there by maven-dependency-plugin.
set -euo pipefail
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f $FW ] || ! command -v unzip >/dev/null; then
  apt-get update -qq && apt-get install -y -qq aapt android-framework-res unzip
fi
T=${1:-target}; X=$T/aar/x
# Nothing to do when the AAR list and the app's res/manifest are as at the last run.
STAMP=$(ls $T/aar/main $T/aar/test; find src/main/res src/main/AndroidManifest.xml build -type f -printf '%p %T@\n' | sort)
[ -f $T/resources.ap_ ] && [ -d $T/classes/androidx ] && [ "$STAMP" = "$(cat $T/aar/stamp 2>/dev/null)" ] && exit 0
rm -rf $X $T/generated-sources/r $T/resources.ap_; mkdir -p $X $T/classes $T/test-classes
# 1. Unpack each AAR; its classes.jar (and libs/*.jar) go into target/classes, those of
#    test-scope AARs (androidx.test:monitor, ...) into target/test-classes.
for f in $T/aar/main/*.aar $T/aar/test/*.aar; do
  d=$X/$(basename "$f" .aar); unzip -qo "$f" -d "$d"
  out=$T/classes; [[ $f == */test/* ]] && { out=$T/test-classes; rm -rf "$d/res"; }
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
done
rm -f $T/classes/META-INF/MANIFEST.MF $T/test-classes/META-INF/MANIFEST.MF
# 2. Make the libraries' res/ compile with aapt v1 against the API 29 framework. Drop API 30+
#    folders (material: values-v31, color-v31 = dynamic colors). Rewrite aapt2-only syntax:
#    inline <macro>s; <id name=x/> -> <item type="id" .../>; forward ="@id/x" -> ="@+id/x";
#    <dimen>N%</dimen> -> <item type="dimen">; no format= on android: attrs in a declare-styleable.
#    android:lStar (API 31): drop it as an XML attribute, and make <attr name="android:lStar"/>
#    an app attr android_lStar, so R.styleable.ColorStateListItem_android_lStar (androidx.core
#    reads it) still exists.
find $X/*/res -maxdepth 1 -type d -regextype egrep -regex '.*-v([3-9][0-9]|[1-9][0-9]{2})(-.*)?' -exec rm -rf {} +
{ grep -rlZE '<macro |@macro/|<id |android:lStar|="@id/|%</dimen>|format="[^"]*" name="android:' $X/*/res || true; } |
xargs -0 -r perl -0777 -pi -e '
  BEGIN { for (glob("'$X'/*/res/values/values.xml")) { open my $h, "<", $_; local $/; my $s = <$h>;
          $M{$1} = $2 while $s =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g } }
  1 while s/\@macro\/(\w+)/$M{$1}/g;
  s/\s*<macro name=[^>]*>[^<]*<\/macro>//g;
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/="\@id\//="\@+id\//g;
  s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
  s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
  s/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/g;
  s/\s+android:lStar="[^"]*"//g;'
# 3. One aapt call: the app's res first (it wins), then each library's res as an overlay.
#    --extra-packages: an R class (same ids) for each library package that library code uses.
PKGS=$(for d in $X/*/; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done | sort -u)
REFS=$(for j in $X/*/classes.jar; do unzip -p "$j"; done | grep -a -o '[a-z0-9_/]*/R\$' | sed 's#/R\$##; s#/#.#g' | sort -u)
RES=(); for d in $X/*/res; do RES+=(-S "$d"); done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${RES[@]}" -I $FW --extra-packages "$(comm -12 <(echo "$PKGS") <(echo "$REFS") | paste -sd:)" \
  -J $T/generated-sources/r -F $T/resources.ap_
echo "$STAMP" > $T/aar/stamp
