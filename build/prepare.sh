#!/usr/bin/env bash
# Runs at generate-sources: unpacks the AARs onto the class path, links the resources with aapt
# into R.java and target/app.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar-x
res_args=(); pkgs=()
unpack() { # $1 aar, $2 classes dir
  local name; name=$(basename "$1" .aar); local d=$T/aar-x/$name
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    # Kotlin finds an AAR's top-level functions through its .kotlin_module file.
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
    fi
  fi
  echo "$d"
}
for a in $T/aars/*.aar; do
  [ -f "$a" ] || continue
  d=$(unpack "$a" $T/classes)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for a in $T/test-aars/*.aar; do [ -f "$a" ] && unpack "$a" $T/test-classes > /dev/null; done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/app.ap_
