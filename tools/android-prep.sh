#!/usr/bin/env bash
# android-prep.sh BASEDIR TARGETDIR APP_PACKAGE FRAMEWORK_RES_APK [EXTRA_PACKAGES a:b]
# Run by exec-maven-plugin at generate-sources, after maven-dependency-plugin
# copy-dependencies has copied every AAR to TARGET/aar/main/<artifactId>.aar
# (compile+runtime scope) and TARGET/aar/all/<artifactId>.aar (all scopes).
#  1. merges each main AAR's classes.jar (+ libs/*.jar) into TARGET/classes,
#     each test-only AAR's (e.g. androidx.test:monitor) into TARGET/test-classes
#  2. runs Debian aapt over src/main/res + every AAR's res/ to write R.java for
#     the app package and (--extra-packages) every AAR package that has
#     resources, plus a resources .ap_ for Robolectric
#  3. writes Robolectric's com/android/tools/test_config.properties
set -euo pipefail
BASE=$1; TGT=$2; PKG=$3; FWK=$4; MORE=${5:-}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FWK" ] || { echo "android-prep: $FWK missing (apt-get install android-framework-res)" >&2; exit 1; }

# explode the .aar files copied by maven-dependency-plugin:copy-dependencies
# (target/aar/{main,all}/NAME.aar -> target/aar/{main,all}-x/NAME/)
for scope in main all; do
  rm -rf "$TGT/aar/$scope-x"; mkdir -p "$TGT/aar/$scope-x"
  for f in "$TGT/aar/$scope"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar); mkdir -p "$TGT/aar/$scope-x/$n"
    (cd "$TGT/aar/$scope-x/$n" && jar xf "$f")
  done
done
MAIN="$TGT/aar/main-x"; ALL="$TGT/aar/all-x"
mkdir -p "$TGT/classes" "$TGT/test-classes" "$TGT/generated-sources/r" "$TGT/android"

explode() { # explode AARDIR DEST
  local d=$1 dest=$2 stage
  stage=$(mktemp -d "$TGT/android/stage.XXXX")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    (cd "$stage" && jar xf "$j")
  done
  rm -rf "$stage/META-INF"
  cp -R "$stage/." "$dest/"
  rm -rf "$stage"
}

for d in "$MAIN"/*/; do explode "$d" "$TGT/classes"; done
if [ -d "$ALL" ]; then
  for d in "$ALL"/*/; do
    n=$(basename "$d"); [ -d "$MAIN/$n" ] || explode "$d" "$TGT/test-classes"
  done
fi

# ---- resources -> R.java + resources.ap_
RES_ARGS=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")    # first -S wins
EXTRA=()
for d in "$MAIN"/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  # R class for every library that declares resources (R.txt non-empty)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$PKG" ] && EXTRA+=("$p")
  fi
done
for p in ${MORE//:/ }; do EXTRA+=("$p"); done
EXTRA_ARG=()
if [ ${#EXTRA[@]} -gt 0 ]; then
  EXTRA_ARG=(--extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)")
fi
ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

rm -rf "$TGT/generated-sources/r"; mkdir -p "$TGT/generated-sources/r"
"$AAPT" package -f -m --auto-add-overlay --no-crunch \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FWK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" "${EXTRA_ARG[@]}" \
  --custom-package "$PKG" \
  -J "$TGT/generated-sources/r" -F "$TGT/android/resources.ap_"

# ---- Robolectric binary-resources config
CFG="$TGT/test-classes/com/android/tools"; mkdir -p "$CFG"
{
  echo "android_merged_manifest=$BASE/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$TGT/android/resources.ap_"
  [ -d "$BASE/src/main/assets" ] && echo "android_merged_assets=$BASE/src/main/assets"
  echo "android_custom_package=$PKG"
} > "$CFG/test_config.properties"
echo "android-prep: $(ls -d "$MAIN"/*/ | wc -l) main AARs, R for $PKG + ${#EXTRA[@]} library packages"
