#!/bin/bash
# Starts MariaDB, builds the stand-in and the plug-in, and runs the stand-in server in server/ with plugins/SwiftyQSG.jar
set -e
cd "$(dirname "$0")"
bash .ci/mariadb >/dev/null
mvn -B -q -f stubs install && mvn -B -q package -DskipTests
mkdir -p server/plugins
cp target/SwiftyQSG.jar server/plugins/
cd server
exec java -jar ../stubs/target/minecraft-server.jar
