/*
 * Serves one accepted socket connection on behalf of a listening driver. The constructor takes the
 * socket's streams and registers with the link's listener count. A receive thread then keeps
 * handing the input stream to the subclass's decode, while a send thread drains a bounded queue
 * that send fills from any thread. Both loops run only while the driver runs and checkConnection
 * passes; an I/O error in either calls disconnect, which closes the streams and socket and then
 * goes through stopDriver. The stopped flag lets stopDriver's teardown happen once, so the
 * listener count is decremented once and the send thread is interrupted once.
 */
package ru.dz.map_tracker.net.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.time.Instant;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 *
 * Driver based on socket connection. Output and input loops are running in separate threads and interact using lists.
 *
 */
public abstract class TcpAcceptProtocolDriver extends AbstractProtocolDriver {

    private static final Logger log = Logger.getLogger(TcpAcceptProtocolDriver.class.getName());

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;
    private final TcpListenProtocolDriver link;
    /**
     * Guards stopDriver so its teardown runs at most once, even when both loops and an outside
     * caller stop the driver.
     */
    private final AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Set by startSendLoop and read by stopDriver on another thread, hence volatile; while it is
     * still null, stopDriver has no thread to interrupt.
     */
    private volatile Thread sendThread;

    public TcpAcceptProtocolDriver(Socket socket, TcpListenProtocolDriver link) throws IOException {
        super( link.getOwner() );
        this.socket = socket;
        this.link = link;
        in = socket.getInputStream();
        out = socket.getOutputStream();
        // Paired with the decrement in stopDriver, so this connection counts toward the listener's
        // total from construction until the first stop.
        link.incrementListeners();
    }

    public InetAddress getPeerAddress(){
        return socket.getInetAddress();
    }

    @Override
    public void stopDriver() {
        // compareAndSet lets only the first caller through; a later call from disconnect or
        // another thread returns at once.
        if( !stopped.compareAndSet(false, true) )
            return;
        super.stopDriver();
        link.decrementListeners();
        Thread st = sendThread;
        // Wakes the send thread if it is blocked in sendQ.take(), which would otherwise wait for a
        // packet that may never come.
        if( st != null )
            st.interrupt();
        onDisconnected();
    }

    /** Closes the socket, so the peer sees the link end. */
    @Override
    protected void onStop() {
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    protected void disconnect(){
        try {
            if(in != null )
                in.close();
            if(socket != null )
                socket.close();
            // Reached only when both closes succeed; an IOException from either close skips
            // stopDriver.
            stopDriver();
        } catch (IOException e) {
        }
    }
    
    /**
     * Called by both loops and synchronized, so only one thread at a time tests the socket and, on
     * a dead link, logs the event and disconnects. Returning false lets the caller's loop end.
     */
    private synchronized boolean checkConnection(){
        if( socket == null || !socket.isConnected() || socket.isInputShutdown() ) {
            ErrorLogDialog.addEvent(new TargetEvent(EventType.Message,
                    getName(),
                    Instant.now(),
                    socket.getInetAddress().toString(),
                    "Отключение"));
            disconnect();
            return false;
        }
        return true;
    }


    /**
     * parse data from input stream and decode it's content.
     *
     * @throws IOException is connection problem occurs.
     */
    public void readInput() throws IOException {

        try {
            if( log.isLoggable(Level.FINER))
                log.finer(getName()+" got packet");

            // How much one call consumes is up to the subclass; each call that returns without an
            // exception counts as one received message.
            decode(in);

            incrementRecvMessages();

        } catch (IOException e) {
            log.fine(getName() +" decode() exception " + e);
            // The IOException is handled here rather than thrown, so recvLoop re-tests isRunning
            // and checkConnection before it reads again.
            disconnect();
        }
    }

    /**
     * parse bytes from @in
     * @param in stream to read from
     * @throws IOException in case of any I/O errors
     */
    protected abstract void decode(InputStream in) throws IOException;

    /**
     * Holds at most 1000 pending packets; send never blocks, and a packet offered to a full queue
     * is dropped with an error entry.
     */
    private final BlockingQueue<byte[]> sendQ = new ArrayBlockingQueue<>(1000);

    /** from any thread
     * 
     * @param ba data to send
     */
    public void send(byte[] ba) {
	if( !sendQ.offer(ba) )
		ErrorLogDialog.addError(getName()+" send Q overflow, command failed");
    }

    // -------------------------------------------------
    // loops in separates thread
    // -------------------------------------------------

    private void sendLoop() {
        // onConnected is signalled from the send thread as it starts, before any packet is
        // written.
        onConnected();

        while( isRunning() && checkConnection() ) {
            try {
	            byte[] ba = sendQ.take();
	            // Its result is not used here; if it disconnected, the write below raises the
	            // IOException that ends the loop.
	            checkConnection();
	            out.write(ba);
                        incrementSentMessages();
            } catch (InterruptedException e) {
                // An interrupt after stop ends the loop; otherwise it is logged and the loop keeps going.
                if( !isRunning() )
                    break;
                ErrorLogDialog.addException(e);
            } catch (IOException e) {
                // A failed write ends the connection; the packet being written is lost, and
                // anything still in sendQ stays unsent.
                disconnect();
                break;
            }
        }
    }

    @Override
    protected final void startSendLoop(){
        Thread t = new Thread( ()-> sendLoop() );
        // Stored before start so that stopDriver can interrupt this thread.
        sendThread = t;
        // As a daemon, the thread does not keep the JVM alive at exit.
        t.setDaemon(true);
        t.setName("Send: "+ getName());
        t.start();
    }

    @Override
    protected final void startRecvLoop(){
        Thread t = new Thread( this::recvLoop);
        t.setDaemon(true);
        t.setName("Recv: "+ getName());
        t.start();
    }

    private void recvLoop() {
        while( isRunning() && checkConnection() ) {
            // Each pass reads once through readInput, and the loop condition re-checks the link
            // before every read.
            ErrorLogDialog.logException(this::readInput);
        }
    }
}
