#!/usr/bin/env bash
# Unpacks the AndroidX AARs (classes into target/classes, res for aapt), makes R with Debian's aapt
# (final ids for com.video.beauty, the same R in unnamed and com.garreza.common and each AAR's
# package) and the resource apk, and points Robolectric at it. Run by Maven (antrun) from the
# project directory.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-unpacked"
res_args=()
packages="unnamed:com.garreza.common"
for aar in "$T"/aar/*.aar; do
  [ -e "$aar" ] || continue
  dir="$T/aar-unpacked/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # Debian's aapt takes no <id> tags in values files
    find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"[^>]*/>#<item type="id" name="\1"/>#g' {} + 2>/dev/null || true
  fi
  if [ -f "$dir/classes.jar" ]; then
    (cd "$T/classes" && unzip -q -o "../aar-unpacked/$(basename "$dir")/classes.jar" -x 'META-INF/*')
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
for aar in "$T"/aar-test/*.aar; do
  [ -e "$aar" ] || continue
  dir="$T/aar-unpacked/$(basename "$aar" .aar)"
  [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && (cd "$T/test-classes" && unzip -q -o "../aar-unpacked/$(basename "$dir")/classes.jar" -x 'META-INF/*')
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$T/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" "${assets[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_" \
  --extra-packages "$packages"
base=$(pwd)
mkdir -p "$T/test-classes/com/android/tools"
{
  echo "android_resource_apk=$base/$T/resources.ap_"
  echo "android_merged_manifest=$base/src/main/AndroidManifest.xml"
  echo "android_custom_package=com.video.beauty"
  [ -d src/main/assets ] && echo "android_merged_assets=$base/src/main/assets"
  true
} > "$T/test-classes/com/android/tools/test_config.properties"
