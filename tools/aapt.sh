#!/bin/bash
# aapt.sh MANIFEST APP_RES_DIR EXPLODED_AARS_DIR R_JAVA_OUT_DIR RESOURCES_AP_ [APP_PACKAGES]
# Compiles+links the app's res/ and every exploded AAR's res/ (and all their assets/) with Debian's aapt (v1)
# against framework-res.apk (API 29), writes R.java for the app package and, via
# --extra-packages, for every library package that has resources and each of APP_PACKAGES
# (colon-separated: the app's own modules that import an R of their own), and the .ap_.
set -euo pipefail
manifest=$1; appres=$2; aars=$3; rout=$4; apout=$5; apppkgs=${6:-}
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }
# App res first: with several -S, aapt v1 treats the later ones as overlays and the first match wins.
args=(-S "$appres")
pkgs=(); libres=()
for d in "$aars"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res"); libres+=("$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
# aapt v1 rejects a few things aapt2-era AARs contain: rewrite them in the exploded copies (see aapt-compat.py)
python3 "$(dirname "$0")/aapt-compat.py" "${libres[@]}"
extra=$(printf '%s\n' "${pkgs[@]}" ${apppkgs//:/ } | sort -u | paste -sd: -)
rm -rf "$rout"; mkdir -p "$rout" "$(dirname "$apout")"
# The app's assets (src/main/assets, beside the manifest) and the libraries' (such as libphonenumber's
# metadata) go into the .ap_, where Robolectric's AssetManager reads them.
assets=$(dirname "$apout")/aar-assets; rm -rf "$assets"; mkdir -p "$assets"
for d in "$(dirname "$manifest")/assets" "$aars"/*/assets; do [ -d "$d" ] && cp -r "$d"/. "$assets"/; done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$FW" "${args[@]}" \
  -A "$assets" -J "$rout" --extra-packages "$extra" -F "$apout"
set +x
# android:lStar was made the library attribute lStar (aapt-compat.py): give core's code the field names it reads
find "$rout" -name R.java -print0 | xargs -0 sed -i -E 's/\b([A-Za-z]+)_lStar\b/\1_android_lStar/g'
# core 1.9 and later read both fields (the framework's and the library's attribute): both name the one attribute
find "$rout" -name R.java -print0 | xargs -0 sed -i -E 's/^(\s*public static (final )?int )([A-Za-z]+)_android_lStar( ?= ?[0-9]+;)$/&\n\1\3_lStar\4/'
