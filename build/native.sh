#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase compile): builds the app's JNI library "transformer"
# (src/main/cpp) with this machine's gcc into target/native, which surefire puts on java.library.path.
set -euo pipefail
BASE=$1
T=$2
JDK=$3
OS=$(uname -s | tr '[:upper:]' '[:lower:]')
[ -f "$JDK/include/jni.h" ] || { echo "$JDK/include/jni.h missing: a JDK with headers is needed" >&2; exit 1; }
mkdir -p "$T/native"
${CC:-gcc} -shared -fPIC -O2 -Wall -I"$JDK/include" -I"$JDK/include/$OS" \
  -o "$T/native/libtransformer.so" "$BASE/src/main/cpp/transformer.c" -lm
