#!/bin/bash
# Run by exec-maven-plugin in generate-sources, in the project's base directory.
# maven-dependency-plugin has already copied the AARs: compile-scope ones to target/aar,
# test-only ones (androidx.test:monitor, espresso-idling-resource) to target/aar-test.
set -euo pipefail
shopt -s nullglob
T=target
res=(-S src/main/res)          # the app's res first: the first -S wins on a clash
pkgs=()
for aar in "$T"/aar/*.aar; do
  d="${aar%.aar}"; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  # AAR classes go into target/classes, which is on javac's and surefire's class path
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes"; fi
  # AAR res/ is linked as an overlay; an AAR with a non-empty R.txt needs its own R class
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  d="${aar%.aar}"; rm -rf "$d"; unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/test-classes"; fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
  -F "$T/app.ap_"
