#!/bin/bash
# Unpacks the AARs (classes into the build's classes folder) and compiles res/ with theirs through aapt:
# R.java for the app and each library package, and the resource apk that Robolectric loads.
set -e
cd "$(dirname "$0")"
out=${1:-target}; gen=$out/generated-sources/r; mkdir -p $gen $out/classes $out/test-classes/com/android/tools
args=(); pkgs=(com.calvemex.android)
for f in $out/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; unzip -qo $f -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out/classes -x 'META-INF/*'; done
  [ -d $d/res ] && args+=(-S $d/res)
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $out/resources.ap_
cat > $out/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(cd $out && pwd)/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.yby.v12.venus.mobile
P
