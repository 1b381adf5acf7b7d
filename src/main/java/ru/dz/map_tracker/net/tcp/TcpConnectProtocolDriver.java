/*
 * Keeps a client connection to the owner's address and port, with a receive thread and an
 * asynchronous send engine, and hands incoming data to the subclass's decode. Before every read,
 * and before a send when the link is in doubt, checkConnection decides under the write lock
 * whether to reconnect. It reconnects on a pending request, on a dead socket, or, when a subclass
 * enables it, on too long a gap since the last received message. processReconnect closes the old
 * socket, retries the connect a limited or unlimited number of times, and calls
 * onFailedToReconnect if no attempt succeeds. Reads and writes hold the read lock, so they may
 * overlap each other but not a reconnect. I/O errors in either thread only record a reconnect
 * reason, which the next check acts on.
 */
package ru.dz.map_tracker.net.tcp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.net.AsyncSendEngine;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.bar.MsgBarIconErrorMessage;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 *
 * Driver based on socket connection. Output and input loops are running in separate threads and interact using lists.
 *
 */
public abstract class TcpConnectProtocolDriver extends AbstractProtocolDriver {
	/**
	 * Used both as the connect timeout and as the read timeout, in milliseconds; a read idle for 5
	 * s ends with SocketTimeoutException, which readInput treats as no packet.
	 */
	private static final int DEFAULT_SOCKET_READ_TIMEOUT = 5000;
	private static final Logger log = Logger.getLogger(TcpConnectProtocolDriver.class.getName());
    
    private volatile Socket socket;
    private volatile InputStream in;
    private volatile OutputStream out;
    private MsgBarIconErrorMessage msg = null; // error message appears if no connect to equipment
    private final IProtocolOwner config;
    
    /**
     * Epoch milliseconds reset by onStart, by each connect and by each decoded message;
     * checkConnection measures the idle gap from it.
     */
    private long receiveTimoutStartFrom = 0L;
	/**
	 * Write lock for checking and replacing the socket, read lock for using its streams; being
	 * reentrant, it lets processReconnect take the write lock again inside checkConnection.
	 */
	private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
	/**
	 * Pending reconnect reason, null when none; the first reason is kept until checkConnection
	 * consumes it.
	 */
	private final AtomicReference<String> reconnectRequestReason = new AtomicReference<>();
    
    public TcpConnectProtocolDriver(IProtocolOwner config ) {
        super(config);
        this.config = config;
        msg = new MsgBarIconErrorMessage(getName()+": нет связи - " + config.getAddress());
    }

    @Override
    public void stopDriver() {
        super.stopDriver();
        disconnect();
    }

    @Override
    public boolean isConnected(){
		// Stays true for a socket that was once connected, even after close; disconnect nulls the
		// field so that this then reports false.
		return socket != null && socket.isConnected();
    }

    protected void onFailedToReconnect() {
    	// When every retry fails, the whole driver stops by default; subclasses may override this.
    	stopDriver();
    }
    
    protected void disconnect() {
        log.fine(getName() +" "+ config.getAddress()+ " disconnect");

        try {
            if( socket != null )
                socket.close();
            // in and out are cleared with the socket, so the send engine's fast path sees a null
            // out and goes through checkConnection.
            socket = null;
            in = null;
            out = null;
        } catch (IOException e) {
        }
    }
    
    private boolean checkConnection() throws IOException {
    	
    	try {
    		lock.writeLock().lock();
	    
	    	if (!isRunning()) {
		        return false;
	    	}
	    	
			// A requested reconnect takes priority over the socket and timeout checks, and it is
			// cleared before reconnecting, so a request made during the reconnect triggers another
			// one.
			String reason = reconnectRequestReason.get();
			if (null != reason) {
				reconnectRequestReason.set(null);
				return processReconnect(reason);

				// проверим соединение и таймаут
	        } else if( null == socket || !socket.isConnected() || socket.isInputShutdown() ) {
	        	return processReconnect("by socket state");
	        } else if (!isReconnectOnIncomingMessageTimeout()) {
	        	return true;
	        } else {
	    		long millisSpent = System.currentTimeMillis() - receiveTimoutStartFrom;
	    		// For example, with the default 60 s limit, a gap of 60000 ms still passes, while
	    		// 60001 ms forces a reconnect.
	    		if (millisSpent <= 1000L * getIncomingMessageTimeoutSeconds()) {
	    			return true;
	    		} else {
	    			return processReconnect("by last received message timeout");
	    		}
	        }
    	} finally {
    		lock.writeLock().unlock();
    	}
    }
    
