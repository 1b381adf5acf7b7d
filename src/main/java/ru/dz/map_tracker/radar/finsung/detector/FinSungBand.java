/*
 * Holds one detector band setting (frequency, count, gain) and reads or writes it as a 12-byte
 * record: a float followed by two ints, at the buffer's current position and in the buffer's byte
 * order.
 */
package ru.dz.map_tracker.radar.finsung.detector;

import java.nio.ByteBuffer;

public class FinSungBand {

    private float   frequency;
    private int     count;
    private int     gain;

    /**
     * Advances the buffer by 12 bytes; it throws BufferUnderflowException if fewer remain.
     */
    public FinSungBand(ByteBuffer buf)
    {
        frequency = buf.getFloat();
        count = buf.getInt();
        gain = buf.getInt();
    }


    public FinSungBand( float frequency, int count, int gain )
    {
        this.frequency = frequency;
        this.count = count;
        this.gain = gain;
    }

    /**
     * Makes an independent copy, so later setter calls on either object do not affect the other.
     */
    public FinSungBand( FinSungBand src )
    {
        frequency = src.frequency;
        count = src.count;
        gain = src.gain;
    }

    @Override
    public String toString() {
        return String.format("FinSungBand [frequency=%s, count=%s, gain=%s]", frequency, count, gain);
    }

    /**
     * Writes in the same field order the ByteBuffer constructor reads, so encode then decode
     * round-trips.
     */
    public void encode( ByteBuffer buf )
    {
        buf.putFloat(frequency);
        buf.putInt(count);
        buf.putInt(gain);
    }


    public float getFrequency() {
        return frequency;
    }


    public int getCount() {
        return count;
    }


    public int getGain() {
        return gain;
    }


    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }


    public void setCount(int count) {
        this.count = count;
    }


    public void setGain(int gain) {
        this.gain = gain;
    }

    /**
     * Only a strictly positive gain enables the band; zero or negative gain means disabled.
     */
    public boolean isEnabled()
    {
        if( gain > 0 )
            return true;
        return false;
    }


}
