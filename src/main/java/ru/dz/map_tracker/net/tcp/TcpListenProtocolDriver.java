package ru.dz.map_tracker.net.tcp;

import java.io.IOException;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Base for drivers that accept TCP connections on a fixed port and hand each one to
 * serveIncomingConnection; there is no shared send loop.
 */
public abstract class TcpListenProtocolDriver extends AbstractProtocolDriver {

    private static final Logger log = Logger.getLogger(TcpListenProtocolDriver.class.getName());
    private ServerSocket serverSocket = null;
    private final int port;
    private int childrenCount = 0;

    public TcpListenProtocolDriver(int port, IProtocolOwner config) {
        super(config);
        this.port = port;
    }

    @Override
    protected void startSendLoop() { }

    @Override
    protected void startRecvLoop() {
        Thread t = new Thread(this::listenLoop);
        t.setDaemon(true);
        t.setName("Accept: "+getName());
        t.start();
    }

    /**
     * Runs while the driver is running: opens the server socket lazily, so after any error the
     * socket is closed and reopened on the next pass, 100 ms later; closes it when the driver stops.
     */
    private void listenLoop() {
        while(isRunning()) {
            try {
                if(serverSocket == null) {
                    start();
                }
                listen();
            } catch (Throwable e) {
                if(isRunning()) // else onStop closed the socket under accept()
                    ErrorLogDialog.addException(e);
                stop();
            }
            sleep(100);
        }
        stop(); // a pass that began before onStop may have reopened the socket
    }


    /**
     * On a bind failure serverSocket stays null and the driver is stopped, so listen returns at
     * once and the loop ends.
     */
    private void start() throws Exception {
        try {
            serverSocket = new ServerSocket(port);
            // The 2 s accept timeout lets the loop notice isRunning turning false without waiting
            // for a client.
            serverSocket.setSoTimeout(2000);
        } catch (BindException e) {
            ErrorLogDialog.addError(getName() + ": Can't bind to port "+port+", stop");
            stopDriver();
        }
    }

    /** Closes the server socket at once, so a driver started right after can bind the port. */
    @Override
    protected void onStop() {
        stop();
    }

    private void stop() {
        if(serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException e) { /* ignore */  }
            serverSocket = null;
        }
    }

    // Listen for one connection
    private void listen() throws IOException {

        if(serverSocket == null)
            return;

        try {
            log.fine(getName()+" wait for connection");
            Socket clientSocket = serverSocket.accept();
            log.fine(getName()+" accepted connection, start server");

            if (clientSocket != null) {
                // Runs on the accept thread; no further connection is accepted until this call
                // returns.
                serveIncomingConnection(clientSocket);
            }
        } catch (SocketTimeoutException e) {
            // no connection within the accept timeout, try again
        }
    }

    protected abstract void serveIncomingConnection(Socket clientSocket);

    /**
     * Counts connections being served; isConnected reports true while the count is above zero.
     */
    public synchronized void incrementListeners() {
        childrenCount++;
    }

    public synchronized void decrementListeners() {
        childrenCount--;
    }

    /**
     * Unsynchronized read, so it may lag behind concurrent increments and decrements.
     */
    public int getChildrenCount() {
        return childrenCount;
    }

    @Override
    public boolean isConnected() {
        if(childrenCount>0)
            return true;
        return false;
    }
}
