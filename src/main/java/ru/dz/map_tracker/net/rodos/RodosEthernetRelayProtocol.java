package ru.dz.map_tracker.net.rodos;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.udp.UdpClientProtocolDriver;

/**
 * Controls an Ethernet relay board over UDP.
 *
 * Relay command format (ASCII): "login password kN=S",
 * where N is the relay number and S is 1 (on) or 0 (off).
 */
public class RodosEthernetRelayProtocol extends UdpClientProtocolDriver {
    public static final int DISCOVER_PORT = 30303;
    public static final int DEFAULT_PORT = 8283;
    private String login;
    private String password;

    public RodosEthernetRelayProtocol(IProtocolOwner config, String login, String password) {
        super(config);
        this.login = login;
        this.password = password;
    }

    /**
     * Login and password stay empty until setLogin and setPassword are called.
     */
    public RodosEthernetRelayProtocol(IProtocolOwner config) {
        super(config);
        this.login="";
        this.password="";
    }

    @Override
    public String getDeviceName() {
        return getName();
    }

    /**
     * Datagrams from the board are read but ignored.
     */
    @Override
    protected void decode(byte[] ibuf) throws IOException {

    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * @param nRelay relay number
     * @param state true - on, false - off
     */
    public void setRelayState(int nRelay, boolean state) {
        // For example, login "user", password "pw", relay 3 and state true give "user pw k3=1".
        String cmd = String.format("%s %s k%d=%d",
                login, password, nRelay, state ? 1 : 0);
        // US_ASCII turns any non-ASCII character in the login or password into '?'.
        send(cmd.getBytes(StandardCharsets.US_ASCII));
    }


}
