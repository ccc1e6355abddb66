#!/bin/sh
# Unpacks the aar libraries, puts their classes beside ours and generates R and the resource apk with aapt.
# $1: the build directory (Maven's project.build.directory), target by default.
set -e
T=${1:-target}
S=; P=
for f in $T/aar/*.aar; do
  d=${f%.aar}; mkdir -p $d; unzip -q -o $f -d $d
  unzip -q -o $d/classes.jar -d $T/classes -x 'META-INF/*'
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; fi
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
  --extra-packages com.minetra.freenote$P -F $T/resources.ap_
