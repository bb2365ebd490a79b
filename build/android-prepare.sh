#!/usr/bin/env bash
# Build step run by Maven (antrun, phase generate-sources):
#  1. jetifies the support-library AARs fetched into target/jetifier/in;
#  2. explodes every AAR, puts their classes into target/classes (javac's output, so on both class paths);
#  3. rewrites the few AAR resource forms that aapt v1 cannot read;
#  4. links src/main/res with every AAR's res through aapt into target/android/resources.ap_ (read by
#     Robolectric) and generates R.java for the app and the library packages whose classes use their R.
set -euo pipefail
BASE=$1 TARGET=$2 FRAMEWORK=$3 JAVA=$4 JETIFIER_CP=$5

# 1. jetifier
mkdir -p "$TARGET/jetifier/out"
jargs=()
for in in "$TARGET"/jetifier/in/*.aar; do
  out="$TARGET/jetifier/out/$(basename "$in")"
  [ "$out" -nt "$in" ] || jargs+=("$in" "$out")
done
if [ ${#jargs[@]} -gt 0 ]; then "$JAVA" -cp "$JETIFIER_CP" "$BASE/build/Jetify.java" "${jargs[@]}"; fi

# 2. explode the AARs (again only when the set of AARs changed)
aars=$(ls "$TARGET"/aar-files/*.aar "$TARGET"/jetifier/out/*.aar)
stamp=$(ls -l $aars | sha1sum | cut -d' ' -f1)
if [ "$(cat "$TARGET/aars/.stamp" 2>/dev/null)" != "$stamp" ]; then
  rm -rf "$TARGET/aars" "$TARGET/aar-classes" "$TARGET/classes"
  mkdir -p "$TARGET/aars" "$TARGET/aar-classes" "$TARGET/classes"
  for aar in $aars; do
    dir="$TARGET/aars/$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$TARGET/aar-classes"
    done
    # 3. aapt v1 reads neither the short <id/> form, nor a format on an android: attr, nor a forward @id
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' \
        -e 's#<attr name="android:lStar"\s*/>#<attr format="float" name="android_lStar"/>#g' \
        -e '/<item name="android:lStar">/d' {} +
      find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
  done
  cp -a "$TARGET/aar-classes/." "$TARGET/classes/"
  echo "$stamp" > "$TARGET/aars/.stamp"
fi

# the class path, for tools run outside Maven (quick javac checks)
echo "$TARGET/classes:$(cat "$TARGET/classpath-jars.txt")" > "$TARGET/classpath.txt"

# 4. aapt: the app's res first, then every AAR's res as overlays
resdirs=(-S "$BASE/src/main/res")
for dir in "$TARGET"/aars/*/; do [ -d "$dir/res" ] && resdirs+=(-S "$dir/res"); done
packages=()
for dir in "$TARGET"/aars/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$pkg" ] && [ -f "$dir/classes.jar" ] && unzip -l "$dir/classes.jar" >/dev/null 2>&1 \
     && { unzip -p "$dir/classes.jar" || true; } | grep -aq "${pkg//.//}/R\\$"; then
    packages+=("$pkg")
  fi
done
extra=$(printf "%s\n" "${packages[@]}" com.zallanex.expandablelayout | sort -u | paste -sd:)
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$TARGET/generated-sources/r"
mkdir -p "$TARGET/generated-sources/r" "$TARGET/android"
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${resdirs[@]}" "${assets[@]}" -J "$TARGET/generated-sources/r" --extra-packages "$extra" \
  -F "$TARGET/android/resources.ap_"
