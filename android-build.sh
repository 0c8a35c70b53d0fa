#!/usr/bin/env bash
# Puts the AARs that Maven copied to target/aars/<main|test> on the class path, since Maven reads
# no AAR itself. "main": their classes go to target/classes, and aapt makes R (for the app's
# package and every library's) and the resource apk from the app's and the libraries' res.
# "test": their classes go to target/test-classes, with the config that points Robolectric at
# that apk. Run by Maven from the project's root: android-build.sh main <framework-res.apk> | test
set -euo pipefail
mode=$1
target=$PWD/target
if [ "$mode" = main ]; then classes=$target/classes; else classes=$target/test-classes; fi
mkdir -p "$classes"
res_args=(-S src/main/res)
packages=()
while IFS= read -r aar; do
    dir=$target/aars/unpacked/${aar#"$target/aars/"}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done < <(find "$target/aars/$mode" -name '*.aar' | sort)

if [ "$mode" = main ]; then
    mkdir -p "$target/generated-sources/r"
    aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
        -I "$2" -J "$target/generated-sources/r" \
        --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/devdoot.ap_"
else
    mkdir -p "$classes/com/android/tools"
    echo "android_resource_apk=$target/devdoot.ap_" > "$classes/com/android/tools/test_config.properties"
fi
