#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase initialize) after
# dependency:list wrote target/aars.txt (every AAR, transitively, in Maven's
# resolution order, with scope and absolute path).
#  - unpacks each AAR; classes.jar (+ libs/*.jar) of compile/runtime AARs go
#    into target/classes, of test-only AARs into target/test-classes
#  - runs aapt v1 over src/main/res + every runtime AAR's res (overlays),
#    producing R.java for the app package and every AAR package, plus
#    target/resources.ap_ (resources.arsc, compiled xml, assets)
#  - writes com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=$1
T=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
FW_API=29          # API level of Debian's framework-res.apk (Android 10)
MANIFEST=$BASE/src/main/AndroidManifest.xml
EX=$T/aar-exploded
GEN=$T/generated-sources/r
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

rm -rf "$EX" "$GEN"
mkdir -p "$EX" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

# app res, staged: aapt v1 has no "navigation" type, so res/navigation*/ goes
# to res/xml*/ (@navigation/x -> @xml/x) and R.navigation aliases R.xml below
APPRES=$T/app-res
rm -rf "$APPRES"; cp -r "$BASE/src/main/res" "$APPRES"
NAV_NAMES=()
for n in "$APPRES"/navigation*; do
  [ -d "$n" ] || continue
  x=$APPRES/xml${n##*/navigation}; mkdir -p "$x"
  for f in "$n"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$x/"; done
  rmdir "$n"
done
[ ${#NAV_NAMES[@]} -gt 0 ] && find "$APPRES" -name '*.xml' -exec sed -i 's#@navigation/#@xml/#g' {} +
# a library package whose R class is checked in (src/main/java/androidx/fragment/R.java) keeps it: aapt v1
# must give attr type 0x01, so its ids can't be pinned; they are view-tag keys and transit animators nothing here uses
RES_ARGS=(-S "$APPRES")
# public android:attr names of the API-29 framework: library references to
# newer ones (android:lStar, ...) are dropped from declare-styleables/styles
export FW_ATTRS=$T/framework-attrs.txt
aapt dump resources "$FW" | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' \
  | sed 's#.*android:attr/##' | sort -u > "$FW_ATTRS"
ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
PKGS=()
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)

# lines look like:  androidx.core:core:aar:1.6.0:compile:~/.m2/.../core-1.6.0.aar
grep '\.aar' "$T/aars.txt" | sed 's/ -- .*//; s/^ *//' | while IFS= read -r line; do
  path=${line##*:}; rest=${line%:*}; scope=${rest##*:}
  coords=${rest%:*}
  printf '%s\t%s\t%s\n' "$scope" "$path" "${coords//:/_}"
done > "$T/aars.tsv"

# classes unpacked by the previous run are removed first, so that a class a
# newer AAR version no longer has does not linger in target/classes
LIST=$T/aar-unpacked.txt
[ -f "$LIST" ] && xargs -d '\n' rm -f < "$LIST"
: > "$LIST"

while IFS=$'\t' read -r scope path name; do
  d=$EX/$name
  mkdir -p "$d"
  unzip -q -o "$path" -d "$d"
  if [ "$scope" = test ]; then dest=$T/test-classes; else dest=$T/classes; fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -q -o "$j" -d "$dest"
    unzip -Z1 "$j" | grep -v '/$' | sed "s#^#$dest/#" >> "$LIST"
  done
  [ "$scope" = test ] && continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && [ ! -f "$BASE/src/main/java/${pkg//.//}/R.java" ] && [ -s "$d/R.txt" ]; then PKGS+=("$pkg=$d/R.txt"); fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt links against API-29 framework-res: drop -v30+ qualified dirs,
    # which reference attributes/colors the framework does not have yet
    for q in "$d"/res/*; do
      v=$(basename "$q" | sed -n 's/.*-v\([0-9][0-9]*\)\(-.*\)\{0,1\}$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$FW_API" ]; then rm -rf "$q"; fi
    done
    # aapt v1 syntax fixes: <id name=x/> -> <item type="id" name=x/>;
    # no format= on android: attrs re-declared inside declare-styleable
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s/<id(\s+name="[^"]*")\s*\/>/<item type="id"$1\/>/g;
      s/<attr\s+format="[^"]*"\s+name="(android:[^"]*)"/<attr name="$1"/g;
      s/<attr\s+name="(android:[^"]*)"\s+format="[^"]*"/<attr name="$1"/g;
      BEGIN { local $/ = "\n"; open F, "<", $ENV{FW_ATTRS}; %fw = map { chomp; ($_, 1) } <F>; }
      s{\s*<attr\s+name="android:(\w+)"\s*/>}{ $fw{$1} ? $& : "" }ge;
      s{\s*<item\s+name="android:(\w+)"\s*>[^<]*</item>}{ $fw{$1} ? $& : "" }ge;' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
done < "$T/aars.tsv"

# aapt v1 cannot resolve a forward reference (@id/x before @+id/x in a file):
# declare every @+id/x of the app and libraries up front in a values file
IDS=$T/aapt-ids/res/values
mkdir -p "$IDS"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for ((i=1; i<${#RES_ARGS[@]}; i+=2)); do
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "${RES_ARGS[$i]}" --include='*.xml' || true
  done | sed 's/@+id\///' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/aapt_ids.xml"
RES_ARGS+=(-S "$T/aapt-ids/res")

rm -f "$T/resources.ap_"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FW" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$T" \
  -F "$T/resources.ap_"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  RJ=$GEN/${APP_PKG//.//}/R.java
  { echo "    public static final class navigation {"
    for nm in $(printf '%s\n' "${NAV_NAMES[@]}" | sort -u); do
      echo "        public static final int $nm = xml.$nm;"
    done; echo "    }"; echo "}"; } > "$T/nav.part"
  sed -i '$ d' "$RJ"   # drop R's closing brace, append the navigation class
  cat "$T/nav.part" >> "$RJ"
fi
# R for each library package: its AAR's R.txt names, the app's ids
java "$BASE/build/RGen.java" "$T/R.txt" "$GEN" "${PKGS[@]}"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
echo "aapt: $((${#RES_ARGS[@]}/2)) res dirs linked"
