#!/usr/bin/env bash
# Puts the AARs' classes on the class path and makes R and the resource APK with Debian's aapt.
# Called by Maven (exec-maven-plugin, phase generate-sources): android-build.sh BASEDIR BUILDDIR
set -euo pipefail
base="$1"; out="$2"
fw=/usr/share/android-framework-res/framework-res.apk

# 0. Kotlin sees the sources through a tree of links without the .kt files the pom leaves out
rm -rf "$out/kotlin-src"; mkdir -p "$out"; cp -rs "$base/src/main/java" "$out/kotlin-src"
for f in $(sed -n 's#.*<exclude>\(.*\.kt\)</exclude>.*#\1#p' "$base/pom.xml"); do rm -f "$out/kotlin-src/$f"; done

# 1. unzip each AAR; its classes go into target/classes (test AARs into target/test-classes)
for kind in main test; do
  dest="$out/classes"; [ "$kind" = test ] && dest="$out/test-classes"
  mkdir -p "$dest"
  for aar in "$out"/aar-files/$kind/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir="$out/aar/$kind/$name"
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$dest"
    if [ -d "$dir/libs" ]; then for j in "$dir"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$dest"; done; fi
  done
done
rm -rf "$dest/META-INF" 2>/dev/null || true  # the main classes keep the AARs' Kotlin module files: Kotlin finds their top-level functions through them

# 2. library resources, with the three fixes aapt v1 needs
rm -rf "$out/aar-res"; mkdir -p "$out/aar-res"
res_args=(); pkgs=()
first=(material appcompat appcompat-resources)
others=()
for dir in "$out"/aar/main/*; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$out/aar-res/$name"
  case " ${first[*]} " in *" $name "*) ;; *) others+=("$name");; esac
done
shopt -s nullglob
for d in "$out"/aar-res/*; do
  for f in "$d"/layout*/*.xml; do perl -pi -e 's/"\@id\//"\@+id\//g' "$f"; done
  for f in "$d"/values*/*.xml; do
    perl -pi -e 's/(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?name="android:)/$1$2/g; s/(<attr\b[^>]*?name="android:[^"]*"[^>]*?)\s+format="[^"]*"/$1/g' "$f"
    perl -pi -e 's/<id\s+name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' "$f"
  done
done
for n in "${first[@]}" "${others[@]}"; do [ -d "$out/aar-res/$n" ] && res_args+=(-S "$out/aar-res/$n"); done
extra=$(IFS=:; echo "${pkgs[*]}"):us.zoom.videomeetings:us.zoom.androidlib

# 3. R for the app, the meeting module's packages and every library; the APK Robolectric reads
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" --extra-packages "$extra" \
  -J "$out/generated-sources/r" -F "$out/app.ap_"
echo "aapt: $(find "$out/generated-sources/r" -name R.java | wc -l) R.java, $(stat -c %s "$out/app.ap_") bytes in app.ap_"
