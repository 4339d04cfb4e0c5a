/*
 * Keeps the wheel-calculator inputs for the front and rear wheels in one SharedPreferences file.
 * Each value sits behind a typed preference object that the static block creates once and exposes
 * as a static field. Values come in through dialog text (setSettingValue), a picked hub or rim
 * (applyHub, applyRim), a shared link (importFromUri) and small setters. They go out through
 * getters that format numbers as text, and through buildWheelState, which bundles one wheel into a
 * Wheel and derives spoke types and flags from the wheel's state strings. Getters taking a Boolean
 * read front for true, rear for false, and return a fixed default for null.
 */
package app.settings;

import app.model.Handedness;
import app.model.Rim;
import app.model.Side;
import app.model.SpokeType;
import app.model.Wheel;
import app.model.WheelPosition;
import model.Hub;

import network.NetworkUtils;

import util.StringUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.dorvator.spokecalculator.MyApp;
import com.dorvator.spokecalculator.R;

import java.util.List;
import java.util.Objects;

import prefs.BoolPref;
import prefs.FloatPref;
import prefs.IntPref;
import prefs.LongPref;
import prefs.PreferenceStore;
import prefs.StringPref;
import prefs.StringSetPref;

import logging.Log2;

/**
 * Extends PreferenceStore so the preference objects have a store backed by the SharedPreferences
 * delegate. The static block builds the one instance that every field below is bound to, and
 * callers work through static members only.
 */
public final class SpokeSettings extends PreferenceStore {
    public static final SpokeSettings INSTANCE;
    /**
     * Persisted state for registerTapAndCheck: the time of the previous tap and the length of the
     * current run of quick taps.
     */
    public static final LongPref lastTouchTime;
    public static final IntPref tapCount;
    /**
     * Written by setBeta and read only inside isBetaAvailable, where it is combined with network
     * connectivity.
     */
    public static final BoolPref betaEnabled;
    public static final LongPref firstOpenTime;
    /**
     * Also exposed below as calculationCount; both names refer to the same preference object.
     */
    public static final IntPref spokeResults;
    public static final BoolPref hasClickedBuySpokes;
    public static final BoolPref rated;
    public static final StringSetPref wheels;
    public static final StringSetPref wheelNames;
    public static final BoolPref front;
    /**
     * Per-wheel state strings. The spoke type holds values such as "JL", "JS" or "SSLR". The PCD,
     * flange-distance, spoke-count-side and crosses states hold side selectors compared against
     * "Left" and "Both". The spoke-type values drive the switches in getSpokeType, isJBend,
     * getTotalSpokeCount and buildWheelState, so a new value needs a case in each of them or it
     * lands in their default branches.
     */
    public static final StringPref stateSpokeTypeFront;
    public static final StringPref statePCDFront;
    public static final StringPref stateFDFront;
    public static final StringPref stateSCFront;
    public static final StringPref stateCFront;
    public static final StringPref stateSpokeTypeRear;
    public static final StringPref statePCDRear;
    public static final StringPref stateFDRear;
    public static final StringPref stateSCRear;
    public static final StringPref stateCRear;
    /**
     * Passed into the Wheel by buildWheelState. The path-segment form of importFromUri sets both
     * to false, because its loop writes no error value.
     */
    public static final BoolPref errorFront;
    public static final BoolPref errorRear;
    /**
     * Text and parsed value of the dimension_default string resource. The parsed value is the pref
     * default for asymmetry and width between holes. It is also the fallback argument for those
     * two fields in setSettingValue and in the query form of importFromUri.
     */
    public static final String defaultDimensionText;
    public static final float defaultDimension;
    public static final StringPref nipplesFront;
    public static final StringPref nipplesRear;
    /**
     * ERD uses Float.MAX_VALUE both as its stored default and as its parse fallback.
     */
    public static final FloatPref erdFront;
    public static final FloatPref erdRear;
    public static final FloatPref asymmetryFront;
    public static final FloatPref asymmetryRear;
    public static final FloatPref widthBetweenHolesFront;
    public static final FloatPref widthBetweenHolesRear;
    /**
     * Hub and rim labels default to "Custom"; applyHub and applyRim overwrite them with either
     * "Custom" or a "maker - name" label.
     */
    public static final StringPref hubFront;
    public static final StringPref hubRear;
    public static final LongPref hubTimeFront;
    public static final LongPref hubTimeRear;
    public static final StringPref rimFront;
    public static final StringPref rimRear;
    public static final LongPref rimTimeFront;
    public static final LongPref rimTimeRear;
    /**
     * Left and right values for each wheel, written separately by dialogs, hubs and links. Getters
     * without "Right" in their name read the left value, e.g. getPcd reads pcdFrontLeft or
     * pcdRearLeft.
     */
    public static final FloatPref pcdFrontLeft;
    public static final FloatPref pcdRearLeft;
    public static final FloatPref pcdFrontRight;
    public static final FloatPref pcdRearRight;
    public static final FloatPref flangeFrontLeft;
    public static final FloatPref flangeRearLeft;
    public static final FloatPref flangeFrontRight;
    public static final FloatPref flangeRearRight;
    public static final FloatPref offsetFrontLeft;
    public static final FloatPref offsetRearLeft;
    public static final FloatPref offsetFrontRight;
    public static final FloatPref offsetRearRight;
    /**
     * Text and parsed value of the spoke_diam_default resource, used as the default for the four
     * hole-diameter prefs and as their query-import fallback.
     */
    public static final String spokeHoleDiameterText;
    public static final float defaultSpokeHoleDiameter;
    public static final FloatPref shdFrontLeft;
    public static final FloatPref shdRearLeft;
    public static final FloatPref shdFrontRight;
    public static final FloatPref shdRearRight;
    /**
     * Text and parsed value of the paired_spoke_default resource, used as the default for the four
     * paired-spoke prefs and as their query-import fallback.
     */
    public static final String pairedSpokeText;
    public static final float defaultPairedSpoke;
    public static final FloatPref pairedFrontLeft;
    public static final FloatPref pairedRearLeft;
    public static final FloatPref pairedFrontRight;
    public static final FloatPref pairedRearRight;
    /**
     * Whole spoke counts per wheel and side, defaulting to Integer.MAX_VALUE. frontSpokeCountFor
     * and rearSpokeCountFor halve the left value when the wheel's side state is "Left".
     */
    public static final IntPref spokeCountFrontLeft;
    public static final IntPref spokeCountRearLeft;
    public static final IntPref spokeCountFrontRight;
    public static final IntPref spokeCountRearRight;
    /**
     * Crosses are stored as floats and formatted with StringUtils.formatFloat when buildWheelState
     * reads them.
     */
    public static final FloatPref crossesFrontLeft;
    public static final FloatPref crossesRearLeft;
    public static final FloatPref crossesFrontRight;
    public static final FloatPref crossesRearRight;
    /**
     * Stored as booleans and turned into Handedness by StringUtils.toHandedness in
     * getHandednessLeft and getHandednessRight.
     */
    public static final BoolPref handednessFrontLeft;
    public static final BoolPref handednessFrontRight;
    public static final BoolPref handednessRearLeft;
    public static final BoolPref handednessRearRight;
    /**
     * Builder counts are not split by wheel: ordinals 17 and 18 in setSettingValue write these two
     * prefs whether isFront is true or false. Both default to 16.
     */
    public static final IntPref spokeCountBuilderRight;
    public static final IntPref spokeCountBuilderLeft;

