/*
 * Base for listeners that open a java.net.http WebSocket to a host, subscribe by sending {"path":
 * ...} once the socket opens, and pass each complete text message to processIncomingText.
 * Fragments are joined in part until the last one arrives, and a close or error sets the closed
 * flag that callers poll through isClosed.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import com.google.gson.JsonObject;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.WebSocket;
import java.nio.ByteBuffer;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class StcWebSocketClient {

    private final static Logger log = Logger.getLogger(StcWebSocketClient.class.getName());
    
    private boolean closed = false;
    private final java.net.http.WebSocket webSocket;


    /**
     * Blocks until the handshake completes, and a failed connect surfaces as ExecutionException.
     * Subclass fields are not yet assigned while this runs, but messages may already arrive.
     */
    public StcWebSocketClient(String host, String path) throws InterruptedException, ExecutionException {
        // The path is not part of the URI; the server learns it from the subscription sent in
        // onOpen.
        URI uri = URI.create("ws://" + host);
        log.finer("ws connect to "+uri);

        WebSocket.Listener listener = new WebSocket.Listener() {

            @Override
            public CompletionStage<Void> onText(java.net.http.WebSocket webSocket, CharSequence data, boolean last) {
                // The JDK WebSocket delivers only as many messages as have been requested, so each
                // callback asks for one more; without this, delivery would stop after this frame.
                webSocket.request(1);
                part += data.toString();
                
                // For a message split over three frames, the first two frames only append and
                // return, and the third runs processing on the joined text.
                if(!last) return null;
                try {
                    processIncomingText(part);
                    
                    if( log.isLoggable(Level.FINEST) )
                        log.finest("got mgs "+part);
                } finally {
                    // Reset even if processing throws, so the old text never reaches the next
                    // message.
                    part = "";
                }
                return null;
            }

            @Override
            public CompletionStage<?> onBinary(java.net.http.WebSocket webSocket, ByteBuffer src, boolean last) {
                webSocket.request(1);
                log.severe("got binary from "+webSocket);
                return null;
            }

            @Override
            public CompletionStage<?> onClose(java.net.http.WebSocket webSocket, int statusCode, String reason) {
                // Set when the server's close frame arrives, including the reply to stop();
                // sendClose alone does not set it.
                closed = true;
                log.finer("closed "+webSocket);
                return null;
            }

            @Override
            public void onError(java.net.http.WebSocket webSocket, Throwable error) {
                log.severe("error "+error.toString()+" from "+webSocket);
                closed = true;
            }

            @Override
            public void onOpen(java.net.http.WebSocket webSocket) {
                // This first request(1) is what lets any message in at all.
                webSocket.request(1);
                log.finer("open "+webSocket);

                // subscribe to the microservice path
                JsonObject req = new JsonObject();
                req.addProperty("path", path);
                log.finer("req = "+req.toString());
                webSocket.sendText(req.toString(), true);
            }
        };

        HttpClient httpClient = HttpClient.newHttpClient();
        WebSocket.Builder webSocketBuilder = httpClient.newWebSocketBuilder();
        webSocket = webSocketBuilder.buildAsync(uri, listener).get();
    }

    public void stop() {
        webSocket.sendClose(1000, "driver stop");
    }

    /** Обработка полного текстового сообщения, собранного из всех его частей. */
    protected abstract void processIncomingText(String data);
    
    public boolean isClosed() {
        return closed;
    }

    /**
     * Instance field initializers run before the constructor body, so part is "" here even though
     * it is declared after the constructor.
     */
    private String part = "";

            
}
