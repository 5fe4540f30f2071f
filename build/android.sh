#!/usr/bin/env bash
# Android's part of the build, run by Maven before compiling (target/ is $1):
# - each AAR's classes.jar is unpacked into the class output (test AARs into the test output),
#   since Maven puts no AAR on a class path;
# - Debian's aapt compiles the app's res/ with every AAR's res/ into R classes for the app and the
#   libraries and into the resource apk that Robolectric loads;
# - Debian's aidl compiles the music player's binder contract.
set -euo pipefail
target=$1
gen=$target/generated-sources/android
mkdir -p "$target/classes" "$target/test-classes" "$gen"

unpack() { # aar, class output
    local x=${1%.aar}
    mkdir -p "$x"
    (cd "$x" && jar xf "$1")
    [ -f "$x/classes.jar" ] && (cd "$2" && jar xf "$x/classes.jar" && rm -rf META-INF)
    return 0
}

res=()
pkgs=()
for aar in "$target"/aar/main/*.aar; do
    unpack "$(realpath "$aar")" "$target/classes"
    x=${aar%.aar}
    if [ -d "$x/res" ]; then
        res+=(-S "$x/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
done
for aar in "$target"/aar/test/*.aar; do
    unpack "$(realpath "$aar")" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F "$target/resources.ap_"

aidl -Isrc/main/aidl "-o$gen" src/main/aidl/com/cyratra/music/IMusicOptionService.aidl
