#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that copy-dependencies fetched,
# puts their classes on the class path, compiles src/main/res with every AAR's res/ by Debian's aapt,
# writes and compiles R for the app, its module packages and each library package, and Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
APP=com.rennetec.launcherapp21
MODULES="$APP.base $APP.launcher $APP.lededge callscreen ads res"
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools

for aar in $T/aars/*.aar; do
  d=$T/aar/$(basename "$aar" .aar)
  [ -d "$d" ] && continue
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d $T/classes -x 'META-INF/*.version' 'META-INF/MANIFEST.MF'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $T/classes -x 'META-INF/MANIFEST.MF'; done
  if [ -d "$d/res" ]; then
    # what aapt1 rejects in some AARs
    find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name=#<item type="id" name=#g; s#(<attr )format="[a-z|]+" (name="android:)#\1\2#g; s#(<attr name="android:[A-Za-z]+") format="[a-z|]+"#\1#g' {} +
    find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done

RES=(-S src/main/res)
PKGS=""
for d in $T/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS="$PKGS $p"
done

stamp=$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar -newer $T/resources.ap_ 2>/dev/null | head -1 || true)
if [ -f $T/resources.ap_ ] && [ -z "$stamp" ]; then exit 0; fi

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  "${ASSETS[@]}" "${RES[@]}" -J $T/generated-sources/r -F $T/resources.ap_

# The app's R holds every id; each other package's R extends its inner classes.
appR=$T/generated-sources/r/${APP//.//}/R.java
sed -i 's/public static final class/public static class/' "$appR"
classes=$(grep -oE 'public static class [a-z_]+' "$appR" | awk '{print $4}')
for p in $MODULES $PKGS; do
  [ "$p" = "$APP" ] && continue
  f=$T/generated-sources/r/${p//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $p;"; echo "public final class R {"
    for c in $classes; do echo "    public static class $c extends $APP.R.$c {}"; done
    echo "}"; } > "$f"
done

# New ids change constants that javac inlined: every Java source is recompiled.
find $T/joined-src -name '*.java' -exec touch {} +

# Compiled here, before Kotlin: R sources beside Kotlin's would hide the AAR classes of their packages.
javac -nowarn --release 17 -d $T/classes $(find $T/generated-sources/r -name R.java)

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP
PROPS
