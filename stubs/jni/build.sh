#!/bin/sh
# Builds the stand-in getIKeyJni library for this machine: stubs/jni/build.sh [output dir, default target/native]
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=${1:-target/native}
if [ -z "$JAVA_HOME" ]; then
    JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
fi
inc="$JAVA_HOME/include"
[ -f "$inc/jni.h" ] || inc=$(dirname "$(ls /usr/lib/jvm/*/include/jni.h | head -n 1)")
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$inc" -I"$inc/linux" -o "$out/libgetIKeyJni.so" "$here/getIKeyJni.c"
