#!/bin/bash
# app module: aapt builds R (app + every library package) and the resource apk from the app's res and the AARs' res
set -e
T=target; A=../stubs/target/aar; M=../src/main/AndroidManifest.xml
mkdir -p $T/generated-sources/r $T/test-classes/com/android/tools
RES=(); PKGS=()
for d in $A/*/; do
  [ -d $d/res ] && RES+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && PKGS+=($p)
done
aapt package -f -m --auto-add-overlay -M $M -S ../src/main/res "${RES[@]}" $([ -d ../src/main/assets ] && echo -A ../src/main/assets) \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages $(IFS=:; echo "${PKGS[*]}") -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(realpath $M)
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.priribex.hait.online
P
