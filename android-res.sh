#!/bin/bash
# Maven generate-sources step (exec-maven-plugin): sources minus build-excludes.txt -> target/app-src;
# AARs -> classes + R.java + resources.ap_ for Robolectric.
# Inputs (from maven-dependency-plugin:build-classpath): target/aars-main.txt, target/aars-test.txt (':'-separated).
set -euo pipefail
cd "$(dirname "$0")"; T=$PWD/target; PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
rm -rf "$T/app-src" "$T/generated-sources/r"; mkdir -p "$T/aars" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
cp -r src/main/java "$T/app-src"
(cd "$T/app-src" && shopt -s globstar nullglob && sed -e 's/#.*//' -e 's/[[:space:]]*$//' ../../build-excludes.txt | while read -r g; do if [ -n "$g" ]; then rm -rf $g; fi; done)
S=(); P=()
unpack() { # $1 = aar file, $2 = dir receiving its classes
  local d="$T/aars/$(basename "$1" .aar)"
  if [ ! -f "$d/.done" ]; then
    mkdir -p "$d"; unzip -qo "$1" -d "$d"; [ -d "$d/res" ] && python3 tools/fixres.py "$d/res"; touch "$d/.done"
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  [ "$2" = "$T/classes" ] || return 0
  local pk; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -z "$pk" ] || P+=("$pk")
  [ -d "$d/res" ] && S+=(-S "$d/res"); return 0
}
IFS=: read -ra MAIN < "$T/aars-main.txt" || true
IFS=: read -ra ALL < "$T/aars-test.txt" || true
for f in "${MAIN[@]}"; do unpack "$f" "$T/classes"; done
for f in "${ALL[@]}"; do [[ " ${MAIN[*]} " == *" $f "* ]] || unpack "$f" "$T/test-classes"; done
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${P[*]}"):com.mellarel.security.mobileaccess:com.mellarel.security.fidoauthenticators:com.facebook.shimmer" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
rm -f "$T/generated-sources/r/jp/wasabeef/picasso/transformations/R.java"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$T/resources.ap_" "$PKG" > "$T/test-classes/com/android/tools/test_config.properties"
