#!/bin/bash
# aapt.sh SRC_MAIN AAR_DIR GEN_DIR OUT_APK FRAMEWORK_RES
# Generates R.java for the app package and for every AAR that has resources,
# and packages one resources apk (resources.arsc + compiled xml + manifest) for Robolectric.
set -euo pipefail
main=$1; aars=$2; gen=$3; out=$4; fw=$5
args=(); pkgs=()
for d in "$aars"/*/; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    args+=(-S "$d/res"); pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# drop attr definitions repeated across libraries (support 28 vs androidx); edits target/aar copies only
python3 "$(dirname "$0")/dedupe_attrs.py" "$main/res" $(for ((i=1; i<${#args[@]}; i+=2)); do echo "${args[$i]}"; done)
mkdir -p "$gen" "$(dirname "$out")"
set -x
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" -S "$main/res" -A "$main/assets" "${args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$fw" -J "$gen" -F "$out"
# the app's Manifest class (its permission names) is committed in src/main/java: keep that one
rm -f "$gen/com/skt/tmaphot/Manifest.java"
