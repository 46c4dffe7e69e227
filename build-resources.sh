#!/usr/bin/env bash
# Run by the pom at generate-sources. Unpacks the AARs that Maven copied into target/aar-main and
# target/aar-test, links the app's and the libraries' resources with aapt into one R per package,
# and tells Robolectric where the app's manifest and linked resources are.
set -euo pipefail
framework=/usr/share/android-framework-res/framework-res.apk
res=() packages=()
for aar in target/aar-main/*/*.aar target/aar-test/*/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    classes=target/classes
    case $aar in target/aar-test/*) classes=target/test-classes ;; esac
    rm -rf "$dir" && mkdir -p "$dir" "$classes"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    [ "$classes" = target/classes ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
        # aapt 10 knows no <id> tag in values files.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=\("[^"]*"\)\/>/<item type="id" name=\1\/>/g' {} +
        res+=(-S "$dir/res")
    fi
done
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" -A src/main/assets \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -S src/main/res "${res[@]}"
cat > target/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/target/resources.ap_
android_custom_package=com.lanvilix.android
PROPERTIES