    private boolean processReconnect(String reason) throws IOException {
    	
    	try {
    		lock.writeLock().lock();
	    	msg.setActive(true);
	        onDisconnected();
	        // Waits one second after reporting the link down, before closing and redialling.
	        sleep(1000);
	        log.info(getName()+" checkConnection() reconnect to " + config.getAddress() + ":" + config.getPort() 
	        	+ "; reason=" + reason);
	        ErrorLogDialog.addEvent(new TargetEvent(EventType.Message,
	                getDeviceName(),
	                Instant.now(),
	                config.getAddress()+":"+config.getPort()+" " + reason,
	                "Переподключение"));

	        if( !Main.isRunning() ) {
	            return false;
	        }

	        disconnect();

	        if( !isRunning() ) {
	        	return false;
	        }
	        
	        log.fine(getName() +" "+ config.getAddress().getHostAddress()+ " connecting");
	
	        // пытаеимся подключиться несколько раз, если не настроено обратное
	    	int retryAmount = getReconnectionRetryAmount();
	    	// An amount of zero or less means retry without limit; the default
	    	// getReconnectionRetryAmount returns 0.
	    	boolean isLimitedAmount = retryAmount > 0;
	    	int retryDelaySeconds = getReconnectionRetryDelaySeconds();
	    	
	    	// A snapshot of the start count; if onStart runs again while this loop retries, the
	    	// change makes this loop give up and return false.
	    	int currentStartIdx = startIdx.get();
	    	int attemptNum = 1;
	        while( !isLimitedAmount || retryAmount > 0 ) {
	        	if (currentStartIdx != startIdx.get()) {
		            return false;
	        	}
	    		if( !isRunning() ) {
		            return false;
	    		}

	        	try {
	        		InetSocketAddress socketAddress = new InetSocketAddress(config.getAddress(), config.getPort());
                    getOwner().logEvent("Попытка подключения #"+ (attemptNum++) +" по адресу " + socketAddress);
	        		socket = new Socket();
	        		// The connect waits at most DEFAULT_SOCKET_READ_TIMEOUT ms; a timeout is
	        		// retried at once, without the retry delay.
	        		socket.connect(socketAddress, DEFAULT_SOCKET_READ_TIMEOUT);
	        		socket.setSoTimeout(DEFAULT_SOCKET_READ_TIMEOUT);
	                if(socket == null) {
	                    continue;
	                }
                    // здесь же кинет исключение если нет соединения
                    socket.getInputStream().available();
		        } catch (SocketTimeoutException e) {
		        	log.fine("unable to make socket connection in "+(DEFAULT_SOCKET_READ_TIMEOUT/1000)+" sec.");
		        	socket = null;
		        	continue;
		        } catch (IOException e) {
	            	log.fine(getName()+" " + config.getAddress().getHostAddress() + " connect failed: " + e);
	                // Other connect errors, such as a refusal, wait retryDelaySeconds (30 s by
	                // default) before the next attempt.
	                sleep( 1000 * retryDelaySeconds);
		        	socket = null;
		        	continue;
		        } finally {
		        	// Every attempt is counted, including the successful one; with an amount of 3,
		        	// three failures bring it to 0 and end the loop with socket null. In unlimited
		        	// mode the count just goes negative.
		        	retryAmount--;
		        	log.info( getClass().getSimpleName() + ": remaining retries " + retryAmount);
		        }
		        // Reached only when the connect and the stream probe both succeed.
		        break;
	        }
	        
	        if (null == socket) {
	        	log.warning(getName() + ": reconnection process finished without success.");
	        	getOwner().logEvent("Переподключиться не удалось. Остановка");
	        	onFailedToReconnect();
	        	return false;
	        }
	        
	        in = socket.getInputStream();
	        out = socket.getOutputStream();
	        if( in == null )
	            throw new NullPointerException();
	
	        log.fine(getName() +" "+ config.getAddress().getHostAddress()+ " connected");
	
	        onConnected();
	        msg.setActive(false);
	        // Restarts the idle timer so that the fresh connection is not judged silent at once.
	        updateReceiveTimoutStartFrom();
	        return true;
    	} finally {
    		lock.writeLock().unlock();
    	}
    }
    
    /**
     * используется для переподключения при отработанной исключительной ситуации
     */
    protected void requestReconnect(String reason) {
    	// compareAndSet keeps the first reason when several errors arrive before the next check.
    	reconnectRequestReason.compareAndSet(null, reason);
    }
    
    /**
     * используется для переподключения при отработанной исключительной ситуации
     */
    protected void requestReconnect() {
    	requestReconnect("unknown");
    }
    
