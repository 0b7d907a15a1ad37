#!/usr/bin/env bash
# Starts the app under Robolectric, its host here: bash start.sh [activity] [action] [key=value,...]
# With no activity it opens the MAIN/LAUNCHER activity. CAMERA_IMAGE=/path.png names the camera's photo. Screens are printed and saved under target/screens/.
cd "$(dirname "$0")"
exec mvn -q -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false \
  -Dactivity="${1:-}" -Daction="${2:-}" -Dextras="${3:-}" ${CAMERA_IMAGE:+-Dcamera.image="$CAMERA_IMAGE"}
