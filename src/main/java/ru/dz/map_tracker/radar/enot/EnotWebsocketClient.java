package ru.dz.map_tracker.radar.enot;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class EnotWebsocketClient
{
    private static final Logger log = Logger.getLogger(EnotWebsocketClient.class.getName());
    private boolean closed = false;
    private WebSocket webSocket;
    private URI uri;
    private WebSocket.Listener listener;
    /**
     * Holds text fragments of the current message until the fragment marked last arrives.
     */
    private String part = "";
    /**
     * Null between binary messages; otherwise holds the bytes received so far for the current
     * message.
     */
    private ByteBuffer binPart = null;


    public EnotWebsocketClient(String host)  throws InterruptedException, ExecutionException {
        uri = URI.create("ws://"+host); log.finer("ws connect to "+uri);

        System.out.println("ws connect to "+uri);

        listener = new WebSocket.Listener() {

            @Override
            public CompletionStage<Void> onText(WebSocket webSocket, CharSequence data, boolean last) {
                // Requests exactly one more message per callback, keeping demand at one message at
                // a time; without it no further messages would be delivered.
                webSocket.request(1);
                part += data.toString();
                if (last) {
                    processIncomingText(part);
                    if (log.isLoggable(Level.FINEST)) log.finest("got mgs "+part);
                    part = "";
                }
                // Returning null tells the WebSocket the data can be reused at once; this is sound
                // because the fragment has already been copied into part.
                return null;
            }

            @Override
            public CompletionStage<?> onBinary(WebSocket webSocket, ByteBuffer src, boolean last) {
                webSocket.request(1);
                // Each fragment is copied into a fresh buffer large enough for the old bytes plus
                // the new ones, then rewound so decode reads from the first byte.
                if( binPart == null ) binPart = ByteBuffer.allocate( src.remaining() ).put( src ).rewind();
                else binPart = ByteBuffer.allocate( binPart.limit() + src.limit() ).put( binPart ).put( src ).rewind();
                if( last ) {
                    log.finest("got binary from "+webSocket);
                    EnotStreamHeader esh = EnotStreamHeader.decode(binPart);
                    // Reset before dispatch so the next message starts a new buffer even if the
                    // subclass throws.
                    binPart = null;

                    processStreamData(esh);
                }
                return null;
            }

            @Override
            public CompletionStage<?> onClose(WebSocket _w, int statusCode, String reason) {
                closed = true;
                log.finer("closed "+_w);
                System.out.println("Closed");
                return null;
            }
            @Override
            public void onError(WebSocket _w, Throwable error) {
                System.out.println("Error: "+error.toString() );
                log.severe("error " + error.toString()+" from "+_w);
                closed = true;
            }
            @Override
            public void onOpen(WebSocket _w) {
                // Without this initial request the listener would receive no messages at all.
                _w.request(1);
                log.finer("open "+_w);

                EnotStreamHeader esh = createRequest();

                ByteBuffer reqb = ByteBuffer.wrap( esh.encode() );
                _w.sendBinary( reqb, true );
            }

        };
    }

    protected abstract EnotStreamHeader createRequest();

    protected abstract void processIncomingText(String text);

    protected abstract void  processStreamData(EnotStreamHeader esh);


    public void     start() throws InterruptedException, ExecutionException
    {
        // Once a socket has been built, later calls return at once, including calls made after
        // stop().
        if (webSocket != null) return;

        HttpClient httpClient = HttpClient.newHttpClient();
        WebSocket.Builder webSocketBuilder = httpClient.newWebSocketBuilder();
        // Blocks until the handshake completes; a connection failure surfaces as
        // ExecutionException.
        webSocket = webSocketBuilder.buildAsync(uri, listener).get();
    }
    public CompletableFuture<WebSocket>      stop()
    {
        // Returns null when start() was never called.
        if (webSocket == null) return null;
        // Sends close code 1000; the closed flag is set only when onClose fires.
        return webSocket.sendClose(WebSocket.NORMAL_CLOSURE, "driver stop");
    }

    public boolean  isClosed()
    {
        return closed;
    }
}
