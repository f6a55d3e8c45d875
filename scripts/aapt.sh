#!/usr/bin/env bash
# Puts the unpacked AARs' classes on the class path (in target/classes), and makes R with Debian's aapt from the
# app's resources and theirs, plus the resources package that Robolectric reads. Run by Maven with the build dir.
set -euo pipefail
out=$1
root=$(pwd)
classes=$out/classes gen=$out/generated-sources/r tcfg=$out/generated-test-resources/com/android/tools
mkdir -p "$classes" "$gen" "$tcfg"
res=() packages=()
for aar in $(find "$out/aar" -name '*.aar' | sort); do
    dir=${aar%.aar}
    [ -d "$dir" ] || (mkdir -p "$dir" && cd "$dir" && jar xf "$aar")
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    [ -s "$dir/R.txt" ] && packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
done
rm -rf "$classes/META-INF"
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.renvarix.edu.mobile.env\n' \
    "$out/resources.ap_" "$root/src/main/AndroidManifest.xml" > "$tcfg/test_config.properties"
