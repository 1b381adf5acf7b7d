/*
 * Wraps a plain client socket whose connect and disconnect are driven by a TcpClientStateMachine
 * instead of by loops of its own. Starting the driver starts the machine if needed and requests
 * its start state. Stopping and restarting are likewise requests to the machine, which calls back
 * executeStart and executeStop. executeStart connects, retrying each second on a refused
 * connection while the driver runs, then calls onConnected and hides the status-bar message.
 * disconnect closes and clears the socket and shows the message again.
 */
package ru.dz.map_tracker.net.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.Socket;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.net.AbstractDriver;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.bar.MsgBarIconErrorMessage;

/**
 *
 * Driver based on socket connection, started and stopped by a TcpClientStateMachine.
 *
 */
public class TcpClientProtocolDriver extends AbstractDriver {

    private static final Logger log = Logger.getLogger(TcpClientProtocolDriver.class.getName());

    private Socket socket;
    private InputStream in; // NOSONAR unused yet
    private OutputStream out; // NOSONAR unused yet

    private MsgBarIconErrorMessage msg = null;// error message appears if no connect to equipment
    private final IProtocolOwner config;
    /**
     * Built with this driver, so the machine's callbacks act on this instance; its constructor
     * requests the stop state.
     */
    private final TcpClientStateMachine sm = new TcpClientStateMachine(this);

    public TcpClientProtocolDriver(IProtocolOwner o) {
        super(o);
        config = o;
        msg = new MsgBarIconErrorMessage(getName()+": нет связи - " + config.getAddress());
        msg.setActive(true);
    }

    // called by SM
    public void executeStop() {
        // Once the driver is no longer running, the state machine itself is stopped too; a stop
        // while running only closes the socket.
        if( !isRunning() )
            sm.stop();
        disconnect();
    }

    // called by SM
    public void executeStart() {
        try {
            connect();
        } catch (IOException e) {
            // A connect error other than refusal is printed and not rethrown, so the machine's
            // callback returns normally.
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        // The machine is started only once; later starts just request the start state again.
        if(!sm.isRunning())
            sm.start();
        sm.requestStart();
    }

    public void requestRestart() {
        sm.requestRestart();
    }

    @Override
    public void onStop() {
        sm.requestStop();
    }

    @Override
    public boolean isConnected(){
        if( socket != null && socket.isConnected() )
            return true;
        return false;
    }

    @Override
    public String getDeviceName() {
        return getName();
    }

    private void connect() throws IOException {
        // No connection is made unless Main reports that it is running.
        if( !Main.isRunning() )
            return;
        // An open socket is closed first, so each start replaces the connection instead of reusing
        // it.
        if( isConnected() )
            disconnect();
        if( !isRunning() )
            return;

        while( isRunning() ){
            try {
                socket = new Socket(config.getAddress(), config.getPort());
                if(socket == null)
                    continue;
            } catch (ConnectException e) {
                sleep(1000);
                continue;
            }
            break;
        }
        // A null socket here means the loop exited because the driver stopped before any socket
        // was created.
        if( socket == null )
            return;
        in = socket.getInputStream();
        out = socket.getOutputStream();
        if( in == null )
            throw new NullPointerException();

        log.fine(getName() +" "+ config.getAddress().getHostAddress()+ " connect");

        onConnected();
        msg.setActive(false);
    }

    protected void disconnect(){
        log.fine(getName() +" "+ config.getAddress()+ " disconnect");
        try {
            if( socket != null )
                socket.close();
            socket = null;
        } catch (IOException e) {
        }
        // The message is shown even when no socket was open.
        msg.setActive(true);
    }

}
