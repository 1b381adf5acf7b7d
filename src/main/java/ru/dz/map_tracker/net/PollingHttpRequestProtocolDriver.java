/*
 * Talks to a device over HTTP by polling. One thread repeatedly POSTs the next queued outgoing
 * string to a fixed URI, or an empty body when none is waiting, and queues each reply for
 * receive(). Both queues hold up to 10 strings, and overflow drops data with an error. The
 * connected state comes only from poll results, so send() refuses messages until the first 200
 * reply marks the link up.
 */
package ru.dz.map_tracker.net;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.time.Duration;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class PollingHttpRequestProtocolDriver extends HttpRequestProtocolDriver
{
    private static final int POLL_INTERVAL = 180;
    private static final int Q_SIZE = 10;
    private final HttpClient httpClient;
    private final BlockingQueue<String> inQueue = new ArrayBlockingQueue<>(Q_SIZE);
    private final BlockingQueue<String> outQueue = new ArrayBlockingQueue<>(Q_SIZE);
    private final URI uri;
    private boolean httpConnected;

    public PollingHttpRequestProtocolDriver( IProtocolOwner owner, URI uri )
    {
        super(owner);
        this.uri = uri;
        // A connection attempt gives up after one second; the resulting IOException ends that poll
        // as a disconnect.
        httpClient = HttpClient.newBuilder()
                .connectTimeout(Duration.ofSeconds(1)).build();
    }
    
    /**
     * Ставим сообщение в очередь на отправку. Если сообщение удастся поставить
     * в очередь - оно будет отправлено и считается отправленным (хотя детали 
     * отправки пока неизвестны).
     * @param s сообщение
     * @return true если ставится в очередь.
     */
    protected boolean send( String s )
    {
        if( !httpConnected )
        {
            outQueue.clear(); // don't need old data after reconnect
            return false;
        }
        
        boolean done = outQueue.offer(s);
        if( done )
        {
            // Counted as outgoing when queued, not when the request completes; the length is in
            // bytes of the default charset.
            statsMarkOutgoing( s.getBytes().length );
            return true;
        }
        ErrorLogDialog.addError( "Outgoing data loss: "+s );
        return false;
    }
    
    /**
     * Takes the oldest reply not taken yet, or null when there is none.
     */
    protected String receive()
    {
        return inQueue.poll();
    }

    /**
     * Polls from its own thread for as long as the driver runs.
     */
    @Override
    protected void startSendLoop()
    {
        // The poll runs here; startRecvLoop() stays the inherited no-op because replies come back
        // on the same request.
        Thread t = new Thread(() -> {
            while( isRunning() )
                pollLoop();
        });
        t.setDaemon(true);
        t.setName("Poll: "+getName());
        t.start();
    }

    private void pollLoop()
    {
        String u = null;
        try
        {
            // Waits at most 180 ms for a message, which paces idle polls at roughly five per
            // second plus request time; an interrupt counts as no message.
            u = outQueue.poll( POLL_INTERVAL, TimeUnit.MILLISECONDS );
        }
        catch( InterruptedException e )
        {
            // No actions here
        }
        if( u == null )
            u = "";
        
        HttpRequest req = HttpRequest.newBuilder()
                .uri(uri)
                .header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(u))
                .build();
        
        try
        {
            HttpResponse<String> resp = httpClient.send(req, HttpResponse.BodyHandlers.ofString());
            // Any status other than 200 marks the link down and discards the body; a string taken
            // from outQueue for this request is not queued again.
            if( resp.statusCode() != 200 )
            {
                setConnected(false);
                return;
            }
                
            setConnected(true);
            
            String body = resp.body();
            // With 10 unread replies already queued, the new body is dropped and counted as lost.
            boolean done = inQueue.offer(body);
            if( done )
            {
                statsMarkIncoming( body.getBytes().length );
                return;
            }
            statsMarkIncomingLost();
            ErrorLogDialog.addError( "Incoming data loss: "+body );
        }
        catch( IOException | InterruptedException e )
        {
            setConnected(false);
        }
    }
    
    /**
     * Only a real change calls onConnected() or onDisconnected(), so a run of failed polls yields
     * one disconnect event; synchronized so concurrent callers cannot both act on the old value.
     */
    protected synchronized void setConnected(boolean b)
    {
        if( b != httpConnected )
        {
            httpConnected = b;
            if( b )
                onConnected();
            else
                onDisconnected();
        }
    }
}
