package ru.dz.map_tracker.api.chat;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Common interface for chat connections for sending messages. Message
 * sender does not actually know what network connection is being
 * used.
 */
public interface IChatConnection {

    static byte[] newline = { '\n' };

    void send(byte[] buf);

    default public void sendMessage(AbstractChatMessage m) {
        // Messages that originated on the remote host of this connection are not sent back to it,
        // which stops them from looping.
        if(isFromRemoteHost(m)) return;

        String s = m.saveToJson();

        // One message per line: UTF-8 JSON followed by a newline, matching the line-by-line reader
        // on the receiving side.
        send(s.getBytes(StandardCharsets.UTF_8));
        send(newline);
    }

    default void sendMessages(List<AbstractChatMessage> msgs) {
        for(AbstractChatMessage s : msgs) {
            sendMessage(s);
        }
    }

    /**
     * This one allows storing HostInfoChatMessage got from remote
     * connection to prevent looping messages back to it.
     * @param hi new host information from remote side.
     */
    void setHostInfo(HostInfoChatMessage hi);

    /**
     * @return incoming host info or null if it is missing
     */
    HostInfoChatMessage getHostInfo();

    default boolean isFromRemoteHost(AbstractChatMessage m) {
        HostInfoChatMessage hi = getHostInfo();
        // Until the remote side's host info has arrived, nothing is treated as coming from it, so
        // everything is sent.
        if(hi == null) return false;
        return m.isFromHost(hi.getId().getHost());
    }

}
