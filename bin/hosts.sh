#!/usr/bin/env bash
# Starts on this machine the hosts the service needs: MariaDB (databases, user and schema),
# Redis. Each is started only when it isn't answering yet.
set -euo pipefail
cd "$(dirname "$0")/.."
schema=006_modules/src/main/resources/db

if ! mariadb-admin ping >/dev/null 2>&1; then
    service mariadb start >/dev/null
fi
mariadb -e "CREATE USER IF NOT EXISTS 'device'@'localhost' IDENTIFIED BY 'device';
            CREATE USER IF NOT EXISTS 'device'@'127.0.0.1' IDENTIFIED BY 'device';"
# database:schema file; a database is created and loaded once.
for pair in device_report:master device:device mms:mms; do
    db=${pair%%:*}; file=$schema/${pair##*:}.sql
    if ! mariadb -e "USE $db" 2>/dev/null; then
        mariadb -e "CREATE DATABASE $db DEFAULT CHARACTER SET utf8mb4"
        if [ -f "$file" ]; then mariadb "$db" < "$file"; fi
    fi
    mariadb -e "GRANT ALL ON $db.* TO 'device'@'localhost'; GRANT ALL ON $db.* TO 'device'@'127.0.0.1';"
done

if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --daemonize yes --bind 127.0.0.1 >/dev/null
fi
echo "hosts up: mariadb, redis"