    /**
     * Public, but every static preference field is bound to the instance made in the static block.
     * Another instance would wrap its own delegate, and no field here would use it.
     */
    public SpokeSettings(SharedPreferences delegate) {
        super(delegate);
    }

    /**
     * Writes the rear spoke-count side, whose value frontSpokeCountFor and rearSpokeCountFor
     * compare against "Left".
     */
    public static void setStateSCRear(String str) {
        stateSCRear.set(str);
    }

    /**
     * Compares the stored spoke type with the new one before overwriting it, and writes even when
     * they match. Changing "JL" to "JS" returns true; writing "JL" over "JL" returns false.
     * Objects.equals tolerates a null spokeType. Unboxing a null isFront throws
     * NullPointerException.
     */
    public static boolean updateSpokeType(Boolean isFront, String spokeType) {
        boolean changed;
        if (isFront.booleanValue()) {
            changed = !Objects.equals(stateSpokeTypeFront.get(), spokeType);
            setStateSpokeTypeFront(spokeType);
        } else {
            changed = !Objects.equals(stateSpokeTypeRear.get(), spokeType);
            setStateSpokeTypeRear(spokeType);
        }
        return changed;
    }

    public static void setStateSpokeTypeFront(String str) {
        stateSpokeTypeFront.set(str);
    }

    public static void setStateSpokeTypeRear(String str) {
        stateSpokeTypeRear.set(str);
    }

    /**
     * Left-side count for one wheel. The boolean is boxed and used as isFront by getSpokeCountText
     * and getSpokeCountSide. When the side state is "Left", the stored left count is halved with
     * integer division (32 gives 16, 33 also gives 16); any other side state returns it whole. If
     * StringUtils.isNumber rejects the formatted text, i comes back unchanged, which is why
     * getTotalSpokeCount passes 0.
     */
    public static int frontSpokeCountFor(int i, boolean builder) {
        if (StringUtils.isNumber(getSpokeCountText(builder))) {
            if (Objects.equals(getSpokeCountSide(builder), "Left")) {
                i = StringUtils.parseInt(getSpokeCountText(builder)) / 2;
            } else {
                i = StringUtils.parseInt(getSpokeCountText(builder));
            }
        }
        return i;
    }

    /**
     * A null isFront formats Integer.MAX_VALUE, the same value an unset count pref holds.
     */
    public static String getSpokeCountText(Boolean isFront) {
        return StringUtils.formatInt(isFront == null ? Integer.MAX_VALUE : isFront.booleanValue() ? spokeCountFrontLeft.get() : spokeCountRearLeft.get());
    }

    /**
     * Right-side count for one wheel. When the side state is "Left", it halves the left pref too,
     * so both sides report the same half: 32 stored gives 16 here and 16 on the left, 32 in total.
     * With any other side state, it reads the right pref whole. A value StringUtils.isNumber
     * rejects leaves i as passed.
     */
    public static int rearSpokeCountFor(int i, boolean isFront) {
        if (Objects.equals(getSpokeCountSide(isFront), "Left")) {
            if (StringUtils.isNumber(getSpokeCountText(isFront))) {
                i = StringUtils.parseInt(getSpokeCountText(isFront)) / 2;
            }
        } else if (StringUtils.isNumber(getRearSpokeCountText(isFront))) {
            i = StringUtils.parseInt(getRearSpokeCountText(isFront));
        }
        return i;
    }

    /**
     * Right-side count text for the wheel; null reads as Integer.MAX_VALUE like its left
     * counterpart.
     */
    public static String getRearSpokeCountText(Boolean isFront) {
        return StringUtils.formatInt(isFront == null ? Integer.MAX_VALUE : isFront.booleanValue() ? spokeCountFrontRight.get() : spokeCountRearRight.get());
    }

    // Only straight-pull spokes are counted; J-bend and BERD types add nothing.
    public static int getTotalSpokeCount() {
        // Each wheel is summed on its own. "JS" contributes the right count, "SJ" the left, and
        // the four all-straight types contribute left plus right, but only when both are non-zero.
        // A zero or unparsed side therefore drops that whole wheel to 0. Example: front "SL" with
        // side "Both", 14 left and 18 right gives 32; rear "JL" hits the default and adds 0; the
        // result is 32.
        int frontCount = 0;
        String m = stateSpokeTypeFront.get();
        switch (m) {
            case "JS":
                frontCount = rearSpokeCountFor(0, true);
                break;
            case "SJ":
                frontCount = frontSpokeCountFor(0, true);
                break;
            case "SL":
            case "SLR":
            case "SSL":
            case "SSLR": {
                int left = frontSpokeCountFor(0, true);
                int right = rearSpokeCountFor(0, true);
                if (left != 0 && right != 0) {
                    frontCount = left + right;
                }
                break;
            }
            default:
                break;
        }
        String m2 = stateSpokeTypeRear.get();
        int rear = 0;
        // Same selection as the front switch, reading the rear prefs through the false argument.
        switch (m2) {
            case "JS":
                rear = rearSpokeCountFor(0, false);
                break;
            case "SJ":
                rear = frontSpokeCountFor(0, false);
                break;
            case "SL":
            case "SLR":
            case "SSL":
            case "SSLR": {
                int left = frontSpokeCountFor(0, false);
                int right = rearSpokeCountFor(0, false);
                if (left != 0 && right != 0) {
                    rear = left + right;
                }
                break;
            }
            default:
                break;
        }
        return frontCount + rear;
    }

