#!/bin/bash
# Unpacked AARs -> class path dirs, then Debian aapt -> R.java + resources.ap_ + Robolectric test_config.
# usage: aapt.sh <basedir> <builddir> <app-package>
set -euo pipefail
B=$1; T=$2; PKG=$3
FW=/usr/share/android-framework-res/framework-res.apk
# start from empty class dirs, so that no class of an earlier build (other files) stays
rm -rf "$T/classes" "$T/test-classes"
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
# 0. unzip each copied .aar into its own folder
for pair in "aar-files:aars" "test-aar-files:test-aars"; do
  src=$T/${pair%%:*}; dst=$T/${pair##*:}
  [ -d "$src" ] || continue
  for a in "$src"/*.aar; do
    [ -f "$a" ] || continue
    n=$(basename "$a" .aar); rm -rf "$dst/$n"; mkdir -p "$dst/$n"; unzip -qo "$a" -d "$dst/$n"
  done
done
# 1. AAR classes.jar (+ libs/*.jar) onto the class path: main AARs -> target/classes, test AARs -> target/test-classes
for pair in "aars:classes" "test-aars:test-classes"; do
  src=$T/${pair%%:*}; dst=$T/${pair##*:}
  [ -d "$src" ] || continue
  for d in "$src"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && { unzip -qo "$j" -d "$dst" -x 'META-INF/*' || [ $? -eq 11 ]; }
      # Kotlin finds a library's top-level functions through its .kotlin_module
      [ -f "$j" ] && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$dst" 2>/dev/null || [ $? -eq 11 ]; }
    done
  done
done
# 2. resource dirs (app first = highest priority) and library packages for --extra-packages
RES=(-S "$B/src/main/res"); PKGS=()
for d in "$T"/aars/*/; do
  if [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ]; then
    RES+=(-S "${d}res")
    p=$(grep -o 'package="[^"]*"' "${d}AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# the app's own module packages, each of which the code imports R from
for x in aldevik.github.com.library; do PKGS+=("$x"); done
for m in common dbcp filecp netcp homemodule homeworkmodule listenmodule mvvmmodule resource usermodule webmodule widgets wordmodule thirdpartys; do
  PKGS+=("$PKG.$m")
done
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd: -)
set -x
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" -I "$FW" "${RES[@]}" \
  --extra-packages "$EXTRA" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
set +x
# 3. Robolectric binary-resource config (classpath resource com/android/tools/test_config.properties)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
CFG
