package ru.dz.map_tracker.radar.vector.radar;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;

import org.junit.jupiter.api.Test;

class DataItemTest {

    /**
     * A "data" datagram of the radar is read with its time stamp and cfar cells.
     */
    @Test
    void dataDatagramIsRead() {
        String datagram = "{\"type\":\"data\",\"ts\":1750840459100,"
                + "\"targets\":{\"650\":{\"id\":650,\"lat\":55.7,\"lon\":37.6,\"speed\":3.5,\"trackID\":572}},"
                + "\"cfar\":[{\"x\":12,\"y\":7,\"amp\":33.5}]}";

        DataItem d = new DataItem(JsonParser.parseString(datagram).getAsJsonObject());

        assertEquals(1750840459100L, d.timeStamp.toEpochMilli());
        assertEquals(1, d.cfarItems.size());
        assertEquals(12, d.cfarItems.get(0).x);
        assertEquals(7, d.cfarItems.get(0).y);
    }
}
