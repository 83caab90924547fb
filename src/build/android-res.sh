#!/usr/bin/env bash
# Prepares an Android app's resources and AAR libraries for a plain-Maven + Robolectric build.
# Called by exec-maven-plugin in generate-sources (see pom.xml). Arguments:
#   $1 basedir  $2 build dir (target)  $3 app package  $4 aapt executable  $5 framework-res.apk  $6 java.home
# Inputs : target/aar/main/*.aar, target/aar/test/*.aar, target/apksig/*.jar (copied there by maven-dependency-plugin)
# Outputs: target/generated-sources/r/**/R.java         (app R from aapt -J; one R per AAR package from LibR.java)
#          target/robolectric/resources.ap_            (binary resource apk read by Robolectric)
#          target/robolectric/update.apk, app-cert.der (the update the backend stand-in serves, its signer)
#          target/classes/**, target/test-classes/**   (classes.jar + libs/*.jar of every AAR, unzipped)
#          target/test-classes/com/android/tools/test_config.properties
set -euo pipefail
BASEDIR=$1; T=$2; APP_PKG=$3; AAPT=$4; FRAMEWORK=$5; JH=$6
MAX_API=${MAX_API:-29}          # API level of $FRAMEWORK; resource dirs qualified -vNN with NN>MAX_API are dropped

EXP=$T/aar/exploded; GEN=$T/generated-sources/r; RO=$T/robolectric; EXTRA=$T/aar/extra-res
rm -rf "$EXP" "$GEN" "$RO" "$EXTRA"; mkdir -p "$EXP" "$GEN" "$RO" "$EXTRA/values" "$T/classes" "$T/test-classes"

# 0. jetify: libraries still compiled against android.support.* (e.g. SmartRefreshLayout 2.0.5) get their
#    class and XML references rewritten to androidx.* (what Gradle's android.enableJetifier=true does).
#    AndroidX/Material themselves are never jetified (androidx.core keeps legacy "android.support..." strings on purpose).
if [ -d "$T/jetifier" ]; then
  CANDIDATES=()
  for aar in "$T"/aar/main/*.aar; do
    case "$(basename "$aar")" in androidx.*|com.google.android.material.*) ;; *) [ -e "$aar" ] && CANDIDATES+=("$aar");; esac
  done
  if [ ${#CANDIDATES[@]} -gt 0 ]; then "$JH/bin/java" -cp "$T/jetifier/*" "$BASEDIR/src/build/Jetify.java" "${CANDIDATES[@]}"; fi
fi

# 1. explode every AAR (a zip) into its own folder (one JVM for all of them)
UNZIP_ARGS=()
for scope in main test; do
  for aar in "$T"/aar/$scope/*.aar; do
    [ -e "$aar" ] && UNZIP_ARGS+=("$aar" "$EXP/$scope/$(basename "$aar" .aar)")
  done
done
if [ ${#UNZIP_ARGS[@]} -gt 0 ]; then "$JH/bin/java" "$BASEDIR/src/build/Unzip.java" "${UNZIP_ARGS[@]}"; fi

# 2. make AAR resources digestible for aapt 1 (they were written for aapt2)
for f in "$EXP"/*/*/res/values*/*.xml; do
  [ -e "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
         -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
         -e 's#<dimen name="\([^"]*\)">\([-0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' "$f"
done
for d in "$EXP"/*/*/res/*; do                     # drop res dirs for APIs newer than the framework we link against
  v=$(basename "$d" | grep -o -- '-v[0-9]\+' | tr -d -- '-v' || true)
  if [ -n "$v" ] && [ "$v" -gt "$MAX_API" ]; then rm -rf "$d"; fi
done
# PIN_HANDWRITTEN=true: "type name id" of every constant in hand-written R$<type> classes (see step 4)
: > "$RO/handwritten-ids.txt"
if [ "${PIN_HANDWRITTEN:-false}" = true ]; then
  while IFS= read -r -d '' f; do
    type=$(basename "$f" .java); type=${type#R\$}
    [ "$type" = styleable ] && continue
    grep -oE 'int +[A-Za-z0-9_]+ *= *0x7[fF][0-9a-fA-F]{6}' "$f" | sed -E "s/int +([A-Za-z0-9_]+) *= *(0x[0-9a-fA-F]{8})/$type \1 \2/" || true
  done < <(find "$BASEDIR/src/main/java" -name 'R$*.java' -print0) | sort -u > "$RO/handwritten-ids.txt"
fi
# every id any library knows (+ hand-written ids to pin), declared up front: aapt 1 rejects forward @id/
# references inside a layout, and <public> only accepts ids defined in values, not by a layout's @+id/
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { cat "$EXP"/*/*/R.txt 2>/dev/null | awk '$1=="int" && $2=="id" {print $3}'; awk '$1=="id" {print $2}' "$RO/handwritten-ids.txt"; } \
    | sort -u | sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$EXTRA/values/aar-ids.xml"

