#!/usr/bin/env bash
# Android side of the Maven build: unpacks the AARs that Maven copied (a jar build cannot use them
# as they are), puts their classes on the main and test class paths, and compiles the app's
# resources with theirs through Debian's aapt into R and the resource apk that Robolectric loads.
set -euo pipefail
out=$1
framework=/usr/share/android-framework-res/framework-res.apk
res=(-S src/main/res)
packages=com.zennora.express.sdk

mkdir -p "$out/classes" "$out/test-classes" "$out/generated-sources/r"
for scope in main test; do
    classes=$out/classes
    [ "$scope" = test ] && classes=$out/test-classes
    [ -d "$out/aar-$scope" ] || continue
    while IFS= read -r aar; do
        dir=$out/aar/$scope/$(basename "$aar" .aar)
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        # aapt makes every package's R, so the ones that libraries ship are left out.
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -qo "$jar" -d "$classes" -x 'R.class' '*/R.class' '*/R$*.class' 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
            fi
        done
        # androidx core is there for PermissionUtils' classes only: its resources repeat support-compat's.
        if [ "$scope" = main ] && [[ $aar != */androidx/* ]] && [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
            res+=(-S "$dir/res")
            packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        fi
    done < <(find "$out/aar-$scope" -name '*.aar' | sort)
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
    -I "$framework" -J "$out/generated-sources/r" --extra-packages "$packages" -F "$out/resources.ap_"
