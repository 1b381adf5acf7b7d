/*
 * Keeps a client connection to the owner's address and port and copies incoming bytes into a
 * circular buffer that other code reads through getBuffer. Only a receive thread is started; the
 * send-loop hook does nothing. Each pass of that thread checks the socket, reconnecting with
 * one-second retries on refused connections. It then reads whatever bytes have arrived into a
 * scratch array and writes that many into the buffer. End of stream or a read error calls
 * onDisconnected and reconnects, and the status-bar message stays active while the link is down.
 */
package ru.dz.map_tracker.net.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.time.Instant;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.bar.MsgBarIconErrorMessage;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.CircularByteBuffer;

/**
 *
 * Driver based on socket connection. Incoming bytes are read in a separate thread into a circular buffer.
 *
 */
public abstract class TcpCircularBufferProtocolDriver extends AbstractProtocolDriver {

    private static final Logger log = Logger.getLogger(TcpCircularBufferProtocolDriver.class.getName());
    
    private Socket socket;
    private InputStream in;

    /**
     * Active from construction until the first connect, and active again whenever checkConnection
     * finds the link down.
     */
    private MsgBarIconErrorMessage msg = null; // error message appears if no connect to equipment
    private final IProtocolOwner config;
    private final CircularByteBuffer buffer;
    /**
     * Scratch array the same size as the circular buffer, so one read brings in at most that many
     * bytes.
     */
    private final byte[] buf;
    public TcpCircularBufferProtocolDriver(IProtocolOwner config, int size) {
        super(config);
        this.config = config;
        msg = new MsgBarIconErrorMessage(getName()+": нет связи - " + config.getAddress());
        msg.setActive(true);
        buffer = new CircularByteBuffer(size);
        buf = new byte[size];
    }

    @Override
    public void stopDriver() {
        buffer.stop();
        super.stopDriver();
        // Closing the socket makes a blocked in.read throw; readInput then calls reconnect, which
        // returns without connecting because the driver is no longer running.
        disconnect();
    }

    @Override
    public boolean isConnected(){
        if( socket != null && socket.isConnected() && !socket.isClosed() )
            return true;
        return false;
    }

    private void reconnect() throws IOException {
        disconnect();

        // When stopped, it returns with socket and in still referring to the closed objects.
        if( !isRunning() )
            return;

        while( isRunning() ){
            try {
                socket = new Socket(config.getAddress(), config.getPort());
                if(socket == null)
                    continue;
            } catch (ConnectException e) {
                // Only a refused connection is retried, once a second; any other IOException
                // propagates out of reconnect.
                sleep(1000);
                continue;
            }
            break;
        }
        in = socket.getInputStream();
        onConnected();
        msg.setActive(false);
    }

    protected void disconnect(){
        try {
            if(in != null )
                in.close();
            if(socket != null )
                socket.close();
        } catch (IOException e) {}
    }

    private void checkConnection() throws IOException {
        // socket is null before the first connect and after requestReconnect, so these cases also
        // take the reconnect path.
        if( socket == null || !socket.isConnected() || socket.isInputShutdown() ) {
            msg.setActive(true);
            onDisconnected();
            sleep(1000);
            log.info(getName()+" checkConnection() reconnect to " + config.getAddress() + ":" + config.getPort() );
            ErrorLogDialog.addEvent(new TargetEvent(EventType.Message,
                    getDeviceName(),
                    Instant.now(),
                    config.getAddress()+":"+config.getPort(),
                    "Переподключение"));
            reconnect();
        }
    }

    protected void requestReconnect() {
        disconnect();
        // Clearing the field makes the receive thread's next checkConnection take the reconnect
        // branch.
        socket = null;
    }

    @Override
    protected final void startSendLoop(){
    }

    @Override
    protected final void startRecvLoop(){
        Thread t = new Thread( this::recvLoop);
        t.setDaemon(true);
        t.setName("Recv: "+ getName());
        t.start();
    }

    private void recvLoop() {
        while( isRunning() ) {
            ErrorLogDialog.logException(this::readInput);
        }
    }

    /**
     * read available bytes from the socket into the circular buffer.
     *
     * @throws IOException is connection problem occurs.
     */
    private void readInput() throws IOException {

        checkConnection();

        try {
            log.finest(getName()+" wait for packet");
            // Blocks until data arrives; len is the count actually read, from 1 up to buf.length,
            // or -1 at end of stream.
            int len = in.read(buf);

            if( len < 0 ){
                sleep(100);
                log.info(getName()+" socket disconnected");
                onDisconnected();
                reconnect();
                return;
            }

            // Passing len keeps only the bytes just read; for example, 10 bytes read into a
            // 4096-byte array add 10 bytes to the buffer.
            buffer.write(buf, len);

            incrementRecvMessages();

        } catch (IOException e) {
            // After a read error the thread pauses 100 ms, then reconnects in place; the next
            // readInput uses the new socket.
            sleep(100);
            log.severe(getName() +" decode() exception " + e);
            onDisconnected();
            reconnect();
        }
    }

    public CircularByteBuffer getBuffer() {
        return buffer;
    }

}
