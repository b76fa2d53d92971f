#!/bin/bash
# Run by Maven in generate-sources, from the project dir, after dependency:copy-dependencies put every AAR in target/aars.
set -euo pipefail
command -v aapt >/dev/null && [ -f /usr/share/android-framework-res/framework-res.apk ] || { echo "needs: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
export LC_ALL=C
T=target
EXTRA=com.garrilix.answer:com.garrilix.common:com.garrilix.qwcd:com.garrilix.walk:com.hjq.shape:com.hjq.bar:com.bytedance.sdk.dp.dpsdk_live:com.example.library_mvvm:com.xw.repo
rm -rf $T/aar $T/generated-sources/r $T/app-src
# the app's sources, less the files listed in out-of-build.txt (one path under src/main/java a line, # comments)
mkdir -p $T/app-src
rsync -a --exclude-from=<(grep -v '^#' out-of-build.txt | sed '/^$/d; s#^#/#') src/main/java/ $T/app-src/
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
for f in $T/aars/*.aar; do unzip -q -o "$f" -d "$T/aar/$(basename "$f" .aar)"; done
# AAR classes (and libs/*.jar) go where javac, kotlinc and surefire look: target/classes
for j in $T/aar/*/classes.jar $T/aar/*/libs/*.jar; do
  [ -f "$j" ] && unzip -q -o "$j" -d $T/classes
done
# the SmartRefreshLayout classes name the support library: point them at AndroidX (jetify.java)
java -cp "$T/jetify/*" jetify.java $T/classes com/scwang
# aapt2-isms in AAR res/ that aapt1 rejects: <id name=".."/> shorthand (lifecycle, savedstate, activity),
# a format on a redeclared android: attr (constraintlayout), @id/ forward references in layouts (material)
find $T/aar -path '*/res/values*/*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' {} +
find $T/aar -path '*/res/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
S=(); for d in src/main/res stubs/res $T/aar/*/res; do [ -d "$d" ] && S+=(-S "$d"); done
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml)
PKGS=$( { sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/*/AndroidManifest.xml; echo $EXTRA | tr : '\n'; } | grep -vx "$APP" | sort -u | paste -sd: )
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk "${S[@]}" \
  -J $T/generated-sources/r --extra-packages "$PKGS" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
P
