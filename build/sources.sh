#!/bin/bash
# Maven initialize step: copies src/main/java to $1/src, leaving out the files listed in
# build/excluded.txt (paths below src/main/java), unless ALL=1. ONLY=<absolute path of a list> copies
# just the files that list names (a part of the tree, for working on it alone).
set -euo pipefail
T=${1:-target}
rm -rf "$T/src"; mkdir -p "$T/src"
if [ -n "${ONLY:-}" ]; then
  (cd src/main/java && xargs -a "$ONLY" cp --parents -t "$T/src")
  exit 0
fi
cp -r src/main/java/. "$T/src/"
if [ "${ALL:-}" != 1 ] && [ -f build/excluded.txt ]; then
  while read -r f || [ -n "$f" ]; do [ -n "$f" ] && rm -f "$T/src/$f"; done < build/excluded.txt
fi
