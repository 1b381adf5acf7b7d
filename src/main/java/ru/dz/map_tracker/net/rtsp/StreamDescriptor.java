package ru.dz.map_tracker.net.rtsp;

/**
 * One media section of an SDP description.
 */
public class StreamDescriptor {
    /** "video", "audio", ... */
    String media;
    /** Last part of the a=control attribute, e.g. "trackID=1", appended to the URL in SETUP. */
    String trackId;
}