    private final AsyncSendEngine sendEngine = new AsyncSendEngine(this) {
		@Override
		protected void writeOut(byte[] packet) throws IOException {
			// A packet checks the connection first, and may reconnect. When the check fails, the
			// packet is dropped and not counted. A live link is written at once: the exclusive
			// check would wait out the receive thread's idle read (up to the read timeout), and
			// that thread checks the link itself on every read.
			boolean inUse = isRunning() && null == reconnectRequestReason.get() && null != out;
			if (inUse || checkConnection()) {
				try {
					lock.readLock().lock();
					out.write(packet);
				} catch (IOException e) {
					// The write error only records a reconnect request for the next
					// checkConnection, and control goes on to the counter below.
					requestReconnect("by IO exception on send: " + e.getMessage());
				} finally {
					lock.readLock().unlock();
				}
				incrementSentMessages();
			}
		}
	};
	
    @Override
    protected final void startSendLoop() {
    	sendEngine.startSendLoop();
    }
    
    /** from any thread
     * 
     * @param ba data to send
     */
    public void send(byte[] ba) {
    	// Outgoing statistics take the packet length when it is queued, before the engine writes
    	// it.
    	statsMarkOutgoing(ba.length);
    	sendEngine.send(ba);
    }
    
    /** from any thread
     * 
     * @param cmd data to send
     */
    public void send(String cmd) {
    	// Strings are sent as US-ASCII bytes; each character outside ASCII becomes the charset's
    	// replacement byte.
    	send(cmd.getBytes(StandardCharsets.US_ASCII));
    }

    @Override
    protected final void startRecvLoop() {
        Thread t = new Thread( ()-> recvLoop() );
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
     * parse data from input stream and decode it's content.
     *
     * @throws IOException is connection problem occurs.
     */
    public void readInput() throws IOException {

        // false means the driver stopped or the reconnect failed; while running, the receive loop
        // simply tries again on its next pass.
        if( !checkConnection() ) {
            return;
        }

        try {
            log.finest(getName() +" "+ config.getAddress().getHostAddress()+ " wait for packet");

            try {
				lock.readLock().lock();
				// The read lock is held for the whole decode, so a reconnect waits until decode
				// returns or the read times out.
				decode(in);
			} catch (SocketTimeoutException e) {
				// A read timeout means no data arrived within 5 s; it neither counts a message nor
				// resets the idle timer.
				return;
			} finally {
				lock.readLock().unlock();
			}

            log.finest(getName() +" "+ config.getAddress().getHostAddress()+ " got packet");

            incrementRecvMessages();

            updateReceiveTimoutStartFrom();

        } catch (SocketException e) {
        	log.finest(getName() +" "+ config.getAddress().getHostAddress()+ " wait for packet exception " + e);
            // A SocketException only pauses 200 ms and, unlike other I/O errors, requests no
            // reconnect.
            sleep(200);
        } catch (IOException e) {
        	log.finest(getName() +" "+ config.getAddress().getHostAddress() + " wait for packet exception " + e);
        	// Other I/O errors queue a reconnect, which the next checkConnection performs.
        	requestReconnect("by IO exception on receive: " + e.getMessage());
        }
    }

    /**
     * parse bytes from @in
     * @param in stream to read from
     * @throws IOException in case of any I/O errors
     */
    protected abstract void decode(InputStream in) throws IOException;

    public InetAddress getPeerAddress(){
        // Returns null while no socket is open.
        return socket != null ? socket.getInetAddress() : null;
    }

    @Override
    public String toString() {
        InetAddress peer = getPeerAddress();
        return String.format("IP peer=%s socket connected=%b sent=%d recv=%d"
                , peer != null ? peer.getHostAddress() : null
                , isConnected()
                , getMessagesSent()
                , getMessagesRecv()
                )
                ;
    }

    /**
     * These four hooks set the reconnect policy that subclasses can override: 0 means unlimited
     * attempts, 30 s between failed attempts, idle-timeout reconnect off, and a 60 s idle limit.
     */
    protected int getReconnectionRetryAmount() {
    	return 0;
    }
    
    protected int getReconnectionRetryDelaySeconds() {
    	return 30;
    }
    
    protected boolean isReconnectOnIncomingMessageTimeout() {
    	return false;
    }
    
    protected int getIncomingMessageTimeoutSeconds() {
    	return 60;
    }
    
    /**
     * Counts starts; processReconnect compares it to abandon a retry loop begun under an earlier
     * start.
     */
    private final AtomicInteger startIdx = new AtomicInteger(0);
    
    @Override
    protected void onStart() {
    	super.onStart();
    	// Bumping the count here ends any retry loop still running from a previous start.
    	startIdx.incrementAndGet();
    	updateReceiveTimoutStartFrom();
    }
    
    private void updateReceiveTimoutStartFrom() {
        receiveTimoutStartFrom = System.currentTimeMillis();
    }
}