# 3. -S order: app first (first -S wins in aapt 1), then libraries with the biggest R.txt first
#    (a library's R.txt contains its dependencies' symbols, so dependents come before their dependencies)
RES_ARGS=(-S "$BASEDIR/src/main/res"); LIBR_ARGS=()
while read -r n d; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ "$n" -gt 0 ] && [ -n "$p" ] && [ "$p" != "$APP_PKG" ]; then LIBR_ARGS+=("$p" "$d/R.txt"); fi
done < <(for d in "$EXP"/*/*/; do d=${d%/}; n=0; [ -f "$d/R.txt" ] && n=$(wc -l < "$d/R.txt"); echo "$n $d"; done | sort -k1,1nr -k2)
RES_ARGS+=(-S "$EXTRA")
ASSETS=(); if [ -d "$BASEDIR/src/main/assets" ]; then ASSETS=(-A "$BASEDIR/src/main/assets"); fi

# 4. one aapt run: the app's R.java, the resource apk Robolectric reads, and R.txt (every symbol, final ids)
CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
     -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK"
     "${RES_ARGS[@]}" "${ASSETS[@]}"
     -J "$GEN" --output-text-symbols "$RO"
     -F "$RO/resources.ap_")
printf '%q ' "${CMD[@]}" > "$RO/aapt-command.txt"; echo >> "$RO/aapt-command.txt"
"${CMD[@]}"
#    Optional (PIN_HANDWRITTEN=true): pin every id that hand-written R$<type> classes hard-code, by writing a
#    public.xml from them (entries whose resource does not exist are reported and skipped) and linking again.
if [ "${PIN_HANDWRITTEN:-false}" = true ]; then
  awk 'NR==FNR {have[$2" "$3]=1; next} !have[$1" "$2] {print "android-res: not pinned (no such resource): " $1 "/" $2}' "$RO/R.txt" "$RO/handwritten-ids.txt"
  { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
    awk 'NR==FNR {have[$2" "$3]=1; next} have[$1" "$2] {printf "  <public type=\"%s\" name=\"%s\" id=\"%s\"/>\n", $1, $2, $3}' "$RO/R.txt" "$RO/handwritten-ids.txt"
    echo '</resources>'; } > "$EXTRA/values/public-handwritten.xml"
  "${CMD[@]}"
fi
#    The update APK the backend stand-in serves (tests get its path as backend.apk): this manifest and these
#    resources as the next versionCode, named as the stand-in's newest version (its seed.json), signed with a key
#    that keytool makes here; app-cert.der is that key's certificate, the signer of the installed app in tests.
UPDATE_NAME=$(sed -n 's/.*"versionNum": *"\([^"]*\)".*/\1/p' "$BASEDIR/stubs/backend-data/backend/seed.json")
UPDATE_CODE=$(( $(sed -n 's/.*android:versionCode="\([0-9]*\)".*/\1/p' "$BASEDIR/src/main/AndroidManifest.xml") + 1 ))
"$AAPT" package -f --auto-add-overlay --no-version-vectors -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" --version-code "$UPDATE_CODE" --version-name "$UPDATE_NAME" --replace-version \
  -F "$RO/update-unsigned.apk"
