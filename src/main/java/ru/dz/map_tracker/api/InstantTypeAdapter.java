/*
 * Gson adapter that writes an Instant as epoch milliseconds and reads it back, so any precision
 * finer than a millisecond is dropped.
 */
package ru.dz.map_tracker.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.time.Instant;

public class InstantTypeAdapter extends TypeAdapter<Instant>
{
    @Override
    public void write(final JsonWriter out, final Instant value) throws IOException
    {
        // A null instant writes 0, which reads back as the epoch instant itself rather than as
        // null.
        long millis = 0;
        if( value != null )
            millis = value.toEpochMilli();
        out.value(millis);
    }

    @Override
    public Instant read(final JsonReader in) throws IOException
    {
        final long millis = in.nextLong();
        return Instant.ofEpochMilli(millis);
    }
}
