/*
 * Gson adapter that stores a java.awt.Color as one packed ARGB integer and reads it back with the
 * alpha byte kept.
 */
package ru.dz.map_tracker.api;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.awt.Color;
import java.io.IOException;

public class ColorTypeAdapter extends TypeAdapter<Color>
{
    @Override
    public void write(final JsonWriter out, final Color value) throws IOException
    {
        // A null color writes 0, which reads back as fully transparent black rather than as null.
        int rgb = 0;
        if( value != null )
            rgb = value.getRGB();
        out.value(rgb);
    }

    @Override
    public Color read(final JsonReader in) throws IOException
    {
        int rgb = in.nextInt();
        return new Color(rgb, true);
    }
}
