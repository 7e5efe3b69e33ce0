#!/usr/bin/env bash
# Builds the stand-in native library (stubs/CryptoSendnReceive.c) against the JDK that javac belongs
# to and installs it where CryptoSendnReceive loads it, /usr/lib/CryptoSendnReceive.so.
set -e
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" \
	-o /usr/lib/CryptoSendnReceive.so "$(dirname "$0")/CryptoSendnReceive.c"
