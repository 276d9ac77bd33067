#!/usr/bin/env bash
# Run by Maven in generate-sources, from the project folder, with the lists that dependency:list
# wrote: $1 = compile-scope AARs, $2 = all AARs (test scope adds Robolectric's androidx.test ones).
# Unpacks each AAR to target/aars/NAME, its jars to target/classes (test-only AARs: target/test-classes),
# then runs aapt once: the R classes of the app and of the libraries, and target/app-res.ap_.
set -euo pipefail
T=target; mkdir -p "$T/aars" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
aars() { grep -o '/[^ ]*\.aar' "$1" | sort -u || true; }
compile=$(aars "$1"); res=(); pkgs=()
for aar in $(aars "$2"); do
  d="$T/aars/$(basename "$aar" .aar)"; rm -rf "$d"; unzip -q -o "$aar" -d "$d"
  out="$T/test-classes"; grep -qxF "$aar" <<<"$compile" && out="$T/classes"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$out"; fi
  done
  [ "$out" = "$T/classes" ] || continue             # resources: compile-scope AARs only
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library whose classes use its own R (e.g. androidx/core/R$id) needs that R generated too
  if unzip -p "$d/classes.jar" | grep -acF "${pkg//.//}/R\$" >/dev/null; then pkgs+=("$pkg"); fi
done
assets=(); if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi
aapt package -f -m --auto-add-overlay -0 wav -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  -F "$T/app-res.ap_" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)"
