#!/usr/bin/env bash
# Android steps that Maven has no plugin for here (see pom.xml): unpacks the AARs that
# dependency:copy-dependencies put in target/aar-files, merges their classes, links the resources
# with Debian's aapt (R.java and the resource APK), and makes a copy of android-all that Kotlin 1.7
# can read. Run by maven-antrun-plugin in generate-sources, from the project root.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

rm -rf "$T/aar" "$T/aar-classes" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/aar-classes" "$T/generated-sources/r"
res_args=()
packages=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$T/aar/$name"
  unzip -qq -o "$aar" -d "$dir"
  support=$( { [ -f "$dir/classes.jar" ] && unzip -p "$dir/classes.jar"; } | grep -ac 'android/support/' || true)
  if [ "${support:-0}" -gt 0 ]; then
    # Built against the old support library: rewritten to AndroidX, as Android's build does.
    java -cp "$JETIFIER_CP" build/Jetify.java "$aar" "$T/jetified.aar" 2>/dev/null
    rm -rf "$dir"
    unzip -qq -o "$T/jetified.aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d "$T/aar-classes"
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$T/aar-classes"
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt 1 does not know the <id name="x"/> shorthand that newer AARs use.
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

rm -rf "$T/aar-classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
app_res=()
[ -d src/main/res ] && app_res+=(-S src/main/res)
[ -d src/main/assets ] && app_res+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" \
  -I "$FRAMEWORK" --extra-packages "$extra" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# android-all carries Kotlin 1.9 module metadata that Kotlin 1.7 refuses.
all=$(ls "$T"/android-all/android-all-*.jar | head -1)
if [ ! -f "$T/android-all-kotlin.jar" ]; then
  cp "$all" "$T/android-all-kotlin.jar"
  zip -q -d "$T/android-all-kotlin.jar" 'META-INF/*.kotlin_module' || true
fi

# Test-only AARs (androidx.test:monitor, which Robolectric brings): classes only, without META-INF.
rm -rf "$T/test-aar-classes"; mkdir -p "$T/test-aar-classes"
for aar in "$T"/test-aar-files/*.aar; do
  [ -f "$aar" ] || continue
  [ -f "$T/aar-files/$(basename "$aar")" ] && continue
  tmp=$(mktemp -d)
  unzip -qq -o "$aar" classes.jar -d "$tmp"
  unzip -qq -o "$tmp/classes.jar" -d "$T/test-aar-classes"
  rm -rf "$tmp"
done
rm -rf "$T/test-aar-classes/META-INF"
