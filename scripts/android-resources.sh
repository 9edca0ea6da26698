#!/usr/bin/env bash
# Run by Maven in generate-sources, with the RxJava jar as argument: unpacks each AAR that the build copied into target/aars (classes into
# target/classes, resources for aapt), has Debian's aapt make R and the resource package from the app's
# and the AARs' resources, and writes the config that lets Robolectric load them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p $t/classes $t/aar $t/generated-sources/r $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
# The app's assets and the AARs' (e.g. the date picker's font), merged as the Android build does.
assets=$t/merged-assets
rm -rf $assets && mkdir -p $assets && cp -r src/main/assets/. $assets/
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes; fi
  done
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -d "$d/assets" ]; then cp -r "$d/assets/." $assets/; fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# RxLifecycle 0.6.1 needs RxJava 1.1's Completable.CompletableTransformer (see its stand-in). javac drops it
# when compiled beside the RxLifecycle classes, so it is compiled here, against RxJava alone.
javac -nowarn -source 8 -target 8 -d $t/classes -cp "$1" stubs/rxshim/rx/*.java
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $assets \
  -I $framework -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$extra"
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/$assets
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=link.xjtu
PROPS
