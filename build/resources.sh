#!/usr/bin/env bash
# Run by Maven (pom.xml, phase generate-sources) with the build folder as its argument.
# Unpacks each AAR that Maven copied, puts its classes on the class path (the build's classes folder), links
# src/main/res with the AARs' resources through Debian's aapt into final R classes and a resource
# package, and tells Robolectric where that package is.
set -euo pipefail
target=$1
classes=$target/classes
gen=$target/generated-sources/r
config=$target/test-classes/com/android/tools
mkdir -p "$classes" "$gen" "$config"
res=(-S src/main/res)
packages=com.teldavo.social.facebook:com.teldavo.social.gplus:com.torririo.locationutils
for file in "$target"/aars/*.aar; do
  aar=${file%.aar}
  if [ ! -f "$aar/.unpacked" ]; then
    unzip -qo "$file" -d "$aar"
    # Debian's aapt is aapt 1: rewrite the aapt 2 forms that the AARs' values use
    [ -d "$aar/res" ] && python3 - "$aar/res" <<'PY'
import glob, re, shutil, sys
# framework-res.apk is API 29's: drop the folders meant for later versions
for d in glob.glob(sys.argv[1] + "/*"):
    version = re.search(r"-v(\d+)$", d)
    if version and int(version.group(1)) > 29:
        shutil.rmtree(d)
files = glob.glob(sys.argv[1] + "/*/*.xml")
macros = {}
for f in files:
    for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f).read()):
        macros[name] = value
for f in files:
    text = open(f).read()
    new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
    new = new.replace('<attr name="android:lStar"/>', '')
    new = re.sub(r'<attr format="[^"]*" name="android:', '<attr name="android:', new)
    if "/layout" in f:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        open(f, "w").write(new)
PY
    for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    touch "$aar/.unpacked"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    # androidx.cardview's R is the one given in src/main/java
    [ "$package" != androidx.cardview ] && packages+=":$package"
  fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" -F "$target/resources.ap_"
# android:lStar (API 31) was dropped above; androidx.core still reads its styleable index: give it app:lStar's
grep -rl "int ColorStateListItem_lStar" "$gen" | xargs -r sed -i -E \
  's/(int ColorStateListItem_lStar *= *([0-9]+);)/\1 public static final int ColorStateListItem_android_lStar = \2;/'
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.torvalin.agecalculator
PROPS