    /**
     * A null isFront formats Float.MAX_VALUE, as do the other float-text getters below.
     */
    public static String getSpokeHoleDiameterLeftText(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? shdFrontLeft.get() : shdRearLeft.get());
    }

    public static String getSpokeHoleDiameterRightText(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? shdFrontRight.get() : shdRearRight.get());
    }

    /**
     * A null isFront yields "JL", the same string the spoke-type prefs hold by default.
     */
    public static String getSpokeTypeState(Boolean isFront) {
        return isFront == null ? "JL" : isFront.booleanValue() ? stateSpokeTypeFront.get() : stateSpokeTypeRear.get();
    }

    /**
     * Maps the wheel's type string to the spoke type on one side. For "JS", left is J_BEND and
     * right STRAIGHT_PULL; "SJ" is the reverse. "B" gives BERD. Any string not listed falls to
     * J_BEND after the switch, which keeps it in line with isJBend's default.
     */
    public static SpokeType getSpokeType(Boolean isFront, boolean left) {
        String m = getSpokeTypeState(isFront);
        switch (m) {
            case "B":
                return SpokeType.BERD;
            case "JL":
                return SpokeType.J_BEND;
            case "JS":
                return left ? SpokeType.J_BEND : SpokeType.STRAIGHT_PULL;
            case "SJ":
                return left ? SpokeType.STRAIGHT_PULL : SpokeType.J_BEND;
            case "SL":
                return SpokeType.STRAIGHT_PULL;
            case "JJL":
                return SpokeType.J_BEND;
            case "SLR":
                return SpokeType.STRAIGHT_PULL;
            case "SSL":
                return SpokeType.STRAIGHT_PULL;
            case "JJLR":
                return SpokeType.J_BEND;
            case "SSLR":
                return SpokeType.STRAIGHT_PULL;
            default:
                break;
        }
        return SpokeType.J_BEND;
    }

    /**
     * A null isFront yields "Left", the same value the spoke-count-side prefs default to.
     */
    public static String getSpokeCountSide(Boolean isFront) {
        return isFront == null ? "Left" : isFront.booleanValue() ? stateSCFront.get() : stateSCRear.get();
    }

    public static String getWidthBetweenHoles(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? widthBetweenHolesFront.get() : widthBetweenHolesRear.get());
    }

    public static String getAsymmetry(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? asymmetryFront.get() : asymmetryRear.get());
    }

    /**
     * Both conditions must hold. Connectivity is checked on every call, so the result can change
     * without the stored flag changing.
     */
    public static boolean isBetaAvailable() {
        return betaEnabled.get() && NetworkUtils.isConnected();
    }

    public static String getErd(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? erdFront.get() : erdRear.get());
    }

    /**
     * Reads the left flange distance; getFlangeDistanceRight reads the right one.
     */
    public static String getFlangeDistance(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? flangeFrontLeft.get() : flangeRearLeft.get());
    }

    public static String getFlangeDistanceRight(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? flangeFrontRight.get() : flangeRearRight.get());
    }

    /**
     * Any position other than FRONT reads the rear prefs. The type string is read three times:
     * once for the Wheel and once for each derived flag.
     */
    public static Wheel buildWheelState(WheelPosition wheelPos) {
        boolean isFront = wheelPos == WheelPosition.FRONT;
        String spokeTypeState = getSpokeTypeState(Boolean.valueOf(isFront));
        // offsetFlag is false for "JS", "SJ", "SLR" and "SSLR", and true for every other string,
        // including unknown ones.
        boolean offsetFlag;
        switch (getSpokeTypeState(Boolean.valueOf(isFront))) {
            case "JS":
            case "SJ":
            case "SLR":
            case "SSLR":
                offsetFlag = false;
                break;
            default:
                offsetFlag = true;
                break;
        }
        // spokeHoleFlag is false only for "JS", "SJ" and "JJLR". Note that this set differs from
        // the offset set above.
        boolean spokeHoleFlag;
        switch (getSpokeTypeState(Boolean.valueOf(isFront))) {
            case "JS":
            case "SJ":
            case "JJLR":
                spokeHoleFlag = false;
                break;
            default:
                spokeHoleFlag = true;
                break;
        }
        // Flags sit beside each left/right pair. For PCD and flange distance, the flag is true
        // only when the state equals "Left". For spoke count and crosses, it is true whenever the
        // state is anything but "Both". Spoke types are computed for left (true) and right
        // (false). Many neighbouring arguments are Strings or booleans, so reordering them
        // compiles but silently swaps values in the Wheel constructor.
        return new Wheel(wheelPos, spokeTypeState, isFront ? statePCDFront.get() : statePCDRear.get(), isFront ? stateFDFront.get() : stateFDRear.get(), getSpokeCountSide(Boolean.valueOf(isFront)), isFront ? stateCFront.get() : stateCRear.get(), isFront ? errorFront.get() : errorRear.get(), getNipples(Boolean.valueOf(isFront)), getErd(Boolean.valueOf(isFront)), getAsymmetry(Boolean.valueOf(isFront)), getWidthBetweenHoles(Boolean.valueOf(isFront)), getSpokeType(Boolean.valueOf(isFront), true), getSpokeType(Boolean.valueOf(isFront), false), "J-Bend", getPcd(Boolean.valueOf(isFront)), getPcdRight(Boolean.valueOf(isFront)), !Objects.equals(isFront ? statePCDFront.get() : statePCDRear.get(), "Both") && Objects.equals(isFront ? statePCDFront.get() : statePCDRear.get(), "Left"), getFlangeDistance(Boolean.valueOf(isFront)), getFlangeDistanceRight(Boolean.valueOf(isFront)), !Objects.equals(isFront ? stateFDFront.get() : stateFDRear.get(), "Both") && Objects.equals(isFront ? stateFDFront.get() : stateFDRear.get(), "Left"), getOffsetSpokeHole(Boolean.valueOf(isFront)), getOffsetSpokeHoleRight(Boolean.valueOf(isFront)), offsetFlag, getSpokeHoleDiameterLeftText(Boolean.valueOf(isFront)), getSpokeHoleDiameterRightText(Boolean.valueOf(isFront)), spokeHoleFlag, getPairedSpoke(Boolean.valueOf(isFront)), getPairedSpokeRight(Boolean.valueOf(isFront)), getSpokeCountText(Boolean.valueOf(isFront)), getRearSpokeCountText(Boolean.valueOf(isFront)), !Objects.equals(getSpokeCountSide(Boolean.valueOf(isFront)), "Both"), StringUtils.formatFloat(isFront ? crossesFrontLeft.get() : crossesRearLeft.get()), StringUtils.formatFloat(isFront ? crossesFrontRight.get() : crossesRearRight.get()), !Objects.equals(isFront ? stateCFront.get() : stateCRear.get(), "Both"), getHandednessLeft(Boolean.valueOf(isFront)), getHandednessRight(Boolean.valueOf(isFront)));
    }

    /**
     * A null isFront converts false, which is also the stored default for all four handedness
     * prefs.
     */
    public static Handedness getHandednessLeft(Boolean isFront) {
        return isFront == null ? StringUtils.toHandedness(false) : isFront.booleanValue() ? StringUtils.toHandedness(handednessFrontLeft.get()) : StringUtils.toHandedness(handednessRearLeft.get());
    }

    public static Handedness getHandednessRight(Boolean isFront) {
        return isFront == null ? StringUtils.toHandedness(false) : isFront.booleanValue() ? StringUtils.toHandedness(handednessFrontRight.get()) : StringUtils.toHandedness(handednessRearRight.get());
    }

    /**
     * Checked case by case, this returns true exactly when getSpokeType for the same wheel and
     * side returns J_BEND, so the two switches must change together. isFront is a primitive here,
     * so there is no null branch.
     */
    public static boolean isJBend(boolean isFront, boolean left) {
        String m = isFront ? stateSpokeTypeFront.get() : stateSpokeTypeRear.get();
        switch (m) {
            case "B":
                return false;
            case "JL":
                return true;
            case "JS":
                return left;
            case "SJ":
                return !left;
            case "SL":
                return false;
            case "JJL":
                return true;
            case "SLR":
                return false;
            case "SSL":
                return false;
            case "JJLR":
                return true;
            case "SSLR":
                return false;
            default:
                return true;
        }
    }

    /**
     * Counts quick consecutive taps in preferences and reports when the run reaches threshold. A
     * threshold of 1 or less is met on every call.
     */
    public static boolean registerTapAndCheck(int threshold) {
        long now = System.currentTimeMillis();
        // A tap less than 250 ms after the previous one extends the run; a slower one restarts it
        // at 1. With threshold 3, taps at 0, 200 and 390 ms count 1, 2 and 3, and the third
        // returns true. A tap at 700 ms is 310 ms after the last, so it resets to 1 and returns
        // false.
        if (now - lastTouchTime.get() < 250) {
            tapCount.set(tapCount.get() + 1);
        } else {
            tapCount.set(1);
        }
        // Stored after the comparison, so the next call measures its gap from this tap.
        lastTouchTime.set(now);
        if (tapCount.get() >= threshold) {
            return true;
        }
        return false;
    }

    /**
     * A null isFront yields "External", the stored default for both nipple prefs.
     */
    public static String getNipples(Boolean isFront) {
        return isFront == null ? "External" : isFront.booleanValue() ? nipplesFront.get() : nipplesRear.get();
    }

    /**
     * Reads the left offset of the spoke hole; getOffsetSpokeHoleRight reads the right one.
     */
    public static String getOffsetSpokeHole(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? offsetFrontLeft.get() : offsetRearLeft.get());
    }

    public static String getOffsetSpokeHoleRight(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? offsetFrontRight.get() : offsetRearRight.get());
    }

    // Cases follow the declaration order of DialogSelection.
    public static void setSettingValue(boolean isFront, String value, DialogSelection type) {
        // Parses dialog text into one pref of the chosen wheel. Ordinals 0 to 16 pick a front or
        // rear pref. Ordinals 17 and 18 write the shared builder counts on both branches, and any
        // other ordinal does nothing. Asymmetry and width fall back to defaultDimension, the other
        // floats to Float.MAX_VALUE, and counts go through one-argument StringUtils.parseInt.
        // Inserting or reordering DialogSelection constants shifts every case after the change.
        if (isFront) {
            switch (type.ordinal()) {
                case 0:
                    erdFront.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 1:
                    asymmetryFront.set(StringUtils.parseFloat(value, defaultDimension));
                    return;
                case 2:
                    widthBetweenHolesFront.set(StringUtils.parseFloat(value, defaultDimension));
                    return;
                case 3:
                    pcdFrontLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 4:
                    pcdFrontRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 5:
                    flangeFrontLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 6:
                    flangeFrontRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 7:
                    offsetFrontLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 8:
                    offsetFrontRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 9:
                    shdFrontLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 10:
                    shdFrontRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 11:
                    pairedFrontLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 12:
                    pairedFrontRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 13:
                    spokeCountFrontLeft.set(StringUtils.parseInt(value));
                    return;
                case 14:
                    spokeCountFrontRight.set(StringUtils.parseInt(value));
                    return;
                case 15:
                    crossesFrontLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 16:
                    crossesFrontRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 17:
                    spokeCountBuilderRight.set(StringUtils.parseInt(value));
                    return;
                case 18:
                    spokeCountBuilderLeft.set(StringUtils.parseInt(value));
                    return;
                default:
                    return;
            }
        } else {
            // The rear branch mirrors the front case for case, writing the rear prefs, except 17
            // and 18, which hit the same builder prefs.
            switch (type.ordinal()) {
                case 0:
                    erdRear.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 1:
                    asymmetryRear.set(StringUtils.parseFloat(value, defaultDimension));
                    return;
                case 2:
                    widthBetweenHolesRear.set(StringUtils.parseFloat(value, defaultDimension));
                    return;
                case 3:
                    pcdRearLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 4:
                    pcdRearRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 5:
                    flangeRearLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 6:
                    flangeRearRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 7:
                    offsetRearLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 8:
                    offsetRearRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 9:
                    shdRearLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 10:
                    shdRearRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 11:
                    pairedRearLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 12:
                    pairedRearRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 13:
                    spokeCountRearLeft.set(StringUtils.parseInt(value));
                    return;
                case 14:
                    spokeCountRearRight.set(StringUtils.parseInt(value));
                    return;
                case 15:
                    crossesRearLeft.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 16:
                    crossesRearRight.set(StringUtils.parseFloat(value, Float.MAX_VALUE));
                    return;
                case 17:
                    spokeCountBuilderRight.set(StringUtils.parseInt(value));
                    return;
                case 18:
                    spokeCountBuilderLeft.set(StringUtils.parseInt(value));
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Chooses by enum constant rather than ordinal, so the order of DialogSelection does not
     * matter here. Any type other than SC_B_LEFT and SC_B_RIGHT is ignored.
     */
    public static void setSpokeCountBuilder(String value, DialogSelection type) {
        if (type == DialogSelection.SC_B_LEFT) {
            spokeCountBuilderLeft.set(StringUtils.parseInt(value));
        } else if (type == DialogSelection.SC_B_RIGHT) {
            spokeCountBuilderRight.set(StringUtils.parseInt(value));
        }
    }

    /**
     * Reads the left paired-spoke value; getPairedSpokeRight reads the right one.
     */
    public static String getPairedSpoke(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? pairedFrontLeft.get() : pairedRearLeft.get());
    }

    public static String getPairedSpokeRight(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? pairedFrontRight.get() : pairedRearRight.get());
    }

    /**
     * Reads the left PCD; getPcdRight reads the right one.
     */
    public static String getPcd(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? pcdFrontLeft.get() : pcdRearLeft.get());
    }

    public static String getPcdRight(Boolean isFront) {
        return StringUtils.formatFloat(isFront == null ? Float.MAX_VALUE : isFront.booleanValue() ? pcdFrontRight.get() : pcdRearRight.get());
    }

    public static void importFromUri(Uri uri) {
        // Reads a shared link in two independent forms: named query parameters first, then
        // positional path segments. Both run when both match, so path values overwrite query
        // values for the same fields.
        int size = uri.getQueryParameterNames().size();
        Log2 logger = Log2.INSTANCE;
        logger.log("params " + size);
        // The query form is applied only when the set of distinct parameter names has 44, 46, 47,
        // 50 or 51 entries. Any other count skips it entirely, without an error. A missing key
        // falls back to the same default as its pref: "JL" for spoke types, "Both" for PCD, flange
        // and crosses states, and "Left" for spoke-count side.
        if (size == 44 || size == 46 || size == 47 || size == 50 || size == 51) {
            String queryParameter = uri.getQueryParameter("stateSpokeTypeF");
            if (queryParameter == null) {
                queryParameter = "JL";
            }
            setStateSpokeTypeFront(queryParameter);
            StringPref stringPref = statePCDFront;
            String queryParameter2 = uri.getQueryParameter("statePCDF");
            stringPref.set(queryParameter2 == null ? "Both" : queryParameter2);
            StringPref stringPref2 = stateFDFront;
            String queryParameter3 = uri.getQueryParameter("stateFDF");
            stringPref2.set(queryParameter3 == null ? "Both" : queryParameter3);
            String queryParameter4 = uri.getQueryParameter("stateSCF");
            setStateSCFront(queryParameter4 == null ? "Left" : queryParameter4);
            StringPref stringPref3 = stateCFront;
            String queryParameter5 = uri.getQueryParameter("stateCF");
            stringPref3.set(queryParameter5 == null ? "Both" : queryParameter5);
            String queryParameter6 = uri.getQueryParameter("stateSpokeTypeR");
            if (queryParameter6 == null) {
                queryParameter6 = "JL";
            }
            setStateSpokeTypeRear(queryParameter6);
            StringPref stringPref4 = statePCDRear;
            String queryParameter7 = uri.getQueryParameter("statePCDR");
            stringPref4.set(queryParameter7 == null ? "Both" : queryParameter7);
            StringPref stringPref5 = stateFDRear;
            String queryParameter8 = uri.getQueryParameter("stateFDR");
            stringPref5.set(queryParameter8 == null ? "Both" : queryParameter8);
            String queryParameter9 = uri.getQueryParameter("stateSCR");
            setStateSCRear(queryParameter9 == null ? "Left" : queryParameter9);
            StringPref stringPref6 = stateCRear;
            String queryParameter10 = uri.getQueryParameter("stateCR");
            stringPref6.set(queryParameter10 == null ? "Both" : queryParameter10);
            // Error flags go through StringUtils.parseBooleanParam, which also receives null when
            // the key is absent.
            errorFront.set(StringUtils.parseBooleanParam(uri.getQueryParameter("errorF")));
            errorRear.set(StringUtils.parseBooleanParam(uri.getQueryParameter("errorR")));
            StringPref stringPref7 = nipplesFront;
            String queryParameter11 = uri.getQueryParameter("nF");
            // A missing nipple key falls back to "External", matching the pref default.
            stringPref7.set(queryParameter11 == null ? "External" : queryParameter11);
            StringPref stringPref8 = nipplesRear;
            String queryParameter12 = uri.getQueryParameter("nR");
            stringPref8.set(queryParameter12 == null ? "External" : queryParameter12);
            // Numeric parameters use the same fallback each pref was created with. ERD, PCD,
            // flange, offset and crosses use Float.MAX_VALUE; asymmetry and width use
            // defaultDimension; hole diameter uses defaultSpokeHoleDiameter; paired spoke uses
            // defaultPairedSpoke.
            erdFront.set(StringUtils.parseFloatParam(uri.getQueryParameter("erdF"), Float.MAX_VALUE));
            erdRear.set(StringUtils.parseFloatParam(uri.getQueryParameter("erdR"), Float.MAX_VALUE));
            asymmetryFront.set(StringUtils.parseFloatParam(uri.getQueryParameter("asyF"), defaultDimension));
            asymmetryRear.set(StringUtils.parseFloatParam(uri.getQueryParameter("asyR"), defaultDimension));
            widthBetweenHolesFront.set(StringUtils.parseFloatParam(uri.getQueryParameter("wbhF"), defaultDimension));
            widthBetweenHolesRear.set(StringUtils.parseFloatParam(uri.getQueryParameter("wbhR"), defaultDimension));
            pcdFrontLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("pcdLeftF"), Float.MAX_VALUE));
            pcdRearLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("pcdLeftR"), Float.MAX_VALUE));
            pcdFrontRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("pcdRightF"), Float.MAX_VALUE));
            pcdRearRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("pcdRightR"), Float.MAX_VALUE));
            flangeFrontLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("fdLeftF"), Float.MAX_VALUE));
            flangeRearLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("fdLeftR"), Float.MAX_VALUE));
            flangeFrontRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("fdRightF"), Float.MAX_VALUE));
            flangeRearRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("fdRightR"), Float.MAX_VALUE));
            offsetFrontLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("oshLeftF"), Float.MAX_VALUE));
            offsetRearLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("oshLeftR"), Float.MAX_VALUE));
            offsetFrontRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("oshRightF"), Float.MAX_VALUE));
            offsetRearRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("oshRightR"), Float.MAX_VALUE));
            shdFrontLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("shdLeftF"), defaultSpokeHoleDiameter));
            shdRearLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("shdLeftR"), defaultSpokeHoleDiameter));
            shdFrontRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("shdRightF"), defaultSpokeHoleDiameter));
            shdRearRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("shdRightR"), defaultSpokeHoleDiameter));
            pairedFrontLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("pfLeftF"), defaultPairedSpoke));
            pairedRearLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("pfLeftR"), defaultPairedSpoke));
            pairedFrontRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("pfRightF"), defaultPairedSpoke));
            pairedRearRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("pfRightR"), defaultPairedSpoke));
            // Counts use StringUtils.parseIntParam, which takes no fallback argument, unlike the
            // float helper.
            spokeCountFrontLeft.set(StringUtils.parseIntParam(uri.getQueryParameter("scLeftF")));
            spokeCountRearLeft.set(StringUtils.parseIntParam(uri.getQueryParameter("scLeftR")));
            spokeCountFrontRight.set(StringUtils.parseIntParam(uri.getQueryParameter("scRightF")));
            spokeCountRearRight.set(StringUtils.parseIntParam(uri.getQueryParameter("scRightR")));
            crossesFrontLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("cLeftF"), Float.MAX_VALUE));
            crossesRearLeft.set(StringUtils.parseFloatParam(uri.getQueryParameter("cLeftR"), Float.MAX_VALUE));
            crossesFrontRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("cRightF"), Float.MAX_VALUE));
            crossesRearRight.set(StringUtils.parseFloatParam(uri.getQueryParameter("cRightR"), Float.MAX_VALUE));
        }
        // Runs whether or not the query form matched; its size is logged alongside the parameter
        // count.
        List<String> pathSegments = uri.getPathSegments();
        logger.log("params pathSegments.size = " + pathSegments.size());
        // Only a path of exactly 47 segments is applied. The loop below writes no error value, so
        // clearing both flags first leaves them false after a path import.
        if (pathSegments.size() == 47) {
            errorFront.set(false);
            errorRear.set(false);
            // The segment at index i is handled by case i - 2; the first two segments carry no setting.
            int i = 0;
            for (String segment : pathSegments) {
                switch (i - 2) {
                    case 2:
                        setStateSpokeTypeFront(segment);
                        break;
                    case 3:
                        statePCDFront.set(segment);
                        break;
                    case 4:
                        stateFDFront.set(segment);
                        break;
                    case 5:
                        setStateSCFront(segment);
                        break;
                    case 6:
                        stateCFront.set(segment);
                        break;
                    case 7:
                        break;
                    case 8:
                        setStateSpokeTypeRear(segment);
                        break;
                    case 9:
                        statePCDRear.set(segment);
                        break;
                    case 10:
                        stateFDRear.set(segment);
                        break;
                    case 11:
                        setStateSCRear(segment);
                        break;
                    case 12:
                        stateCRear.set(segment);
                        break;
                    case 13:
                        nipplesFront.set(segment);
                        break;
                    case 14:
                        nipplesRear.set(segment);
                        break;
                    case 15:
                        // Every numeric segment falls back to Float.MAX_VALUE, including
                        // asymmetry, width and hole diameter, whose prefs default to resource
                        // values.
                        erdFront.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 16:
                        erdRear.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 17:
                        asymmetryFront.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 18:
                        asymmetryRear.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 19:
                        widthBetweenHolesFront.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 20:
                        widthBetweenHolesRear.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 21:
                        pcdFrontLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 22:
                        pcdRearLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 23:
                        pcdFrontRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 24:
                        pcdRearRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 25:
                        flangeFrontLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 26:
                        flangeRearLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 27:
                        flangeFrontRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 28:
                        flangeRearRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 29:
                        offsetFrontLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 30:
                        offsetRearLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 31:
                        offsetFrontRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 32:
                        offsetRearRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 33:
                        shdFrontLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 34:
                        shdRearLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 35:
                        shdFrontRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 36:
                        shdRearRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 37:
                        // Counts go through one-argument StringUtils.parseInt, as in
                        // setSettingValue.
                        spokeCountFrontLeft.set(StringUtils.parseInt(segment));
                        break;
                    case 38:
                        spokeCountRearLeft.set(StringUtils.parseInt(segment));
                        break;
                    case 39:
                        spokeCountFrontRight.set(StringUtils.parseInt(segment));
                        break;
                    case 40:
                        spokeCountRearRight.set(StringUtils.parseInt(segment));
                        break;
                    case 41:
                        crossesFrontLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 42:
                        crossesRearLeft.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 43:
                        crossesFrontRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    case 44:
                        crossesRearRight.set(StringUtils.parseFloat(segment, Float.MAX_VALUE));
                        break;
                    default:
                        break;
                }
                // Incremented after the switch, so each segment's case comes from its own index.
                i++;
            }
        }
    }

    public static void applyHub(Boolean isFront, Hub hub) {
        // A null isFront changes nothing. A hub named "Custom" stores only that name and keeps the
        // wheel's measurements, so typed-in values stay. Any other hub stores maker, " - " and
        // name as the label (maker "A", hub "B" gives "A - B"). It also sets spoke type and count
        // side, and overwrites every hub measurement on that wheel. All hub measurements parse
        // with Float.MAX_VALUE, including hole diameter and paired spoke.
        if (isFront != null) {
            if (isFront.booleanValue()) {
                if (!Objects.equals(hub.getName(), "Custom")) {
                    hubFront.set(hub.getMfg() + " - " + hub.getName());
                    setStateSpokeTypeFront(hub.getSpokeType());
                    setStateSCFront(hub.stateSC());
                    pcdFrontLeft.set(StringUtils.parseFloat(hub.getPcdLeft(), Float.MAX_VALUE));
                    pcdFrontRight.set(StringUtils.parseFloat(hub.getPcdRight(), Float.MAX_VALUE));
                    flangeFrontLeft.set(StringUtils.parseFloat(hub.getFdLeft(), Float.MAX_VALUE));
                    flangeFrontRight.set(StringUtils.parseFloat(hub.getFdRight(), Float.MAX_VALUE));
                    offsetFrontLeft.set(StringUtils.parseFloat(hub.getOshLeft(), Float.MAX_VALUE));
                    offsetFrontRight.set(StringUtils.parseFloat(hub.getOshRight(), Float.MAX_VALUE));
                    shdFrontLeft.set(StringUtils.parseFloat(hub.getShdLeft(), Float.MAX_VALUE));
                    shdFrontRight.set(StringUtils.parseFloat(hub.getShdRight(), Float.MAX_VALUE));
                    pairedFrontLeft.set(StringUtils.parseFloat(hub.getPfLeft(), Float.MAX_VALUE));
                    pairedFrontRight.set(StringUtils.parseFloat(hub.getPfRight(), Float.MAX_VALUE));
                    // Counts come from the hub as ints and are stored without parsing.
                    spokeCountFrontLeft.set(hub.spokeCountLeft());
                    spokeCountFrontRight.set(hub.spokeCountRight());
                } else {
                    hubFront.set(hub.getName());
                }
            } else if (!Objects.equals(hub.getName(), "Custom")) {
                hubRear.set(hub.getMfg() + " - " + hub.getName());
                setStateSpokeTypeRear(hub.getSpokeType());
                setStateSCRear(hub.stateSC());
                pcdRearLeft.set(StringUtils.parseFloat(hub.getPcdLeft(), Float.MAX_VALUE));
                pcdRearRight.set(StringUtils.parseFloat(hub.getPcdRight(), Float.MAX_VALUE));
                flangeRearLeft.set(StringUtils.parseFloat(hub.getFdLeft(), Float.MAX_VALUE));
                flangeRearRight.set(StringUtils.parseFloat(hub.getFdRight(), Float.MAX_VALUE));
                offsetRearLeft.set(StringUtils.parseFloat(hub.getOshLeft(), Float.MAX_VALUE));
                offsetRearRight.set(StringUtils.parseFloat(hub.getOshRight(), Float.MAX_VALUE));
                shdRearLeft.set(StringUtils.parseFloat(hub.getShdLeft(), Float.MAX_VALUE));
                shdRearRight.set(StringUtils.parseFloat(hub.getShdRight(), Float.MAX_VALUE));
                pairedRearLeft.set(StringUtils.parseFloat(hub.getPfLeft(), Float.MAX_VALUE));
                pairedRearRight.set(StringUtils.parseFloat(hub.getPfRight(), Float.MAX_VALUE));
                spokeCountRearLeft.set(hub.spokeCountLeft());
                spokeCountRearRight.set(hub.spokeCountRight());
            } else {
                hubRear.set(hub.getName());
            }
        }
    }

    public static void applyRim(Boolean isFront, Rim rim) {
        // A null isFront changes nothing. A rim named "Custom" stores only its name. Any other rim
        // stores the "maker - name" label, its nipple type, ERD, asymmetry and width. Here
        // asymmetry and width fall back to Float.MAX_VALUE, while dialog and query input fall back
        // to defaultDimension.
        if (isFront != null) {
            if (isFront.booleanValue()) {
                if (!Objects.equals(rim.getName(), "Custom")) {
                    rimFront.set(rim.getMfg() + " - " + rim.getName());
                    nipplesFront.set(rim.getNipples());
                    erdFront.set(StringUtils.parseFloat(rim.getErd(), Float.MAX_VALUE));
                    asymmetryFront.set(StringUtils.parseFloat(rim.getAsy(), Float.MAX_VALUE));
                    widthBetweenHolesFront.set(StringUtils.parseFloat(rim.getWbh(), Float.MAX_VALUE));
                    return;
                }
                rimFront.set(rim.getName());
                return;
            }
            if (!Objects.equals(rim.getName(), "Custom")) {
                rimRear.set(rim.getMfg() + " - " + rim.getName());
                nipplesRear.set(rim.getNipples());
                erdRear.set(StringUtils.parseFloat(rim.getErd(), Float.MAX_VALUE));
                asymmetryRear.set(StringUtils.parseFloat(rim.getAsy(), Float.MAX_VALUE));
                widthBetweenHolesRear.set(StringUtils.parseFloat(rim.getWbh(), Float.MAX_VALUE));
                return;
            }
            rimRear.set(rim.getName());
        }
    }

    public static void setBeta(boolean beta) {
        betaEnabled.set(beta);
    }

    public static void setHandedness(Boolean isFront, Side side, boolean handedness) {
        // A null isFront, or a side matching neither LEFT nor RIGHT, writes nothing. Each branch
        // writes exactly one of the four prefs.
        if (isFront != null) {
            if (isFront.booleanValue() && side == Side.LEFT) {
                handednessFrontLeft.set(handedness);
            } else if (isFront.booleanValue() && side == Side.RIGHT) {
                handednessFrontRight.set(handedness);
            } else if (!isFront.booleanValue() && side == Side.LEFT) {
                handednessRearLeft.set(handedness);
            } else if (!isFront.booleanValue() && side == Side.RIGHT) {
                handednessRearRight.set(handedness);
            }
        }
    }

    /**
     * Writes the front spoke-count side, read back by getSpokeCountSide(true).
     */
    public static void setStateSCFront(String str) {
        stateSCFront.set(str);
    }

    static {
        // Runs once, on the first use of any member, and opens the "berdPrefs" file in mode 0,
        // Context.MODE_PRIVATE. The context from StringUtils.getStorageCtx() and MyApp.instance
        // must already be reachable, or class initialization fails.
        SharedPreferences delegate = StringUtils.getStorageCtx().getSharedPreferences("berdPrefs", 0);
        SpokeSettings spokeSettings = new SpokeSettings(delegate);
        INSTANCE = spokeSettings;
        // Each pref is bound to a key in that file. Renaming a key orphans values already stored
        // under the old name, and some keys differ from field names, such as "beta" for
        // betaEnabled.
        lastTouchTime = new LongPref(spokeSettings, "lastTouchTime");
        tapCount = new IntPref(spokeSettings, "tapCount", 0);
        betaEnabled = new BoolPref(spokeSettings, "beta", false);
        firstOpenTime = new LongPref(spokeSettings, "firstOpenTime");
        spokeResults = new IntPref(spokeSettings, "spokeResults", 0);
        hasClickedBuySpokes = new BoolPref(spokeSettings, "hasClickedBuySpokes", false);
        rated = new BoolPref(spokeSettings, "rated", false);
        wheels = new StringSetPref(spokeSettings, "wheels");
        wheelNames = new StringSetPref(spokeSettings, "wheelNames");
        front = new BoolPref(spokeSettings, "front", true);
        // Defaults set here are what the getters and switches see on a fresh install: spoke type
        // "JL", sides "Both" or "Left".
        stateSpokeTypeFront = new StringPref(spokeSettings, "stateSpokeTypeFront", "JL");
        statePCDFront = new StringPref(spokeSettings, "statePCDFront", "Both");
        stateFDFront = new StringPref(spokeSettings, "stateFDFront", "Both");
        stateSCFront = new StringPref(spokeSettings, "stateSCFront", "Left");
        stateCFront = new StringPref(spokeSettings, "stateCFront", "Both");
        stateSpokeTypeRear = new StringPref(spokeSettings, "stateSpokeTypeRear", "JL");
        statePCDRear = new StringPref(spokeSettings, "statePCDRear", "Both");
        stateFDRear = new StringPref(spokeSettings, "stateFDRear", "Both");
        stateSCRear = new StringPref(spokeSettings, "stateSCRear", "Left");
        stateCRear = new StringPref(spokeSettings, "stateCRear", "Both");
        errorFront = new BoolPref(spokeSettings, "errorFront", false);
        errorRear = new BoolPref(spokeSettings, "errorRear", false);
        // Float.parseFloat accepts only a plain dot-decimal number, so a resource written with a
        // decimal comma throws and aborts class initialization. defaultDimension must be assigned
        // before the asymmetry and width prefs below, which take it as their default.
        String string = ((Context) MyApp.instance.get()).getString(R.string.dimension_default);
        defaultDimensionText = string;
        defaultDimension = Float.parseFloat(string);
        nipplesFront = new StringPref(spokeSettings, "nipplesFront", "External");
        nipplesRear = new StringPref(spokeSettings, "nipplesRear", "External");
        erdFront = new FloatPref(spokeSettings, "erdFront", Float.MAX_VALUE);
        erdRear = new FloatPref(spokeSettings, "erdRear", Float.MAX_VALUE);
        float f = defaultDimension;
        asymmetryFront = new FloatPref(spokeSettings, "asymmetryFront", f);
        asymmetryRear = new FloatPref(spokeSettings, "asymmetryRear", f);
        widthBetweenHolesFront = new FloatPref(spokeSettings, "widthBetweenHolesFront", f);
        widthBetweenHolesRear = new FloatPref(spokeSettings, "widthBetweenHolesRear", f);
        hubFront = new StringPref(spokeSettings, "hubFront", "Custom");
        hubRear = new StringPref(spokeSettings, "hubRear", "Custom");
        hubTimeFront = new LongPref(spokeSettings, "hubTimeFront");
        hubTimeRear = new LongPref(spokeSettings, "hubTimeRear");
        rimFront = new StringPref(spokeSettings, "rimFront", "Custom");
        rimRear = new StringPref(spokeSettings, "rimRear", "Custom");
        rimTimeFront = new LongPref(spokeSettings, "rimTimeFront");
        rimTimeRear = new LongPref(spokeSettings, "rimTimeRear");
        // PCD, flange and offset prefs are stored under longer key names than their fields, e.g.
        // "pitchCircleDiameterFrontLeft" for pcdFrontLeft.
        pcdFrontLeft = new FloatPref(spokeSettings, "pitchCircleDiameterFrontLeft", Float.MAX_VALUE);
        pcdRearLeft = new FloatPref(spokeSettings, "pitchCircleDiameterRearLeft", Float.MAX_VALUE);
        pcdFrontRight = new FloatPref(spokeSettings, "pitchCircleDiameterFrontRight", Float.MAX_VALUE);
        pcdRearRight = new FloatPref(spokeSettings, "pitchCircleDiameterRearRight", Float.MAX_VALUE);
        flangeFrontLeft = new FloatPref(spokeSettings, "flangeDistanceFrontLeft", Float.MAX_VALUE);
        flangeRearLeft = new FloatPref(spokeSettings, "flangeDistanceRearLeft", Float.MAX_VALUE);
        flangeFrontRight = new FloatPref(spokeSettings, "flangeDistanceFrontRight", Float.MAX_VALUE);
        flangeRearRight = new FloatPref(spokeSettings, "flangeDistanceRearRight", Float.MAX_VALUE);
        offsetFrontLeft = new FloatPref(spokeSettings, "offsetSpokeHoleFrontLeft", Float.MAX_VALUE);
        offsetRearLeft = new FloatPref(spokeSettings, "offsetSpokeHoleRearLeft", Float.MAX_VALUE);
        offsetFrontRight = new FloatPref(spokeSettings, "offsetSpokeHoleFrontRight", Float.MAX_VALUE);
        offsetRearRight = new FloatPref(spokeSettings, "offsetSpokeHoleRearRight", Float.MAX_VALUE);
        // Same parse rule for spoke_diam_default. Its value becomes the default for all four
        // hole-diameter prefs.
        String string2 = ((Context) MyApp.instance.get()).getString(R.string.spoke_diam_default);
        spokeHoleDiameterText = string2;
        float parseFloat = Float.parseFloat(string2);
        defaultSpokeHoleDiameter = parseFloat;
        shdFrontLeft = new FloatPref(spokeSettings, "spokeHoleDiameterFrontLeft", parseFloat);
        shdRearLeft = new FloatPref(spokeSettings, "spokeHoleDiameterRearLeft", parseFloat);
        shdFrontRight = new FloatPref(spokeSettings, "spokeHoleDiameterFrontRight", parseFloat);
        shdRearRight = new FloatPref(spokeSettings, "spokeHoleDiameterRearRight", parseFloat);
        // Same parse rule for paired_spoke_default, which supplies the four paired-spoke defaults.
        String string3 = ((Context) MyApp.instance.get()).getString(R.string.paired_spoke_default);
        pairedSpokeText = string3;
        float parseFloat2 = Float.parseFloat(string3);
        defaultPairedSpoke = parseFloat2;
        pairedFrontLeft = new FloatPref(spokeSettings, "pairedSpokeFrontLeft", parseFloat2);
        pairedRearLeft = new FloatPref(spokeSettings, "pairedSpokeRearLeft", parseFloat2);
        pairedFrontRight = new FloatPref(spokeSettings, "pairedSpokeFrontRight", parseFloat2);
        pairedRearRight = new FloatPref(spokeSettings, "pairedSpokeRearRight", parseFloat2);
        // Integer.MAX_VALUE is what getSpokeCountText formats for an unset count, and what
        // frontSpokeCountFor tests with StringUtils.isNumber.
        spokeCountFrontLeft = new IntPref(spokeSettings, "spokeCountFrontLeft", Integer.MAX_VALUE);
        spokeCountRearLeft = new IntPref(spokeSettings, "spokeCountRearLeft", Integer.MAX_VALUE);
        spokeCountFrontRight = new IntPref(spokeSettings, "spokeCountFrontRight", Integer.MAX_VALUE);
        spokeCountRearRight = new IntPref(spokeSettings, "spokeCountRearRight", Integer.MAX_VALUE);
        crossesFrontLeft = new FloatPref(spokeSettings, "crossesFrontLeft", Float.MAX_VALUE);
        crossesRearLeft = new FloatPref(spokeSettings, "crossesRearLeft", Float.MAX_VALUE);
        crossesFrontRight = new FloatPref(spokeSettings, "crossesFrontRight", Float.MAX_VALUE);
        crossesRearRight = new FloatPref(spokeSettings, "crossesRearRight", Float.MAX_VALUE);
        handednessFrontLeft = new BoolPref(spokeSettings, "handednessFrontLeft", false);
        handednessFrontRight = new BoolPref(spokeSettings, "handednessFrontRight", false);
        handednessRearLeft = new BoolPref(spokeSettings, "handednessRearLeft", false);
        handednessRearRight = new BoolPref(spokeSettings, "handednessRearRight", false);
        // Builder counts default to 16 each, independent of wheel.
        spokeCountBuilderRight = new IntPref(spokeSettings, "spokeCountBuilderRight", 16);
        spokeCountBuilderLeft = new IntPref(spokeSettings, "spokeCountBuilderLeft", 16);
    }

    // The names the calculator screen uses for some of the members above.
    public static final SpokeSettings instance = INSTANCE;
    /**
     * Each alias is the same preference object as its original, so writes through either name
     * reach the same key. These lines must stay below the static block: Java runs static
     * initializers in textual order, and these read fields that the block assigns.
     */
    public static final IntPref calculationCount = spokeResults;
    public static final StringPref frontSpokeHeads = stateSpokeTypeFront, rearSpokeHeads = stateSpokeTypeRear;
    public static final StringPref frontRimName = rimFront, rearRimName = rimRear, frontHubName = hubFront, rearHubName = hubRear;
    public static final StringPref frontNipple = nipplesFront, rearNipple = nipplesRear;
    public static final FloatPref frontIntersectionsLeft = crossesFrontLeft, rearIntersectionsLeft = crossesRearLeft;
    public static final FloatPref frontIntersectionsRight = crossesFrontRight, rearIntersectionsRight = crossesRearRight;

    /**
     * Forwarders keep both sets of names working. The boolean passed here is used as isFront, so
     * true selects the front wheel.
     */
    public static int getLeftSpokeCount(int i, boolean isFront) { return frontSpokeCountFor(i, isFront); }
    public static int getRightSpokeCount(int i, boolean isFront) { return rearSpokeCountFor(i, isFront); }
    /**
     * True only while the beta flag is set and the network is connected, as isBetaAvailable
     * decides.
     */
    public static boolean isInternal() { return isBetaAvailable(); }
    /**
     * Builds the Wheel through buildWheelState, so FRONT reads front prefs and any other position
     * reads rear prefs.
     */
    public static Wheel getWheel(WheelPosition wheelPos) { return buildWheelState(wheelPos); }
    public static String getNippleType(Boolean isFront) { return getNipples(isFront); }
    public static String getEffectiveRimDiameter(Boolean isFront) { return getErd(isFront); }
    public static String getFlangeDistanceLeft(Boolean isFront) { return getFlangeDistance(isFront); }
    public static String getOffsetSpokeHoleLeft(Boolean isFront) { return getOffsetSpokeHole(isFront); }
    public static String getPairedSpokeLeft(Boolean isFront) { return getPairedSpoke(isFront); }
    public static String getPitchCircleDiameterLeft(Boolean isFront) { return getPcd(isFront); }
    public static String getPitchCircleDiameterRight(Boolean isFront) { return getPcdRight(isFront); }
    public static String getSpokeHoleDiameterLeft(Boolean isFront) { return getSpokeHoleDiameterLeftText(isFront); }
    public static String getSpokeHoleDiameterRight(Boolean isFront) { return getSpokeHoleDiameterRightText(isFront); }
    /**
     * Left and right count text for the wheel, with null reading as Integer.MAX_VALUE.
     */
    public static String getSpokeCountLeft(Boolean isFront) { return getSpokeCountText(isFront); }
    public static String getSpokeCountRight(Boolean isFront) { return getRearSpokeCountText(isFront); }
}
