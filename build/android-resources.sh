#!/bin/sh
# Unpacks the AAR dependencies (classes onto the class path, res for aapt), compiles the app's
# resources with Debian's aapt into the package Robolectric reads, and generates R for the app
# and every library.  Arguments: project dir, target dir, framework-res.apk.
set -e
BASE="$1"
TARGET="$2"
FRAMEWORK="$3"
AARS="$TARGET/aars"
mkdir -p "$AARS" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/android" \
    "$TARGET/generated-test-resources/com/android/tools"

unpack() {
    # $1 = aar, $2 = classes dir
    name=$(basename "$1" .aar)
    dir="$AARS/$name"
    if [ ! -f "$dir/.done" ]; then
        rm -rf "$dir"
        mkdir -p "$dir"
        unzip -qq -o "$1" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$dir" 2>/dev/null || [ $? -eq 11 ]
        touch "$dir/.done"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
        # Kotlin finds a library's top-level functions (such as lifecycleScope) through its module file.
        [ -f "$jar" ] && { unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || [ $? -eq 11 ]; }
    done
    echo "$dir"
}

RUNTIME=$(tr ':' '\n' < "$TARGET/aars-runtime.txt")
: > "$TARGET/aar-dirs.txt"
for aar in $RUNTIME; do
    unpack "$aar" "$TARGET/classes" >> "$TARGET/aar-dirs.txt"
done
for aar in $(tr ':' '\n' < "$TARGET/aars-test.txt"); do
    case " $(echo $RUNTIME) " in
        *" $aar "*) ;;
        *) unpack "$aar" "$TARGET/test-classes" > /dev/null ;;
    esac
done

# Library res, rewritten for aapt v1 (copies under target only).
RES_ARGS=""
PACKAGES=""
FORWARD="$TARGET/android/forward-ids/values"
mkdir -p "$FORWARD"
for dir in $(cat "$TARGET/aar-dirs.txt"); do
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        if [ ! -d "$dir/res-aapt" ]; then
            cp -r "$dir/res" "$dir/res-aapt"
            find "$dir/res-aapt" -name '*.xml' -path '*values*' -exec sed -i \
                -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
                -e 's|\(<attr name="android:[^"]*"\) format="[^"]*"|\1|g' \
                -e 's|<attr format="[^"]*" \(name="android:[^"]*"\)|<attr \1|g' {} +
        fi
        RES_ARGS="$RES_ARGS -S $dir/res-aapt"
        PACKAGES="$PACKAGES:$pkg"
    elif [ -s "$dir/R.txt" ]; then
        PACKAGES="$PACKAGES:$pkg"
    fi
done
# Forward @id references in library layouts need the ids declared.
{
    echo '<?xml version="1.0" encoding="utf-8"?><resources>'
    for dir in $(cat "$TARGET/aar-dirs.txt"); do
        [ -d "$dir/res-aapt" ] && grep -rhoE '@\+id/[A-Za-z0-9_]+' "$dir/res-aapt" || true
    done | sed 's|@+id/||' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
    echo '</resources>'
} > "$FORWARD/forward_ids.xml"

ASSETS=""
[ -d "$BASE/src/main/assets" ] && ASSETS="-A $BASE/src/main/assets"
rm -rf "$TARGET/generated-sources/r"
mkdir -p "$TARGET/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -S "$BASE/src/main/res" $RES_ARGS -S "$TARGET/android/forward-ids" $ASSETS \
    --extra-packages "${PACKAGES#:}" \
    -J "$TARGET/generated-sources/r" -F "$TARGET/android/resources.ap_"

cat > "$TARGET/generated-test-resources/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$TARGET/android/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.dalrotra.nysescreener
EOF
