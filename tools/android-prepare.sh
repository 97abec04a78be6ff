#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the classes of the AARs that maven-dependency-plugin
# copied (Maven puts no AAR on a class path), makes R for the app and for every library package
# that reads its own R with Debian's aapt, and writes the test_config.properties that Robolectric
# reads to find the resource package, manifest and assets.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar> <classes folder> <work folder>
    local name dir
    name=$(basename "$1" .aar)
    dir=$3/$name
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$1" -d "$dir"
    mkdir -p "$2"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
    return 0
}

work=$target/aars/unpacked
resdirs=()
packages=()
seen=" "
for aar in "$target"/aars/main/*.aar; do
    unpack "$aar" "$target/classes" "$work"
    dir=$work/$(basename "$aar" .aar)
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        # aapt v1 refuses a second copy of the same res/ (androidx.core repeats support-compat).
        hash=$(cd "$dir/res" && find . -type f -print0 | sort -z | xargs -0 md5sum | md5sum | cut -c1-32)
        case "$seen" in *" $hash "*) ;; *) seen="$seen$hash "; resdirs+=(-S "$dir/res") ;; esac
    fi
done
# AARs that only the tests bring (Robolectric's androidx.test:monitor).
for aar in "$target"/aars/test/*.aar; do
    [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/test-classes" "$work"
done

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$extra"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.velsanix.fakegps
EOF
