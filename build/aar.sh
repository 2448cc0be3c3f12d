#!/bin/bash
# aar.sh AAR_FILES_DIR AAR_DIR CLASSES_DIR
# Unpacks every *.aar in AAR_FILES_DIR into AAR_DIR/<name>/ (classes.jar, libs/, res/, AndroidManifest.xml, R.txt)
# and extracts the classes of classes.jar and libs/*.jar into CLASSES_DIR.
# SKIP_DIR (optional): AARs whose file name is also there are skipped (test AARs already in main).
set -euo pipefail
files=$1; aars=$2; classes=$3; skip=${4:-}
mkdir -p "$aars" "$classes"
shopt -s nullglob
# drop unpacked dirs whose .aar is gone (version change, renamed copies)
for d in "$aars"/*/; do
  [ -f "$files/$(basename "$d").aar" ] || rm -rf "$d"
done
for f in "$files"/*.aar; do
  name=$(basename "$f" .aar)
  [ -n "$skip" ] && [ -f "$skip/$name.aar" ] && continue
  d="$aars/$name"
  if [ ! -f "$d/.done" ] || [ "$f" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$f" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    # AARs are built with aapt2; make their res/ acceptable to Debian's aapt (v1):
    if [ -d "$d/res" ]; then
      # <id name="x"/> shorthand -> <item type="id" name="x"/>;
      # a framework attr re-listed with a format inside declare-styleable -> drop the format
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # forward references with @id/ (aapt2 creates the id, aapt1 does not) -> @+id/
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qn "$j" -x "META-INF/MANIFEST.MF" "module-info.class" -d "$classes" 2>/dev/null | grep -v "^caution" || true; fi
  done
done
