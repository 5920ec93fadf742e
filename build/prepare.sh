#!/bin/bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path (target/classes),
# copies the sources that are in the build to target/app-src, links the resources with aapt
# into R classes and a resource apk, and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# 1. AAR classes
mkdir -p $T/classes $T/aars
for aar in $T/aar-files/*.aar; do
  dir=$T/aars/$(basename "$aar" .aar)
  [ -d "$dir" ] || unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || [ -d "$dir" ]
done
for dir in $T/aars/*/; do
  stamp=$T/classes/.unpacked-$(basename "$dir")
  [ -e "$stamp" ] && continue
  for jar in "$dir"classes.jar "$dir"libs/*.jar; do
    [ -e "$jar" ] && unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d $T/classes >/dev/null
  done
  touch "$stamp"
done

# 2. First-commit sources in the build: all but those named in build/excluded.txt
rm -rf $T/app-src && mkdir -p $T/app-src
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > $T/all-sources.txt
{ grep -v '^#' build/excluded.txt || true; } | sed -e 's/ *#.*//' -e '/^$/d' | sort > $T/excluded-sorted.txt
comm -23 $T/all-sources.txt $T/excluded-sorted.txt > $T/included-sources.txt
(cd src/main/java && xargs -a ../../../$T/included-sources.txt cp --parents -t ../../../$T/app-src)

# 3. Resources, linked again only when they change: library resources get the rewrites that
# Android 10's aapt needs; the R classes are compiled here, once, into target/classes.
hash=$( (find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar-files build/prepare.sh -type f 2>/dev/null || true) \
  | sort | xargs sha1sum | sha1sum | cut -c1-40)
if [ "$(cat $T/res.stamp 2>/dev/null)" != "$hash" ]; then
rm -rf $T/aar-res && mkdir -p $T/aar-res
resargs=() packages=()
for dir in $T/aars/*/; do
  name=$(basename "$dir")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" $T/aar-res/$name
  find $T/aar-res/$name -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's/(<attr name="android:[A-Za-z]+") format="[^"]*"/\1/g' -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' \
    -e 's/<id name="([^"]*)"\/>/<item type="id" name="\1"\/>/g' \
    -e 's/"@id\//"@+id\//g' \
    -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' -e '/<item name="android:lStar">/d'
  resargs+=(-S $T/aar-res/$name)
done
extra=$(printf '%s\n' "${packages[@]}" | grep -vx 'com.utils.antivirustoolkit' | sort -u | paste -sd: -)

rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
appres=(); [ -d src/main/res ] && appres=(-S src/main/res)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${appres[@]}" "${resargs[@]}" "${assets[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" \
  -F $T/resources.ap_
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 -d $T/classes @$T/r-sources.txt
echo "$hash" > $T/res.stamp
fi

# 4. Robolectric's view of the app
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.utils.antivirustoolkit
PROPS
