#!/bin/sh
# Run by Maven at generate-sources: unpacks the copied aars (classes.jar into target/classes, or
# target/test-classes for test aars), makes R and the resource package with Debian's aapt, and
# tells Robolectric where they are.
set -e
base=$(pwd)
target=$base/target
res=""
packages=""

unpack() {
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$target/unpacked/$(basename "$aar" .aar)
        rm -rf "$dir"
        mkdir -p "$dir" "$2"
        (cd "$dir" && jar xf "$aar")
        [ ! -f "$dir/classes.jar" ] || (cd "$2" && jar xf "$dir/classes.jar")
        if [ "$3" = main ]; then
            [ ! -d "$dir/res" ] || res="$res -S $dir/res"
            packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
        fi
    done
}

unpack "$target/aar" "$target/classes" main
unpack "$target/test-aar" "$target/test-classes" test

mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    -F "$target/resources.ap_" --extra-packages "${packages#:}"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=rapidappstudio.allwifiroute
PROPERTIES
