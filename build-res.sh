#!/bin/bash
# Run by Maven (pom.xml, generate-sources) after it has copied the AARs to target/aar: puts their
# classes on the class path and makes R and the resource apk with Debian's aapt from the app's
# resources and theirs.
set -e
cd target
res=(-S ../src/main/res)
packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir"
  unzip -qo "$aar" -d "$dir"
  # Robolectric's androidx.test:monitor is for the tests only.
  classes=classes
  case $aar in aar/monitor-*) classes=test-classes ;; esac
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/*'; fi
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")
  fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${packages#:}" \
  -J generated-sources/r -F resources.ap_
