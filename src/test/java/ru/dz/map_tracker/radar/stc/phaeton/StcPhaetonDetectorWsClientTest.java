package ru.dz.map_tracker.radar.stc.phaeton;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StcPhaetonDetectorWsClientTest {

    /**
     * A status reply (a result carrying "protocol-version") becomes the detector's status.
     */
    @Test
    void statusReplyReachesTheState() throws Exception {
        StcPhaetonDetector detector = new StcPhaetonDetector();
        StcPhaetonDetectorWsClient client = new StcPhaetonDetectorWsClient("127.0.0.1:1", detector);

        client.processIncomingText("{\"jsonrpc\":\"2.0\",\"id\":0,\"result\":"
                + "{\"protocol-version\":\"1.2\",\"server-version\":\"3.4\",\"state\":\"поиск\"}}");

        StcPhaetonDetectorStatusResult status = detector.getState().getStatus();
        assertEquals("1.2", status.protocolVersion);
        assertEquals("3.4", status.serverVersion);
        assertEquals("поиск", status.getShortStatus());
    }

    /**
     * A detection notification too weak to become a target still goes to the history.
     */
    @Test
    void detectionGoesToHistory() throws Exception {
        StcPhaetonDetector detector = new StcPhaetonDetector();
        detector.setAlertEnabled(false);
        StcPhaetonDetectorWsClient client = new StcPhaetonDetectorWsClient("127.0.0.1:1", detector);

        client.processIncomingText("{\"jsonrpc\":\"2.0\",\"method\":\"detection\",\"params\":"
                + "{\"object-identity\":\"DJI-1\",\"transmitter-carrier\":2440000000,\"detection-confidence\":0.1}}");

        assertEquals(1, detector.getState().getDetections().size());
    }
}
