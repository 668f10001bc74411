#!/bin/bash
# Run by exec-maven-plugin in generate-sources:
#   android.sh <basedir> <builddir> <jetifier class path>
# Reads <builddir>/aars-main.txt and aars-test.txt, written just before by
# dependency:build-classpath (AAR files, in the pom's declaration order).
#  1. unpacks each AAR into <builddir>/aars/<name>/ (res/, R.txt, AndroidManifest.xml, ...) and
#     its classes.jar + libs/*.jar into target/classes (test-scoped AARs: target/test-classes);
#     AARs from outside androidx / material are first run through Jetifier (android.support -> androidx)
#  2. rewrites the AARs' aapt2-only resource syntax for aapt v1 (fixres.py)
#  3. links app + library resources with aapt into <builddir>/resources.ap_ and the app's R.java;
#     every library package gets an R whose nested classes extend the app's (same ids)
#  4. writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1; B=$2; JETIFIER_CP=$3; T="$BASE/tools"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
GEN="$B/generated-sources/r"; APK="$B/resources.ap_"
mkdir -p "$B/aars" "$B/classes" "$B/test-classes/com/android/tools" "$GEN"

IFS=: read -r -a MAIN < "$B/aars-main.txt" || true
IFS=: read -r -a ALL < "$B/aars-test.txt" || true
dir() { echo "$B/aars/$(basename "$1" .aar)"; }
fresh() { [ -f "$(dir "$1")/.done" ] && [ ! "$1" -nt "$(dir "$1")/.done" ]; }

# 1. Jetifier, in one JVM, for the third-party AARs not unpacked yet
JET=()
for aar in "${ALL[@]}"; do
  case "$aar" in */androidx/*|*/com/google/android/material/*) continue;; esac
  fresh "$aar" || JET+=("$aar" "$B/aars/$(basename "$aar" .aar).jetified.aar")
done
if [ ${#JET[@]} -gt 0 ]; then java -cp "$JETIFIER_CP" "$T/Jetify.java" "${JET[@]}"; fi

unpack() {  # $1 = AAR, $2 = where its classes go
  local d; d=$(dir "$1")
  fresh "$1" && return 0
  local src="$1"; [ -f "$d.jetified.aar" ] && src="$d.jetified.aar"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$src" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  touch "$d/.done"
}
RES=(-S "$BASE/src/main/res"); LIBRES=(); ASSETS=(); PKGS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# the area database asset (db_peihuo.db), built from its text source
AREA="$BASE/src/main/areadata/areas.csv"
if [ "$AREA" -nt "$B/generated-assets/db_peihuo.db" ] || [ "$T/areadb.py" -nt "$B/generated-assets/db_peihuo.db" ]; then
  mkdir -p "$B/generated-assets"; python3 "$T/areadb.py" "$AREA" "$B/generated-assets/db_peihuo.db"
fi
ASSETS+=(-A "$B/generated-assets")
for aar in "${MAIN[@]}"; do
  unpack "$aar" "$B/classes"; d=$(dir "$aar")
  if [ -d "$d/res" ]; then RES+=(-S "$d/res"); LIBRES+=("$d/res"); fi
  if [ -d "$d/assets" ]; then ASSETS+=(-A "$d/assets"); fi
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
for aar in "${ALL[@]}"; do            # test-scoped AARs (androidx.test:monitor): classes only
  [[ " ${MAIN[*]} " == *" $aar "* ]] || unpack "$aar" "$B/test-classes"
done

APPPKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
APPR="$GEN/${APPPKG//.//}/R.java"
# relink only when an input changed (R.java left untouched, so javac need not recompile)
if [ -f "$APPR" ] && [ -f "$APK" ] && cmp -s "$B/aars-main.txt" "$B/aars-main.last" && [ -z "$(find \
    "$BASE/src/main/AndroidManifest.xml" "$BASE/src/main/res" "$T" "$B/generated-assets" -newer "$APK" | head -1)" ]; then
  echo "aapt: resources up to date"
else
  python3 "$T/fixres.py" "$FW" "${LIBRES[@]}"      # 2. aapt2-only syntax -> aapt v1
  rm -rf "$GEN"; mkdir -p "$GEN"
  set -x                                             # 3.
  aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" \
    "${RES[@]}" "${ASSETS[@]}" -I "$FW" -J "$GEN" -F "$APK"
  { set +x; } 2>/dev/null
  sed -i 's/^    public static final class /    public static class /' "$APPR"
  TYPES=$(sed -n 's/^    public static class \([a-z_]*\) {.*/\1/p' "$APPR")
  for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
    [ "$p" = "$APPPKG" ] && continue
    f="$GEN/${p//.//}/R.java"; mkdir -p "$(dirname "$f")"
    { echo "package $p;"; echo "public final class R {"
      for t in $TYPES; do echo "  public static final class $t extends $APPPKG.R.$t {}"; done
      echo "}"; } > "$f"
  done
  cp "$B/aars-main.txt" "$B/aars-main.last"
fi
# 4. Robolectric reads the manifest, resources and assets from the resource apk
echo "android_resource_apk=$APK" > "$B/test-classes/com/android/tools/test_config.properties"
