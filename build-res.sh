#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources. Input: AARs copied by maven-dependency-plugin into
# target/aar-main (app) and target/aar-test (test-only). Puts AAR classes on the class path
# (target/classes, target/test-classes), compiles + links all resources with aapt2 against
# framework-res.apk into target/app.ap_, writes R.java for the app (aapt2 --java) and a slim R.java
# per library package (symbols from the AAR's R.txt, ids from the linked table), and writes
# Robolectric's com/android/tools/test_config.properties.   usage: build-res.sh <basedir> <builddir> <app-pkg>
set -euo pipefail
BASE=$1; T=$2; APP_PKG=$3
AAPT2=${AAPT2:-aapt2}
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
W=$T/aapt; GEN=$T/generated-sources/r
rm -rf "$W" "$GEN"; mkdir -p "$W/x" "$W/flat" "$W/rtxt" "$T/classes" "$T/test-classes" "$GEN"

unz() { # unz <zip> <dir>: unzip if installed, else the JDK's jar tool (slower)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}
extract() { # extract <dir of .aar files> <class output dir> <1 = also resources>
  local aar n d j pkg
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$W/x/$n
    mkdir -p "$d"; unz "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$2"; done
    [ "$3" = 1 ] || continue
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && "$AAPT2" compile --dir "$d/res" -o "$W/flat/$n.zip"
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    touch "$d/R.txt"; cat "$d/R.txt" >> "$W/rtxt/$pkg"
    # an AAR's R.txt lists its own + its dependencies' symbols, so its size orders dependencies first
    echo "$(wc -l < "$d/R.txt") $n" >> "$W/order.txt"
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}
: > "$W/order.txt"
extract "$T/aar-main" "$T/classes" 1
extract "$T/aar-test" "$T/test-classes" 0
"$AAPT2" compile --dir "$BASE/src/main/res" -o "$W/flat/_app.zip"

overlays=()   # later -R overlays win: libraries in dependency order, the app's own resources last
for n in $(sort -n "$W/order.txt" | awk '{print $2}') _app; do
  [ -f "$W/flat/$n.zip" ] && overlays+=(-R "$W/flat/$n.zip")
done
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
"$AAPT2" link -o "$T/app.ap_" -I "$FW" --warn-manifest-validation --manifest "$BASE/src/main/AndroidManifest.xml" \
  --auto-add-overlay --java "$GEN" --output-text-symbols "$W/R.txt" "${assets[@]}" "${overlays[@]}"

for f in "$W"/rtxt/*; do   # one R class per library package, ids taken from the linked table
  pkg=$(basename "$f"); [ "$pkg" = "$APP_PKG" ] || [ ! -s "$f" ] && continue
  out=$GEN/${pkg//.//}/R.java; mkdir -p "$(dirname "$out")"
  sort -u "$f" | sort -s -k2,2 | awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";\n\npublic final class R {" }
    FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); id[$2 " " $3] = v; next }
    !(($2 " " $3) in id) { missing++; next }    # e.g. appcompat drawables removed after 1.2
    seen[$2 " " $3]++ { next }
    { if ($2 != cur) { if (cur != "") print "  }"; cur = $2; print "  public static final class " cur " {" }
      print "    public static final " $1 " " $3 " = " id[$2 " " $3] ";" }
    END { if (cur != "") print "  }"; print "}"
          if (missing) print "build-res: " pkg ": " missing " R.txt symbols not in the linked table, skipped" > "/dev/stderr" }
  ' "$W/R.txt" - > "$out"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app.ap_
android_custom_package=$APP_PKG
PROPS
echo "build-res: linked $(( ${#overlays[@]} / 2 )) resource sets into $T/app.ap_; $(find "$GEN" -name R.java | wc -l) R classes"
