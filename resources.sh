#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after copy-dependencies put the AARs in target/aars.
# Each AAR's classes go to target/classes, since Maven puts no AAR on a class path; the app's
# res/ and every AAR's res/ go through Debian's aapt into the resource APK that Robolectric reads,
# with R.java for the app and each library package. test_config.properties tells Robolectric where.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/r
mkdir -p $t/aar $t/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
packages=()
for aar in $t/aars/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
    if [ -d "$d/res" ]; then
        # aapt (v1) rejects <id name="x"/> in values XML; it accepts <item type="id" name="x"/>.
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$d/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ -J $t/r \
    --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dordavia.freefirew
EOF
