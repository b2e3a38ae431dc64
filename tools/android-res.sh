#!/usr/bin/env bash
# Android step of the Gradle-free Maven build. Run by exec-maven-plugin in the
# generate-sources phase, after maven-dependency-plugin wrote target/aars.txt.
#   usage: android-res.sh <project basedir> <build dir (target)>
# 1. checks that Debian's aapt, android-framework-res and unzip are there (.ci/run installs them)
# 2. unpacks every resolved AAR (target/aars.txt, Maven's resolution order) into target/aar/NNN-name/
#    and copies its classes.jar and libs/*.jar classes into target/classes (Maven can't put AARs on a class path);
#    classes that still name the old support library are jetified (tools/Jetify.java)
# 3. runs aapt once over the app's res + every AAR's res (--auto-add-overlay):
#    R.java for the app package and for every AAR package (--extra-packages) -> target/generated-sources/aapt
#    binary resources + manifest + merged assets -> target/resources.ap_
# 4. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail

base=$(cd "$1" && pwd)
out=$(mkdir -p "$2" && cd "$2" && pwd)
framework=/usr/share/android-framework-res/framework-res.apk   # API 29; aapt can't read android-all jars
manifest=$base/src/main/AndroidManifest.xml

# ---- 1. tools ---------------------------------------------------------------------------------
need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
[ -f "$framework" ]              || need+=(android-framework-res)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  echo "android-res: missing ${need[*]}; install them (apt-get install ${need[*]}), as .ci/run does" >&2
  exit 1
fi

# ---- 2. AARs ----------------------------------------------------------------------------------
aardir=$out/aar
rm -rf "$aardir"; mkdir -p "$aardir" "$out/classes"
app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$manifest" | head -n1)
res_args=(-S "$base/src/main/res")
pkgs=()
jars=()
n=0
mapfile -t aars < <(tr ':' '\n' < "$out/aars.txt")
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n + 1))
  d=$aardir/$(printf '%03d' "$n")-$(basename "$aar" .aar)
  mkdir -p "$d"
  unzip -q -o "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out/classes"; jars+=("$jar"); fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # AAPT2-era values that aapt 1 rejects: <id name=".."/> tags, and a format on an android: attr reference
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt 1 needs an id created (@+id) before a layout refers to it; AAPT2 did not
    find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  # an R class for the AAR's package, unless its R.txt says it has no R fields (as AGP)
  pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && { [ ! -e "$d/R.txt" ] || [ -s "$d/R.txt" ]; }; then pkgs+=("$pkg"); fi
done
rm -f "$out/classes/META-INF/MANIFEST.MF"

# AARs built against the old support library (SmartRefreshLayout) need Jetifier's renaming, as AGP's
# android.enableJetifier did: rewrite those classes in target/classes (tools from target/tools, see pom).
# Like Jetifier, leave alone every jar that already names androidx (androidx.core keeps android.support.v4.os.* classes).
old=()
for jar in "${jars[@]}"; do
  if unzip -p "$jar" '*.class' | LC_ALL=C grep -a -c -E 'android/(support|arch)/' >/dev/null &&
     ! unzip -p "$jar" '*.class' | LC_ALL=C grep -a -c 'androidx/' >/dev/null; then old+=("$jar"); fi
done
if [ ${#old[@]} -gt 0 ]; then
  t=$out/tools
  "${JAVA_BIN:-java}" -cp "$t/asm.jar:$t/asm-commons.jar:$t/asm-tree.jar" "$base/tools/Jetify.java" "$t/jetifier-core.jar" "$out/classes" "${old[@]}"
fi
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

# ---- 3. aapt ----------------------------------------------------------------------------------
gen=$out/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$gen"
# assets: every AAR's assets/, then the app's (the app wins), merged into one folder for aapt -A
assets=$out/merged-assets
rm -rf "$assets"; mkdir -p "$assets"
for d in "$aardir"/*/assets "$base/src/main/assets"; do
  if [ -d "$d" ]; then cp -R "$d/." "$assets/"; fi
done
asset_args=(); [ -n "$(ls -A "$assets")" ] && asset_args=(-A "$assets")
aapt package -f -m --auto-add-overlay \
  -M "$manifest" "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" \
  -J "$gen" ${extra:+--extra-packages "$extra"} \
  -F "$out/resources.ap_"
echo "android-res: $n AARs, $(( ${#res_args[@]} / 2 - 1 )) AAR res folders, R for $app_pkg + $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages -> $out/resources.ap_"

# ---- 4. Robolectric's build-system config -----------------------------------------------------
cfg=$out/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$manifest
android_resource_apk=$out/resources.ap_
android_custom_package=$app_pkg
EOF
