#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AAR libraries, puts their classes on the class path
# (target/classes), and makes R and the resource APK (target/resources.ap_) with Debian's aapt.
# Arguments: the local repository's com/firebaseui folder and FirebaseUI's version.
set -euo pipefail
firebaseui=$1 version=$2 t=target
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/ids/values
cp "$firebaseui"/firebase-ui-database/"$version"/*.aar "$firebaseui"/firebase-ui-common/"$version"/*.aar $t/aars/
res=() packages=()
for aar in $t/aars/*.aar; do
  d=$t/aar/$(basename "$aar" .aar)
  rm -rf "$d" && unzip -qo "$aar" -d "$d"
  # aapt1 rejects a format on a framework attribute (constraintlayout 2's styleables).
  if [ -d "$d/res/values" ]; then sed -i -E 's/<attr format="[a-z|]+" name="android:/<attr name="android:/g' "$d"/res/values/*.xml; fi
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d $t/classes -x 'META-INF/*'; fi
  done
  # aapt1 can't read <id name=".."/>: such libraries' ids go into ids.xml below instead.
  if [ -d "$d/res" ] && ! grep -rqs '<id name=' "$d/res"; then res+=(-S "$d/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
# aapt1 rejects a library's forward @id/ reference: declare every id the libraries make.
{
  echo '<resources>'
  grep -rhoE '(@\+id/|<id name=")[A-Za-z0-9_]+' $t/aar/*/res | sed -E 's/.*[/"]//' | sort -u \
    | sed 's|.*|  <item type="id" name="&"/>|'
  echo '</resources>'
} > $t/ids/values/ids.xml
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
  -S src/main/res -S $t/ids "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
