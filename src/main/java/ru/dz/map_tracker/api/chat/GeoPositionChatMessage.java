/*
 * Chat message that carries a map position together with a text comment.
 */
package ru.dz.map_tracker.api.chat;

import org.jxmapviewer.viewer.GeoPosition;

/**
 * Chat message with earth position.
 */
public class GeoPositionChatMessage extends AbstractChatMessage {
    private final String comment;
    private final GeoPosition position;

    public GeoPositionChatMessage(String comment, GeoPosition position) {
        this.comment = comment;
        this.position = position;
    }

    public String getComment() {
        return comment;
    }

    public GeoPosition getPosition() {
        return position;
    }

    @Override
    public String toString() {
        // Prints six decimals using the default locale. For example, 55.75, 37.62 and "base" give
        // "55.750000, 37.620000 (base)" where the decimal separator is a dot.
        return String.format("%f, %f (%s)",
                position.getLatitude(), position.getLongitude(), comment
                );
    }

}
