#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (target/aar for the app, target/aar-test for the tests): their
# classes go to the class folders, and Debian's aapt makes R (for the app and each support package)
# and target/resources.ap_, the resources Robolectric loads.
set -euo pipefail
res=() pkgs=()
for aar in target/aar/*.aar target/aar-test/*.aar; do
  dir=target/unpacked/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  classes=target/classes
  case "$aar" in target/aar-test/*) classes=target/test-classes ;; *)
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)") ;;
  esac
  mkdir -p "$classes"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F target/resources.ap_
