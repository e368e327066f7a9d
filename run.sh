#!/bin/bash
# README's start command: builds, starts the backend stand-in (stubs/backend) on a free loopback port,
# and launches SplashActivity under Robolectric through the Launcher (src/test/java/com/ixvivik/insidetesla/Launcher.java).
# usage: bash run.sh ["tap:login_button;type:username=alice;back;wait:3;link:com.ixvivik.inside://profile"]
set -euo pipefail
cd "$(dirname "$0")"
mvn -B -q test-compile
PORT=$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
CLOUD=127.0.0.1:$(python3 -c 'import socket; s = socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1])')
java -Dinsidetesla.badgecloud=$CLOUD -cp "target/classes:$(cat target/cp.txt)" backend.BackendServer "$PORT" "${BACKEND_DATA:-stubs/backend/backend-data.json}" &
SERVER=$!
trap 'kill $SERVER 2>/dev/null' EXIT
mvn -B -q surefire:test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dactions="${1:-}" -Dinsidetesla.api="http://127.0.0.1:$PORT" -Dinsidetesla.badgecloud=$CLOUD
