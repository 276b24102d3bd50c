#!/bin/bash
# Run by Maven (antrun, generate-sources): unpacks the AARs that Maven resolves, links the app's
# and the AARs' resources with aapt (R classes and target/resources.ap_), and writes the file
# through which Robolectric finds them.
set -e
FRAMEWORK_RES="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

unpack() { # list-file classes-dir
    local n=0
    for aar in $(tr ':' '\n' < "$1"); do
        n=$((n + 1))
        local dir="$T/aars/$n-$(basename "$aar" .aar)"
        rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        echo "$dir"
    done
}

rm -rf "$T/aars" && mkdir -p "$T/aars"
COMPILE_DIRS=$(unpack "$T/aar-compile.txt" "$T/classes")
# Test-only AARs (Robolectric brings androidx.test monitor and espresso-idling-resource).
for aar in $(tr ':' '\n' < "$T/aar-test.txt"); do
    grep -qF "$aar" "$T/aar-compile.txt" && continue
    dir="$T/aars/test-$(basename "$aar" .aar)"
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done

RES_ARGS=(-S src/main/res)
PACKAGES=()
for dir in $COMPILE_DIRS; do
    [ -d "$dir/res" ] && RES_ARGS+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && [ -d "$dir/res" ] && PACKAGES+=("$pkg")
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK_RES" -J "$T/generated-sources/r" \
    --extra-packages "$EXTRA" -F "$T/resources.ap_"

rm -f "$T/generated-sources/r/com/by/yuquan/app/Manifest.java" # the given Manifest.java stands

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.by.yuquan.app
EOF
