#!/bin/bash
# Builds the stand-in cloud server and starts it in the foreground (see README.md).
# Prints a line with "stand-in server ready" once 127.0.0.1:5222 accepts connections.
set -e
cd "$(dirname "$0")"
build="${STUB_BUILD_DIR:-$PWD/target}"
mvn -q -B -DbuildDir="$build" compile dependency:build-classpath -Dmdep.outputFile="$build/classpath.txt"
exec java -cp "$build/classes:$(cat "$build/classpath.txt")" -Dstub.dir="$PWD" stub.server.StubServer
