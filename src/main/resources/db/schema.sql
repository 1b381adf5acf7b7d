-- Schema of the map tracker database (PostgreSQL), as the program's SQL uses it:
-- target updates (History window), events (Events window) and chat messages.
-- Safe to run again on an existing database.

DO $$
BEGIN
    IF NOT EXISTS (SELECT 1 FROM pg_type WHERE typname = 'target_update_type') THEN
        CREATE TYPE target_update_type AS ENUM ('NEW', 'MODIFIED', 'ROLLBACK');
    END IF;
END
$$;

CREATE TABLE IF NOT EXISTS targetupdate (
    pk          bigserial PRIMARY KEY,
    id          text NOT NULL,
    source      text NOT NULL,
    direction   double precision,
    typeid      integer NOT NULL,
    oldnewstate integer NOT NULL,
    latitude    double precision NOT NULL,
    longitude   double precision NOT NULL,
    height      double precision NOT NULL,
    speed       double precision NOT NULL,
    size        double precision NOT NULL,
    eventtime   timestamp NOT NULL,
    createdtime timestamp NOT NULL,
    data        jsonb,
    update_type target_update_type
);
CREATE INDEX IF NOT EXISTS targetupdate_eventtime_idx ON targetupdate (eventtime);

CREATE TABLE IF NOT EXISTS targetevent (
    pk          bigserial PRIMARY KEY,
    objecttime  timestamp NOT NULL,
    regtime     timestamp NOT NULL,
    eventtype   integer NOT NULL,
    object      text,
    parameter   text,
    messagetext text,
    hostid      text,
    data        jsonb,
    userlogin   text
);
CREATE INDEX IF NOT EXISTS targetevent_objecttime_idx ON targetevent (objecttime);

CREATE TABLE IF NOT EXISTS chatmessage (
    pk          bigserial PRIMARY KEY,
    messagetime timestamp NOT NULL,
    messagedata jsonb NOT NULL
);
