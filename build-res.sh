#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#   build-res.sh <target dir> <aapt> <framework-res.apk> <app package>
# 1. Unpacks the AARs that Maven resolved (dependency:build-classpath wrote them to
#    target/aar/main.list and target/aar/test.list) into target/aar/x/<name>/.
# 2. Puts each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs)
#    or target/test-classes (test-only AARs, e.g. androidx.test:monitor), so
#    kotlinc, javac and surefire all see them.
# 3. Runs aapt (v1) over src/main/res plus every AAR's res/: R.java for the app
#    package and for each AAR package, and target/resources.ap_ for Robolectric.
set -euo pipefail
T=$1 AAPT=$2 FRAMEWORK=$3 APP_PKG=$4
BASE=$(cd "$(dirname "$0")" && pwd)
X=$T/aar/x
GEN=$T/generated-sources/r
mkdir -p "$X" "$T/classes" "$T/test-classes"

read_list() { tr ':' '\n' < "$1" | sed '/^$/d'; }
mapfile -t MAIN < <(read_list "$T/aar/main.list")
mapfile -t ALL  < <(read_list "$T/aar/test.list")

# Forget the class files a previous run copied (an AAR version may have changed).
for kind in main test; do
  if [ -f "$T/aar/$kind.files" ]; then
    dir=$T/classes; [ $kind = test ] && dir=$T/test-classes
    (cd "$dir" && xargs -r -d '\n' rm -f < "$T/aar/$kind.files")
  fi
  : > "$T/aar/$kind.files"
done

unpack() {  # $1 = aar, $2 = main|test; sets D to the unpack dir
  local aar=$1 kind=$2 dest=$T/classes j
  [ "$kind" = test ] && dest=$T/test-classes
  D=$X/$(basename "$aar" .aar)
  if [ ! -f "$D/.done" ] || [ "$aar" -nt "$D/.done" ] || [ "$BASE/build-res.sh" -nt "$D/.done" ]; then
    rm -rf "$D"; mkdir -p "$D"
    unzip -q -o "$aar" -d "$D"
    # aapt v1 does not know aapt2's <id name="x"/> shorthand in values files
    if [ -d "$D/res" ]; then
      find "$D/res" -path '*/values*/*.xml' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    fi
    touch "$D/.done"
  fi
  for j in "$D/classes.jar" "$D"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest"
    { unzip -Z1 "$j" | grep -v '/$' || true; } >> "$T/aar/$kind.files"
  done
}

RES_ARGS=(-S "$BASE/src/main/res")   # first -S wins over later ones
PKGS=()
for aar in "${MAIN[@]}"; do          # Maven's resolution order: dependents before dependencies
  unpack "$aar" main
  if [ -d "$D/res" ] && [ -n "$(ls -A "$D/res")" ]; then
    RES_ARGS+=(-S "$D/res")
    PKGS+=("$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$D/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "${ALL[@]}"; do
  printf '%s\n' "${MAIN[@]}" | grep -qxF "$aar" && continue
  unpack "$aar" test
done

rm -rf "$GEN"; mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -A "$BASE/src/main/assets" \
  "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" \
  --custom-package "$APP_PKG" \
  --extra-packages "$(IFS=:; echo "${PKGS[*]}")" \
  -F "$T/resources.ap_"
