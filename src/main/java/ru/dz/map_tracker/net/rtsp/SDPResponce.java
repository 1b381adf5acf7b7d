package ru.dz.map_tracker.net.rtsp;

import java.util.ArrayList;
import java.util.List;

/**
 * Media sections of an SDP description (RFC 4566) received in reply to DESCRIBE.
 */
public class SDPResponce {
    private final List<StreamDescriptor> streams = new ArrayList<>();

    public SDPResponce(String sdp) {
        StreamDescriptor cur = null;
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                cur = new StreamDescriptor();
                cur.media = line.substring(2).split(" ")[0];
                streams.add(cur);
            } else if (cur != null && line.startsWith("a=control:")) {
                String c = line.substring("a=control:".length()).strip();
                cur.trackId = c.substring(c.lastIndexOf('/') + 1);
            }
        }
    }

    public StreamDescriptor getVideoStreamDescriptor() {
        return streams.stream().filter(s -> "video".equals(s.media)).findFirst().orElse(null);
    }
}
