#!/usr/bin/env bash
# Starts the app: the chart feed stand-in (python3's static file server on 127.0.0.1:80, serving
# stubs/feeds or the folder given), then the launcher activity under Robolectric, the host.
set -eu
cd "$(dirname "$0")"
feeds=$(realpath "${1:-stubs/feeds}")
python3 -m http.server 80 --bind 127.0.0.1 --directory "$feeds" > /dev/null 2>&1 &
server=$!
trap "kill $server" EXIT
mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.png="$PWD/target/main-screen.png" -DtrimStackTrace=true
