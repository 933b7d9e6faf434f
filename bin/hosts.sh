#!/usr/bin/env bash
# Starts on this machine the hosts the service needs: MariaDB (databases, user and schema),
# Redis, Kafka, Elasticsearch, and the HTTP and device stand-ins (stubs/http-standin). Each is started only when it isn't answering yet; the Java ones run in the
# background with their logs in $HOSTS_LOG (default /tmp/device-hosts).
set -euo pipefail
cd "$(dirname "$0")/.."
schema=006_modules/src/main/resources/db
logs=${HOSTS_LOG:-/tmp/device-hosts}
export JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* | head -n 1)
mkdir -p "$logs"

if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start >/dev/null
fi
# Each running service or test context holds a few dozen connections.
mariadb -e "SET GLOBAL max_connections = 500"
mariadb -e "CREATE USER IF NOT EXISTS 'device'@'localhost' IDENTIFIED BY 'device';
            CREATE USER IF NOT EXISTS 'device'@'127.0.0.1' IDENTIFIED BY 'device';"
# database:schema file; the schema creates only the tables that are missing.
for pair in device_report:master device:device mms:mms; do
    db=${pair%%:*}
    mariadb -e "CREATE DATABASE IF NOT EXISTS $db DEFAULT CHARACTER SET utf8mb4"
    mariadb "$db" < "$schema/${pair##*:}.sql"
    mariadb -e "GRANT ALL ON $db.* TO 'device'@'localhost'; GRANT ALL ON $db.* TO 'device'@'127.0.0.1';"
done

if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --daemonize yes --bind 127.0.0.1 --dir "$logs" >/dev/null
fi

listening() { (echo > "/dev/tcp/127.0.0.1/$1") 2>/dev/null; }

# name, port, stubs module[, arguments]: runs the module's main class through Maven, then waits
# for the port.
java_host() {
    if listening "$2"; then return; fi
    MAVEN_OPTS=-Xmx1g nohup mvn -B -q -f "$3" -Dout=target-host compile exec:java -Dexec.args="${4:-}" \
        > "$logs/$1.log" 2>&1 &
    for _ in $(seq 1 180); do
        if listening "$2"; then return; fi
        sleep 1
    done
    echo "$1 did not start, see $logs/$1.log" >&2
    exit 1
}
java_host kafka 9092 stubs/kafka-runner
java_host elasticsearch 9200 stubs/es-runner "$logs/es-data"
java_host standin 18080 stubs/http-standin
# The index templates (es/<name>-template.json): the daily on/off indices
# (device-onoffday-yyyyMMdd) are created from one; device-video-record keeps its MACs as keywords.
for template in 006_modules/src/main/resources/es/*-template.json; do
    curl -sf --retry 10 --retry-connrefused -X PUT "127.0.0.1:9200/_template/$(basename "$template" -template.json)" \
        -H 'Content-Type: application/json' --data-binary @"$template" >/dev/null
done

echo "hosts up: mariadb, redis, kafka, elasticsearch, stand-ins"
