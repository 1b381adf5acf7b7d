package ru.dz.map_tracker.net.ws;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.radar.ILoggable;

/**
 * WebSocket client. Inheritors should parse messages and supply requests (e.g. on connection established).
 * <p>
 * Subscribe or not, data can come or not - it's it realized in derived classes.
 */
public abstract class AbstractWebSocketClient {
    private static final Logger log = Logger.getLogger( AbstractWebSocketClient.class.getName() );

    private boolean closed = false;
    private boolean connected = false;
    private WebSocket ws;
    /**
     * Kept per client instance; fragments of one text message are
     * accumulated here until the final fragment arrives.
     */
    private String part = "";
    private final ILoggable owner;
    private URI         uri;
    private WebSocket.Listener    listener;


    public AbstractWebSocketClient( final String host, final String path, final ILoggable owner) throws InterruptedException, ExecutionException {
        this.owner = owner;

        // Only the host goes into the URI; the path argument is not used.
        uri = URI.create("ws://" + host+"/" );
        log.finer("ws created "+uri);

        listener = new WebSocket.Listener() {

            @Override
            public CompletionStage<Void> onText(WebSocket webSocket, CharSequence data, boolean last) {
                // The JDK listener receives nothing further until more messages are requested, so
                // each callback asks for exactly one more.
                webSocket.request(1);

                // A text message can arrive split into several fragments; the full text is handed
                // on only when last is true.
                part += data.toString();
                if (!last) {
                    return null;
                }

                processIncomingText(part);

                if(log.isLoggable(Level.FINEST)) {
                    log.finest("got mgs " + part);
                }
                // Cleared only after a complete message, so the next message starts from an empty
                // buffer.
                part = "";

                return null;
            }

            @Override
            public CompletionStage<?> onBinary( final WebSocket webSocket, final ByteBuffer bb, final boolean last) {
                webSocket.request(1);

                log.severe("got binary from "+webSocket);

                return null;
            }

            @Override
            public CompletionStage<?> onClose( final WebSocket webSocket, final int code, final String reason) {
                // Reset when a next start opens the connection again.
                closed = true;
                connected = false;

                log.finer("closed "+webSocket);
                logEvent( "Соединение закрыто: "+uri);

                System.out.println("Closed");

                return null;
            }

            @Override
            public void onError( final WebSocket webSocket, final Throwable error) {
                log.severe("error "+error.toString()+" from "+webSocket);
                closed = true;
                connected = false;
            }

            @Override
            public void onOpen( final WebSocket webSocket) {
                // Without this initial request, the listener would receive no messages at all.
                webSocket.request(1);

                log.finer("open "+webSocket);

                logEvent( "Соединение установлено: "+uri );

                // Set before the subscribe request is sent, so a subclass may already send from
                // requestOnOpen or processIncomingText, on this socket (start() may not have
                // stored it yet).
                ws = webSocket;
                closed = false;
                connected = true;

                // -------------------------------------------------------
                // Subscribe request
                // -------------------------------------------------------

                JsonObject req = requestOnOpen();

                // A null request means the subclass needs no subscription; the socket is still
                // kept open.
                if(req != null) {
                    System.out.println( "req = " + req.toString());
                    log.finer( "req = " + req.toString());
                    webSocket.sendText( req.toString(), true );
                }
            }

        };

    }

    /**
     * Override to send request somewhere just after connected
     * @return The request to send or null for none.
     */
    protected abstract JsonObject requestOnOpen();


    /**
     * Begin connection process.
     * @throws ExecutionException if someting is bad.
     * @throws InterruptedException if someting is bad.
     */
    public void start() throws InterruptedException, ExecutionException {
        // A second call does nothing while the connection is up; once it closed, it connects
        // again.
        if( ws != null && !closed ) return;

        log.finer("ws connect to "+uri);

        logEvent( "Устанавливаем соединение: "+uri );
        HttpClient httpClient = HttpClient.newHttpClient();
        WebSocket.Builder webSocketBuilder = httpClient.newWebSocketBuilder();

        // Blocks until the handshake completes; a failed connect throws ExecutionException and
        // leaves ws as it was: null before the first connection, the old closed socket after.
        ws = webSocketBuilder.buildAsync(uri, listener).get();
    }

    /**
     *
     * @return a future that will be completed after successful connection stop,
     * or state of the stop procedure if by other reasons connection ends we can't say.
     */
    public CompletableFuture<WebSocket> stop()
    {
        // Returns null, not a future, if start was never called or the first connection failed.
        if(ws == null) return null;
        return ws.sendClose(WebSocket.NORMAL_CLOSURE, "driver stop");
    }


    /**
     *
     * @return True if client is closed.
     */
    public boolean isClosed()
    {
        return closed;
    }

    /**
     *
     * @return True if client is connected and was not closed.
     */
    public boolean isConnected()
    {
        return connected && !closed;
    }


    /**
     * @param text to log
     */

    private void logEvent( final String text ) {
        if( owner != null ) {
            owner.logEvent( text );
        }
    }

    /**
     * A callback for incoming messages from the server
     *
     * @param str Parsed message
     */
    protected abstract void processIncomingText( String str );

    /**
     * Sends some text to the web socket
     * @param string text to send
     */
    protected void sendText( String string )
    {
        // Text is dropped silently after close; before start it is dropped with a logged event
        // instead.
        if( closed ) return;
        if( ws == null ) {
            logEvent( "send: no ws!");
            return;
        }
        ws.sendText( string, true );
    }

}
