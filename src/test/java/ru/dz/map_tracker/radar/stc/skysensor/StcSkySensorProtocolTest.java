package ru.dz.map_tracker.radar.stc.skysensor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.junit.jupiter.api.Test;

import ru.cyvonor.rdmp.RdmpInfoPacket.InfoPacket;
import ru.cyvonor.rdmp.SkySensor;

class StcSkySensorProtocolTest {

    /**
     * A SkySensorReport with an analyse result, framed as the sensor sends it, lands in the
     * detection history.
     */
    @Test
    void analyseResultGoesToHistory() throws Exception {
        SkySensor.SkySensorReport report = SkySensor.SkySensorReport.newBuilder()
                .setAnalyseResult(SkySensor.AnalyseResult.newBuilder()
                        .setObject("БПЛА")
                        .setCarrier(2_440_000_000L)
                        .setBandwidth(10_000_000L))
                .build();
        byte[] info = InfoPacket.newBuilder().setType(2113537).setId(1).setData(report.toByteString()).build().toByteArray();

        ByteBuffer frame = ByteBuffer.allocate(14 + info.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(info.length).putLong(0).putShort((short) 0x0A01).put(info);

        StcSkySensor sensor = new StcSkySensor();
        sensor.setAlertEnabled(false);
        new StcSkySensorProtocol(sensor).decode(new ByteArrayInputStream(frame.array()));

        assertEquals(1, sensor.getState().getDetections().size());
        StcSkyAnalyseResult r = sensor.getState().getDetections().get(0);
        assertEquals("БПЛА", r.getObject());
        assertEquals(2_440_000_000L, r.getCarrier());
    }

    /**
     * A frame whose 14-byte header arrives in two TCP pieces (6 and 8 bytes, then the body) is read
     * whole.
     */
    @Test
    void headerSplitInTwoPieces() throws Exception {
        SkySensor.SkySensorReport report = SkySensor.SkySensorReport.newBuilder()
                .setAnalyseResult(SkySensor.AnalyseResult.newBuilder().setObject("БПЛА"))
                .build();
        byte[] info = InfoPacket.newBuilder().setType(2113537).setId(1).setData(report.toByteString()).build().toByteArray();
        byte[] frame = ByteBuffer.allocate(14 + info.length).order(ByteOrder.LITTLE_ENDIAN)
                .putInt(info.length).putLong(0).putShort((short) 0x0A01).put(info).array();

        StcSkySensor sensor = new StcSkySensor();
        sensor.setAlertEnabled(false);
        new StcSkySensorProtocol(sensor).decode(new SequenceInputStream(
                new ByteArrayInputStream(frame, 0, 6), new ByteArrayInputStream(frame, 6, frame.length - 6)));

        assertEquals(1, sensor.getState().getDetections().size());
    }
}
