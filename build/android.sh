#!/bin/bash
# Android build steps that Maven has no plugin for, run by the pom (exec-maven-plugin, generate-sources):
# 1. unpacks each AAR that the pom copied to target/aar-files: its classes.jar goes into target/classes
#    (androidx.test's monitor into target/test-classes), its res/ and manifest stay in target/aar/<name>;
# 2. makes R (for the app and for each AAR's package) and the resource package that Robolectric reads,
#    with Debian's aapt, from src/main/res and the AARs' res/.
# Usage: android.sh <aar dir> <target dir> <framework-res.apk>
set -e
AAR_DIR=$1; TARGET=$2; FRAMEWORK=$3
cd "$(dirname "$0")/.."
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
mkdir -p "$AAR_DIR" "$TARGET/classes" "$TARGET/test-classes" "$TARGET/generated-sources/r"
for f in "$TARGET"/aar-files/*.aar; do
  name=$(basename "$f" .aar)
  d="$AAR_DIR/$name"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'res/*' 'AndroidManifest.xml' -d "$d" 2>/dev/null || true
    out="$TARGET/classes"; [[ "$name" == androidx.test* ]] && out="$TARGET/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$out" >/dev/null || [ $? -eq 11 ]
  fi
done
RES_ARGS=(-S src/main/res)
PACKAGES=(com.garvora.hy_comm_libs com.hyphenate.easeui)  # packages in the tree whose R some classes import
for d in "$AAR_DIR"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES_ARGS+=(-S "$d/res")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PACKAGES+=("$p")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" \
  -A src/main/assets -I "$FRAMEWORK" -J "$TARGET/generated-sources/r" -F "$TARGET/resources.ap_" --extra-packages "$EXTRA"
