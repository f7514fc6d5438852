#!/bin/bash
# Builds and starts the stand-in cloud server in the foreground (see README.md).
# Prints a line with "stand-in server ready" once 127.0.0.1:5222 accepts connections.
set -e
cd "$(dirname "$0")"
exec mvn -q -B -DbuildDir="${STUB_BUILD_DIR:-$PWD/target}" compile exec:java