"$JH/bin/keytool" -genkeypair -keystore "$RO/app.p12" -storetype PKCS12 -storepass android -alias app \
  -keyalg RSA -keysize 2048 -validity 10000 -dname "CN=$APP_PKG"
"$JH/bin/keytool" -exportcert -keystore "$RO/app.p12" -storepass android -alias app -file "$RO/app-cert.der"
"$JH/bin/java" -cp "$T/apksig/*" "$BASEDIR/src/build/SignApk.java" "$RO/app.p12" android app \
  "$RO/update-unsigned.apk" "$RO/update.apk"
#    ... and each library's R (its R.txt symbols, the app's final values), as the Android Gradle plugin does.
#    (aapt's --extra-packages p1:p2 would also work, but writes the whole table into every package: ~1.6M lines here)
"$JH/bin/java" "$BASEDIR/src/build/LibR.java" "$RO/R.txt" "$GEN" "${LIBR_ARGS[@]}"

# 5. hand-written top-level classes named R$<type> (e.g. com/google/android/material/R$string.java) clash
#    in javac with the nested class <type> of the generated <pkg>.R ("duplicate class: <pkg>.R.<type>"),
#    so the nested class is dropped from the R.java that javac sees. R_CLASH decides what runs:
#      overlay (default): the untouched generated R of that package is compiled here, separately, and
#                         copied over target/classes in process-classes (pom), so libraries find every field;
#                         app code keeps the hand-written constants (javac inlines them) -> pin them (public.xml)
#      strip            : the hand-written class is <pkg>.R$<type> at run time, for the library too;
#                         any field it lacks -> NoSuchFieldError when the library reads it
R_CLASH=${R_CLASH:-overlay}
FULLR=$T/aar/r-full; FULLR_CLASSES=$T/aar/r-full-classes
rm -rf "$FULLR" "$FULLR_CLASSES"
while IFS= read -r -d '' f; do
  rel=${f#"$BASEDIR/src/main/java/"}; dir=$(dirname "$rel"); type=$(basename "$rel" .java); type=${type#R\$}
  r="$GEN/$dir/R.java"
  if [ -f "$r" ]; then
    if [ "$R_CLASH" = overlay ] && [ ! -f "$FULLR/$dir/R.java" ]; then mkdir -p "$FULLR/$dir"; cp "$r" "$FULLR/$dir/R.java"; fi
    awk -v t="$type" '
      $0 ~ "^    public static final class " t " \\{" {skip=1; next}
      skip && /^    }$/ {skip=0; next}
      !skip {print}' "$r" > "$r.tmp" && mv "$r.tmp" "$r"
    echo "android-res: nested class $type removed from $dir/R.java for javac (hand-written $rel), mode $R_CLASH"
  fi
done < <(find "$BASEDIR/src/main/java" -name 'R$*.java' -print0 2>/dev/null)
if [ -d "$FULLR" ]; then
  mapfile -t FULL_SOURCES < <(find "$FULLR" -name R.java)
  "$JH/bin/javac" -nowarn --release 8 -d "$FULLR_CLASSES" "${FULL_SOURCES[@]}"
fi

# 6. AAR classes onto the class paths: unzip classes.jar (+ libs/*.jar) into target/classes / target/test-classes
UNZIP_ARGS=()
for scope in main test; do
  out="$T/classes"; [ $scope = test ] && out="$T/test-classes"
  for j in "$EXP"/$scope/*/classes.jar "$EXP"/$scope/*/libs/*.jar; do
    [ -e "$j" ] && UNZIP_ARGS+=("$j" "$out")
  done
done
if [ ${#UNZIP_ARGS[@]} -gt 0 ]; then "$JH/bin/java" "$BASEDIR/src/build/Unzip.java" "${UNZIP_ARGS[@]}"; fi

# 7. tell Robolectric where the binary resources are
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml
android_merged_assets=$BASEDIR/src/main/assets
android_resource_apk=$RO/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-res: $(ls "$T"/aar/main/*.aar 2>/dev/null | wc -l) main AARs, $(ls "$T"/aar/test/*.aar 2>/dev/null | wc -l) test AARs, $((${#LIBR_ARGS[@]} / 2)) library R.txt files"
