/*
 * A TCP driver that writes a WebSocket upgrade request by hand on connect. On every timer tick it
 * then sends a JSON path subscription and prints any text that comes back.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import java.io.IOException;
import java.io.InputStream;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;

@Deprecated
public class StcVenatorDroneProtocolDriver extends TcpConnectProtocolDriver {
    private final String path;

    public StcVenatorDroneProtocolDriver(IProtocolOwner config, String path) {
        super(config);
        
        this.path = path;
    }

    @Override
    protected void decode(InputStream in) throws IOException {
        // Each call makes one read of up to 1024 bytes. A result of -1 means the peer closed and
        // stops the driver, 0 waits 100 ms, and anything else is printed as text in the platform
        // charset.
        byte[] buf = new byte[1024];
        int len = in.read(buf);
        if(len < 0) {
            stopDriver();
            System.out.println("DISCONNECTED");
            return;
        }
        if(len == 0) {
            Main.sleep(100);
            return;
        }
        
        String s = new String(buf,0,len);
        System.out.println("RESPONCE = '"+s+"'");
    }

    @Override
    public String getDeviceName() {
        return getName();
    }

    @Override
    protected void onConnected() {
        super.onConnected();
        // hand-made websocket upgrade request
        String req = "GET / HTTP/1.1\r\nHost: localhost:55557\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Key: dGhlIHNhbXBsZSBub25jZQ==\r\nSec-WebSocket-Version: 13\r\n\r\n";
        
        System.out.println("req = '"+req+"'");
        
        send(req);
    }

    @Override
    protected void onTimer() {
        // The subscription is sent again on every tick and ends in CRLF.
        String req = "{ \"path\": \""+path+"\" }\r\n";
        System.out.println("req = '"+req+"'");
        
        send(req);
    }
    
    
}
