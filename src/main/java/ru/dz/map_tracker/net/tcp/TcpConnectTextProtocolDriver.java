package ru.dz.map_tracker.net.tcp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import ru.dz.map_tracker.net.IProtocolOwner;

/**
 * handler for TCP/IP protocols where requests and replies are short plain text strings
 *
 */
public abstract class TcpConnectTextProtocolDriver extends TcpConnectProtocolDriver {

    /**
     * Tied to one connection's stream. It is cleared on disconnect so the next decode wraps the
     * new stream and does not reuse buffered bytes.
     */
    private BufferedReader reader = null;

    public  TcpConnectTextProtocolDriver(IProtocolOwner server ) {
        super(server);
    }

    @Override
    protected void onDisconnected() {
        super.onDisconnected();
        reader = null;
    }
    
    @Override
    protected void decode(InputStream in) throws IOException {
        if( reader == null )
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

        if( reader == null )
            throw new IOException("Can't build BufferedReader in ChatClient");

        // Blocks until \n, \r or \r\n. A read timeout surfaces as SocketTimeoutException, which
        // readInput ignores.
        String line = reader.readLine();
        // null means end of stream: the peer closed the connection.
        if( line == null ){
            sleep(50);
            disconnect();
            return;
        }
        decodeIncomingLine(line);
    }

    /** line of characters were read from socket
     *
     * @param line line without terminator chars e.g. \n or \r\n
     */
    protected abstract void decodeIncomingLine(String line);
}
