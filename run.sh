#!/bin/sh
# Starts a program of one module after the build: ./run.sh MODULE CLASS [ARGUMENTS...]
# Extra JVM options go in JAVA_OPTS.
m=$1
shift
exec java $JAVA_OPTS -cp "$m/target/classes:$(cat "$m/target/classpath")" "$@"
