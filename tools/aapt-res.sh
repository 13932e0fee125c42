#!/usr/bin/env bash
# Called by Maven (generate-sources) after dependency:copy-dependencies put the AARs in $T/aar-files.
# 1. unpacks each AAR into $T/aar/<name>/
# 2. links the app's res with every AAR's res using Debian's aapt (v1) against API-29 framework-res:
#      $T/generated-sources/r/**/R.java  R for the app and for every library package
#      $T/resources.ap_                  binary resources + manifest, loaded by Robolectric
#      $T/test-classes/com/android/tools/test_config.properties   (read by Robolectric)
# 3. unzips every AAR's classes.jar and libs/*.jar into $T/classes (compile + test class path)
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.velrilor.keyboard

rm -rf "$T/aar" "$T/generated-sources/r"
for f in "$T"/aar-files/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; mkdir -p "$d"
  unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$d" 2>/dev/null || [ $? -eq 11 ] # 11: no libs/ or res/
done
# aapt2-isms that aapt v1 rejects: <id name=".."/> (lifecycle, savedstate), re-declared formats of
# framework attrs in declare-styleable (constraintlayout: <attr format="float" name="android:alpha"/>),
# and forward references @id/x to an @+id/x further down a layout (material timepicker)
find "$T/aar" -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
find "$T/aar" -path '*/res/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +

# -S order = priority: the app first, then libraries that override others (material over appcompat),
# then the rest.
first=(material appcompat appcompat-resources)
dirs=(); for n in "${first[@]}"; do dirs+=("$T/aar/$n"); done
for d in "$T"/aar/*; do [[ " ${first[*]} " == *" ${d##*/} "* ]] || dirs+=("$d"); done
res=(-S src/main/res); pkgs=()
for d in "${dirs[@]}"; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$T/generated-sources/r" "$T/test-classes/com/android/tools" "$T/classes"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I "$FW" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=$APP_PKG
PROPS

for j in "$T"/aar/*/classes.jar "$T"/aar/*/libs/*.jar; do
  if [ -f "$j" ]; then unzip -qn "$j" -x 'META-INF/*' -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; fi
done
