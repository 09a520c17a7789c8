#!/bin/bash
# Resource step of the build (run by Maven in generate-sources, from the project root).
# Each library aar that Maven copied to target/aar is unpacked; its classes.jar goes into
# target/classes (target/test-classes for the test-only androidx.test monitor), where the compiler
# and the tests find it. Then Debian's aapt packages src/main/res, every unpacked library's res,
# src/main/assets and the manifest into target/sundarkand.ap_ (the package Robolectric loads), and writes R.java for the
# app and for each library package whose classes read their own R.
set -e
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AAR=target/aar
GEN=target/generated-sources/r
rm -rf target/android-extra "$GEN"
mkdir -p target/android-extra/res/values "$GEN" target/classes target/test-classes

LIBRES=()
for aar in "$AAR"/*.aar; do
    lib="${aar%.aar}"
    rm -rf "$lib" && mkdir -p "$lib" && unzip -qo "$aar" -d "$lib"
    out=target/classes
    [ "$(basename "$lib")" = monitor ] && out=target/test-classes
    [ -f "$lib/classes.jar" ] && unzip -qo "$lib/classes.jar" -d "$out"
    [ -d "$lib/res" ] || continue
    # This aapt rejects <id name="x"/> in values files; <item type="id" name="x"/> says the same.
    grep -rl '<id ' "$lib/res" | xargs -r sed -i -E 's#<id ([^>]*)/>#<item type="id" \1/>#g'
    LIBRES+=(-S "$lib/res")
done
rm -rf target/classes/META-INF target/test-classes/META-INF

# The framework this aapt knows is Android 10; enableOnBackInvokedCallback (API 33) is declared
# here under its real id, in a second include package.
cat > target/android-extra/AndroidManifest.xml <<'EOF'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
EOF
cat > target/android-extra/res/values/attrs.xml <<'EOF'
<resources>
    <attr name="enableOnBackInvokedCallback" format="boolean"/>
    <public type="attr" name="enableOnBackInvokedCallback" id="0x0101066c"/>
</resources>
EOF
aapt package -f -x -M target/android-extra/AndroidManifest.xml -S target/android-extra/res \
    -F target/android-extra.apk 2>/dev/null

aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${LIBRES[@]}" \
    -A src/main/assets -I "$FRAMEWORK" -I target/android-extra.apk \
    -F target/sundarkand.ap_ -m -J "$GEN" 2> >(grep -v -e '^ResourceType W' -e '#0101066c' >&2)

# One copy of the whole table per library package that reads its own R.
APP_R="$GEN/com/dalbeza/sundarkand/R.java"
for lib in "$AAR"/*/; do
    [ -f "$lib/AndroidManifest.xml" ] && [ -f "$lib/classes.jar" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)
    path=${pkg//./\/}
    [ -n "$pkg" ] && [ ! -f "$GEN/$path/R.java" ] || continue
    if unzip -p "$lib/classes.jar" | grep -aq "$path/R\\$"; then
        mkdir -p "$GEN/$path"
        sed "s/^package com\.dalbeza\.sundarkand;/package $pkg;/" "$APP_R" > "$GEN/$path/R.java"
    fi
done
