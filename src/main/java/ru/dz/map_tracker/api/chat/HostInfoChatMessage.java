/*
 * Chat message announcing a node. It takes the saved chat user name and the local machine name
 * when built, and prints them with the host from its id.
 */
package ru.dz.map_tracker.api.chat;

import java.net.InetAddress;
import java.net.UnknownHostException;

import ru.dz.map_tracker.SavedState;

public class HostInfoChatMessage extends AbstractChatMessage {
    private final String userName = SavedState.get().chatName;
    private String hostName;

    public HostInfoChatMessage() {
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            // If the local host lookup fails, "?" is shown as the address.
            hostName = "?";
        }
    }

    public String getUserName() {
        return userName;
    }

    @Override
    public String toString() {
        return String.format("Узел %s в сети, имя %s, адрес %s ",
                getId().getHost(), userName, hostName
                );
    }
}
