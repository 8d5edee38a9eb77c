#!/bin/bash
# Usage: build-res.sh <basedir>   (run by exec-maven-plugin in generate-sources)
# Links the app's and the AARs' resources with aapt 1, writes R.java for every package,
# compiles R into target/classes, unpacks the AARs' jars into target/classes and
# writes Robolectric's test_config.properties.
set -euo pipefail
B=${1:-.}; T=$B/target; A=$T/aars
GEN=$T/generated-sources/r; CLS=$T/classes; TC=$T/test-classes
rm -rf "$GEN"; mkdir -p "$GEN" "$CLS" "$TC/com/android/tools"
res=(); pk=()
for f in "$A"/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pk+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$CLS"
  done
done
extra=$(IFS=:; echo "${pk[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$GEN" -F "$T/app.ap_"
javac -nowarn -d "$CLS" $(find "$GEN" -name '*.java')
cat > "$TC/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/app.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
P
