#!/bin/sh
# Run by the pom after copy-dependencies: unpacks the AARs in target/aar, puts their classes on the
# class path (main ones in target/classes, test ones in target/test-classes), and links the app's
# resources with theirs through Debian's aapt: R.java into target/generated-sources/r, the
# resource apk, and the test_config.properties by which Robolectric finds them.
set -e
T=$(pwd)/target
rm -rf "$T/aar-unpacked" "$T/generated-sources/r"
mkdir -p "$T/aar-unpacked" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=""
packages=""
for scope in main test; do
  [ "$scope" = main ] && out="$T/classes" || out="$T/test-classes"
  for aar in "$T"/aar/$scope/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/aar-unpacked/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ "$scope" = main ] || continue
    if [ -d "$dir/res" ]; then
      # aapt 1 knows no <id name="x"/> shorthand.
      find "$dir/res" -path '*/values*' -name '*.xml' \
        -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
      res="$res -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
      packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
    fi
  done
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "${packages#:}" -J "$T/generated-sources/r" -F "$T/resources.apk"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.apk
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.quabetec.tabirkhab
EOF
