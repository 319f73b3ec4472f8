#!/usr/bin/env bash
# Starts MariaDB for a run of the program or its tests (when it is not already answering), with the settings the
# code's SQL needs, then creates the database and its user and loads db/schema.sql and db/seed.sql.
# The data folder is $SBGL_DB_DIR (default: sbgl-mariadb in the temporary folder); host, port, database, user and
# password come from src/main/resources/db.properties.
set -eu
here=$(cd "$(dirname "$0")" && pwd)
prop() { sed -n "s/^$1=//p" "$here/../src/main/resources/db.properties"; }
port=$(prop db.port); name=$(prop db.name); user=$(prop db.user); password=$(prop db.password)
dir=${SBGL_DB_DIR:-${TMPDIR:-/tmp}/sbgl-mariadb}
sock="$dir/mysqld.sock"
client() { mariadb --protocol=socket -S "$sock" -uroot "$@"; }

if ! client -e 'select 1' >/dev/null 2>&1; then
  if [ ! -d "$dir/data/mysql" ]; then
    mkdir -p "$dir/data"
    mariadb-install-db --user="$(id -un)" --datadir="$dir/data" --auth-root-authentication-method=socket >"$dir/install.log" 2>&1
  fi
  nohup mariadbd --no-defaults --user="$(id -un)" --datadir="$dir/data" --socket="$sock" --port="$port" \
    --bind-address=127.0.0.1 --lower_case_table_names=1 --character-set-server=utf8mb4 \
    --pid-file="$dir/mysqld.pid" --log-error="$dir/error.log" >/dev/null 2>&1 &
  for i in $(seq 1 60); do client -e 'select 1' >/dev/null 2>&1 && break; sleep 1; done
  client -e 'select 1' >/dev/null || { echo "MariaDB did not start; see $dir/error.log"; exit 1; }
fi

client <<SQL
CREATE DATABASE IF NOT EXISTS \`$name\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password';
CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$password';
GRANT ALL ON \`$name\`.* TO '$user'@'localhost';
GRANT ALL ON \`$name\`.* TO '$user'@'127.0.0.1';
SQL
client "$name" < "$here/schema.sql"
client "$name" < "$here/seed.sql"
echo "MariaDB is up on 127.0.0.1:$port with database $name"
