#!/usr/bin/env bash
# Sets up the PostgreSQL database the program connects to by default
# (jdbc:postgresql://127.0.0.1:5432/arierguard, user arierguard, empty password):
# installs PostgreSQL from Debian packages when missing, starts a server as the postgres user,
# lets arierguard in from 127.0.0.1 without a password, creates the role, the database and the
# tables from src/main/resources/db/schema.sql. Safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."
export PATH="$PATH:/usr/sbin:/sbin"

DB=arierguard
ROLE=arierguard
PORT=5432
SCHEMA=src/main/resources/db/schema.sql

as_root() { if [ "$(id -u)" = 0 ]; then "$@"; else sudo "$@"; fi; }
as_pg() { as_root runuser -u postgres -- "$@"; }

if ! ls /usr/lib/postgresql/*/bin/postgres >/dev/null 2>&1; then
	as_root apt-get update
	DEBIAN_FRONTEND=noninteractive as_root apt-get install -y postgresql
fi
PGBIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
VERSION=$(basename "$(dirname "$PGBIN")")

SOCK=/var/run/postgresql
command -v pg_ctlcluster >/dev/null || SOCK=/tmp
if ! "$PGBIN/pg_isready" -q -h 127.0.0.1 -p "$PORT"; then
	if [ "$SOCK" != /tmp ]; then
		# Debian layout: the package usually creates cluster "main"; create it when it is not there.
		if ! pg_lsclusters -h | awk '{print $1"/"$2}' | grep -qx "$VERSION/main"; then
			as_root pg_createcluster "$VERSION" main -p "$PORT"
		fi
		as_root pg_ctlcluster "$VERSION" main start
	else
		# Plain layout: a data directory under /tmp, owned by postgres.
		DATA=/tmp/pgdata
		if [ ! -f "$DATA/PG_VERSION" ]; then
			as_root install -d -o postgres -m 700 "$DATA"
			as_pg "$PGBIN/initdb" -D "$DATA" -U postgres --auth-local=trust --auth-host=scram-sha-256
		fi
		as_pg "$PGBIN/pg_ctl" -D "$DATA" -l "$DATA/server.log" -o "-p $PORT -k /tmp" start
	fi
	for _ in $(seq 30); do "$PGBIN/pg_isready" -q -h 127.0.0.1 -p "$PORT" && break; sleep 1; done
fi

psql_pg() { as_pg "$PGBIN/psql" -w -h "$SOCK" -p "$PORT" -U postgres -v ON_ERROR_STOP=1 -Atq "$@"; }

# The program connects with an empty password: trust this role on its own database over loopback.
# pg_hba.conf is read top-down, so the lines go first.
HBA=$(psql_pg -c 'SHOW hba_file')
if ! as_root grep -q "^host $DB $ROLE 127.0.0.1/32 trust" "$HBA"; then
	as_root sed -i "1i host $DB $ROLE 127.0.0.1/32 trust\nhost $DB $ROLE ::1/128 trust" "$HBA"
	psql_pg -c 'SELECT pg_reload_conf()' >/dev/null
fi

if [ -z "$(psql_pg -c "SELECT 1 FROM pg_roles WHERE rolname = '$ROLE'")" ]; then
	psql_pg -c "CREATE ROLE $ROLE LOGIN"
fi
if [ -z "$(psql_pg -c "SELECT 1 FROM pg_database WHERE datname = '$DB'")" ]; then
	psql_pg -c "CREATE DATABASE $DB OWNER $ROLE"
fi

# Tables are created as the program's user, so it owns them.
PGOPTIONS="-c client_min_messages=warning" "$PGBIN/psql" -h 127.0.0.1 -p "$PORT" -U "$ROLE" -d "$DB" -v ON_ERROR_STOP=1 -q -f "$SCHEMA"
echo "PostgreSQL ready: jdbc:postgresql://127.0.0.1:$PORT/$DB (user $ROLE)"
