#!/usr/bin/env bash
# Prepares what Gradle would: the source tree less build-excludes.txt, the AARs' classes and the
# app's R classes linked by aapt2 from src/main/res. Called by Maven (generate-sources) with the
# android-all jar as $1.
set -euo pipefail
cd "$(dirname "$0")/.."
ANDROID_ALL=$1
T=target
SRC=$T/generated-sources/included

# after kapt: the tree already holds much of Dagger's generated code; keep its copy, drop kapt's
if [ "$1" = --dedupe ]; then
  K=$T/generated-sources/kapt/compile
  [ -d $K ] && (cd $T/generated-sources/tree-generated && find . -name '*.java') | while read -r f; do
    f=${f#./}; f=${f#src/main/java/}; rm -f "$K/${f#stubs/android/}"; done
  exit 0
fi
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources: every file of src/main/java and stubs/android that build-excludes.txt does not name
rm -rf "$SRC" "$T/classes" && mkdir -p "$SRC" "$T/classes"
grep -v '^\s*\(#\|$\)' build-excludes.txt | LC_ALL=C sort -u > $T/excludes.txt || true
{ find src/main/java $(ls -d stubs/android 2>/dev/null) -type f \( -name "*.kt" -o -name "*.java" \) | LC_ALL=C sort; } |
  comm -23 - $T/excludes.txt | while read -r f; do
    mkdir -p "$SRC/$(dirname "$f")" && ln -s "$PWD/$f" "$SRC/$f"; done
# Dagger's and Hilt's generated classes that the tree holds stand apart: kapt (which reads only
# included/) writes them again, and --dedupe drops its copies before the compile
G=$T/generated-sources/tree-generated; rm -rf $G && mkdir -p $G
(cd $SRC && find . \( -name 'Dagger*.java' -o -name '*_Factory.java' -o -name '*_MembersInjector.java' \
  -o -name 'Hilt_*.java' -o -name '*_HiltModules*.java' -o -name '*_GeneratedInjector.java' \)) |
  while read -r f; do mkdir -p "$G/$(dirname "$f")" && mv "$SRC/$f" "$G/$f"; done

# kotlin-parcelize-compiler with plain PSI names (see pom.xml)
[ -f $T/kotlin-parcelize-compiler-unshaded.jar ] ||
  python3 build/unshade.py $T/parcelize/kotlin-parcelize-compiler-*.jar $T/kotlin-parcelize-compiler-unshaded.jar

# 2. AARs: classes into target/classes, resources for the link
rm -rf $T/aar && mkdir -p $T/aar
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename "$a" .aar); mkdir -p "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d $T/classes -x 'META-INF/*' || [ $? = 11 ]; fi
  done
done

# 3. framework attrs newer than Debian's framework-res (API 29), ids from android-all
X=$T/fw-extra; rm -rf $X && mkdir -p $X/res/values
grep -rhoE '(android:attr/|name="android:|\?android:)[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null |
  sed -E 's/.*[:/]//' | sort -u > $X/used.txt
aapt2 dump resources $FW | sed -n 's#.* attr/\([A-Za-z0-9_]*\) PUBLIC$#\1#p' | sort -u > $X/known.txt
grep -rhoE '@android:color/[A-Za-z0-9_]+' src/main/res $T/aar/*/res 2>/dev/null | sed 's#.*/##' | sort -u > $X/used-color.txt
aapt2 dump resources $FW | sed -n 's#.* color/\([A-Za-z0-9_]*\) PUBLIC$#\1#p' | sort -u > $X/known-color.txt
missing() { # type used known: "name id" for each framework resource that Debian's apk lacks
  javap -constants -cp "$ANDROID_ALL" "android.R\$$1" |
    sed -n 's/.* int \([A-Za-z0-9_]*\) = \([0-9]*\);/\1 \2/p' | sort | join - <(comm -23 $2 $3); }
{ echo '<resources>'
  missing attr $X/used.txt $X/known.txt | while read -r n id; do
    printf '<attr name="%s"/><public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"; done
  missing color $X/used-color.txt $X/known-color.txt | while read -r n id; do
    printf '<color name="%s">#ff808080</color><public type="color" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"; done
  echo '</resources>'; } > $X/res/values/attrs.xml
echo '<manifest package="android"/>' > $X/AndroidManifest.xml
aapt2 compile --dir $X/res -o $X/res.zip
aapt2 link -x --allow-reserved-package-id --manifest $X/AndroidManifest.xml -o $X/android-extra.apk $X/res.zip

# 4. resources: each AAR's and the app's, linked into target/resources.ap_ with R for every package
R=$T/generated-sources/r; rm -rf $R $T/flat && mkdir -p $R $T/flat
# Debian's aapt2 knows no <macro>: put each macro's value where it is used
inline_macros() {
  python3 - "$1" <<'PY'
import os, re, sys
res = sys.argv[1]; files = [os.path.join(r, f) for r, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
pat = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
macros = {}
for f in files:
    macros.update(pat.findall(open(f, encoding='utf-8').read()))
for f in files:
    t = open(f, encoding='utf-8').read(); u = re.sub(r'@macro/([A-Za-z0-9_]+)', lambda m: macros[m.group(1)], pat.sub('', t))
    if u != t: open(f, 'w', encoding='utf-8').write(u)
PY
}
LIBS=() PKGS=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  if grep -rqs '<macro ' "$d/res"; then inline_macros "$d/res"; fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o $T/flat/$n.zip && LIBS+=(-R $T/flat/$n.zip)
  fi
  [ -s "$d/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
PKGS+=($(grep -v '^\s*\(#\|$\)' build/r-packages.txt))
aapt2 compile --dir src/main/res -o $T/flat/app.zip
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt2 link --auto-add-overlay --no-version-vectors -I $FW -I $X/android-extra.apk \
  --manifest src/main/AndroidManifest.xml "${LIBS[@]}" -R $T/flat/app.zip "${ASSETS[@]}" \
  --java $R --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -o $T/resources.ap_
javac -nowarn -d $T/classes $(find $R -name '*.java')
