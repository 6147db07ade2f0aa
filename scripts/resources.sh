#!/usr/bin/env bash
# Unpacks the AARs that the dependency plugin copied, generates R.java (app and libraries) and the resource apk with Debian's aapt, writes
# Robolectric's test_config.properties, and builds the native stand-in library.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=${1:-$root/target}
pkg=com.norralix.pdfscannerfree.camscanner
for f in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$f" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && (cd "$d" && jar xf "$f"); }
done
res=(-S "$root/src/main/res")
extra=()
for aar in "$out"/aars/*/; do
  [ -d "$aar/res" ] && res+=(-S "$aar/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -f "$aar/R.txt" ] && [ -s "$aar/R.txt" ] && [ -n "$p" ] && extra+=("$p")
done
mkdir -p "$out/generated-sources/r" "$out/test-config/com/android/tools" "$out/native" "$out/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$out/generated-sources/r" "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${extra[*]}")" \
  -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_"
# The data-binding library's R is checked in with the sources.
rm -f "$out/generated-sources/r/com/android/databinding/library/R.java"
cat > "$out/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$out/assets
android_custom_package=$pkg
PROPS
gcc -shared -fPIC -o "$out/native/libNativeImageProcessor.so" "$root/stubs/native/NativeImageProcessor.c"
