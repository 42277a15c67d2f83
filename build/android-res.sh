#!/usr/bin/env bash
# Android "build" steps for Maven (run by exec-maven-plugin in generate-sources):
#  1. unzip each AAR copied by dependency:copy-dependencies (target/aar-files, target/aar-files-test)
#  2. put their classes.jar + libs/*.jar contents into target/classes (resp. target/test-classes)
#  3. aapt: app res + all AAR res -> app R.java + resources.ap_; tiny R classes for every library package
#  4. write com/android/tools/test_config.properties for Robolectric (binary resources)
#  5. gather the compiled sources: src/main/java + stubs/lib, less the files named in build/left-out.txt
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars; GEN=$TARGET/generated-sources/r
mkdir -p "$AARS" "$TARGET/classes" "$TARGET/test-classes" "$GEN"

# unzip exits 11 when an -x pattern matches nothing: not an error here
uz() { unzip -qq -o "$@" || [ $? -eq 11 ]; }

# AAR res/ is written for aapt2; make it digestible for aapt1 (v10):
#  <id name="x"/>                          -> <item type="id" name="x"/>   (lifecycle 2.3, savedstate 1.1)
#  <attr format=".." name="android:x"/>    -> <attr name="android:x"/>     (constraintlayout 2.1.x)
#  "@id/x" in layouts etc.                 -> "@+id/x"                     (material 1.4 forward refs)
#  <dimen name="x">30%</dimen>             -> <item type="dimen" format="fraction">  (material 1.6)
#  res/*-v30 ... res/*-v99 folders          -> deleted: they use API 31+ framework symbols
#                                              (@android:color/system_neutral1_*, material 1.6); the base
#                                              values are used instead, also when Robolectric runs SDK 35
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id(\s+name="[^"]+")\s*/>}{<item type="id"$1/>}g;
    s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"}{<attr name="$1"}g;
    s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"}{<attr name="$1"}g;
    s{<dimen\s+name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;'
  # aapt1 rejects forward references "@id/x" to ids declared later with "@+id/x" (material 1.4 layouts)
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

explode() { # $1 = dir with .aar files, $2 = class output dir, $3 = dir whose .aar files to skip
  local src=$1 out=$2 skip=${3:-} f name d stamp
  [ -d "$src" ] || return 0
  stamp=$out/.aar-classes.stamp
  for f in "$src"/*.aar; do
    name=$(basename "$f" .aar); d=$AARS/$name
    if [ -n "$skip" ] && [ -f "$skip/$name.aar" ]; then rm -f "$f"; continue; fi
    if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"
      uz "$f" -d "$d"
      sanitize_res "$d/res"
      touch "$d/.done"
    fi
  done
  local sig; sig=$(cd "$src" && ls | md5sum | cut -d' ' -f1)
  if [ "$(cat "$stamp" 2>/dev/null)" != "$sig" ]; then
    for f in "$src"/*.aar; do
      d=$AARS/$(basename "$f" .aar)
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        if [ -f "$j" ]; then uz "$j" -d "$out" -x "META-INF/MANIFEST.MF" 2>/dev/null; fi
      done
    done
    echo "$sig" > "$stamp"
  fi
}
explode "$TARGET/aar-files" "$TARGET/classes"
# test scope copy holds all AARs (includeScope/excludeScope cannot be combined): keep only test-only ones
explode "$TARGET/aar-files-test" "$TARGET/test-classes" "$TARGET/aar-files"

# ---- sources: src/main/java + stubs/lib, less the files left out of the build ----
SRC=$TARGET/app-src
rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASEDIR/src/main/java/." "$SRC/"
[ -d "$BASEDIR/stubs/lib" ] && cp -r "$BASEDIR/stubs/lib/." "$SRC/"
if [ -f "${LEFT_OUT:-}" ]; then
  sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$LEFT_OUT" | while read -r f; do
    [ -n "$f" ] || continue
    f=${f#src/main/java/}; f=${f#stubs/lib/}
    rm -rf "${SRC:?}/$f"
  done
fi

# ---- resources ----
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES_ARGS=(-S "$BASEDIR/src/main/res")
PKGS=()
for f in "$TARGET"/aar-files/*.aar; do
  d=$AARS/$(basename "$f" .aar)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # a library needs its own R class if it declares any symbol (R.txt non-empty)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PACKAGE" ] && PKGS+=("$p")
  fi
done
mapfile -t PKGS < <(printf '%s\n' "${PKGS[@]}" | sort -u)
ASSET_ARGS=(); [ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --custom-package "$APP_PACKAGE" \
  -F "$TARGET/resources.ap_"
set +x

# Library R classes. aapt's --extra-packages would write a full copy of the merged R (2+ MB) per library
# (37 libs here = 86 MB of Java). Instead: make the app's R$xxx classes non-final and let each library's
# R$xxx extend them. JVM field resolution (JVMS 5.4.3.2) finds androidx.appcompat.R$attr.foo in the
# superclass com.example.app.R$attr, so library bytecode gets exactly the ids that are in resources.ap_.
APP_R=$GEN/${APP_PACKAGE//.//}/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$APP_R")
for p in "${PKGS[@]}"; do
  dir=$GEN/${p//.//}; mkdir -p "$dir"
  {
    echo "package $p;"
    echo "/** Generated: ids shared with $APP_PACKAGE.R (same resources.ap_). */"
    echo "public final class R {"
    echo "    private R() {}"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done

# other-version files import com.zenveza.gmanrainy.themestore.R and com.cloudflare.R: the same ids
for p in com.zenveza.gmanrainy.themestore com.cloudflare; do
  dir=$GEN/${p//.//}; mkdir -p "$dir"
  {
    echo "package $p;"
    echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PACKAGE.R.$t {}"; done
    echo "}"
  } > "$dir/R.java"
done

# ---- Robolectric build-system API config ----
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$APP_PACKAGE
PROPS
