/*
 * JSON-RPC 2.0 client for the detector over a WebSocket. On every open it sends "start" and
 * returns a "status" request for the base class to send, and stop sends "stop" before closing.
 * Incoming text is routed by its shape: "detection" notifications go to the owning detector,
 * results carrying protocol-version replace its status, errors are logged through the owner and
 * anything else is logged as unknown. The owner is treated as a detector only when it is one.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import com.google.gson.JsonObject;

import java.net.http.WebSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.net.ws.AbstractWebSocketClient;
import ru.dz.map_tracker.radar.ILoggable;

public class StcPhaetonDetectorWsClient extends AbstractWebSocketClient {
	private static final Logger log = Logger.getLogger( StcPhaetonDetectorWsClient.class.getName() );

	private final ILoggable owner;
	private StcPhaetonDetector iam = null;
	
	public StcPhaetonDetectorWsClient( String host , ILoggable owner ) throws InterruptedException, ExecutionException {
		super( host, "/" , owner );
		this.owner = owner;
		// With any other owner, such as the stub used in main, iam stays null, so detections and
		// status are dropped and only logging works.
		if( owner instanceof StcPhaetonDetector d ) {
			this.iam = d;
		}
	}
	
	/**
	 * Each encoded request takes the next id, starting at 0. On the first open "start" gets 0 and
	 * "status" gets 1.
	 */
	private final AtomicInteger id = new AtomicInteger(0);
	@Override
	public CompletableFuture<WebSocket> stop() {
		// A failure to send "stop" is swallowed so the connection still closes.
		try {
			sendStopRequest();
		} catch( Throwable e ) {}
		return super.stop();
	}
	@Override
	protected JsonObject requestOnOpen() {
		// The start request is sent once the connection opened, on every open; on a failed connect
		// nothing is sent.
		sendStartRequest();
		return encodeMethod("status");
	}
	private int getRequestId() {
		return id.getAndIncrement();
	}
	@Override
	protected void processIncomingText(String text) {
		log.finest( "got "+text );

		if( iam != null ) iam.touch();
		// Expects a JSON object, because getAsJsonObject throws on an array or a primitive.
		JsonObject jt = JsonAPI.decodeJsonTree(text).getAsJsonObject();
		if( jt.has("jsonrpc") && jt.has("method") && jt.has("params") ) {
			String mname = jt.get("method").getAsString();
			JsonObject params = jt.get("params").getAsJsonObject();
			if( "detection".equals(mname)) {
				StcPhaetonDetectorParams dp = JsonAPI.getGson().fromJson( params, StcPhaetonDetectorParams.class );
				if( iam != null ) iam.accept(dp);
				System.out.println("got "+dp);
				return;
			}
		}
		// The checks run in order. A result that is neither empty nor carries protocol-version
		// falls through to the unknown-message log at the end.
		if( jt.has("jsonrpc") && jt.has("id") && jt.has("result") ) {
			JsonObject result = jt.get("result").getAsJsonObject();
			if( result.has("protocol-version") ) {
				StcPhaetonDetectorStatusResult st = JsonAPI.getGson().fromJson( result, StcPhaetonDetectorStatusResult.class );
				if( iam != null ) 
					iam.getState().setStatus(st);
				return;
			} else if( result.size() == 0 ) {
				// empty result means the request was accepted
				return;
			}
		}

		if( jt.has("jsonrpc") && jt.has("id") && jt.has("error") ) {
			JsonObject error = jt.get("error").getAsJsonObject();
			if( error.has("message") ) {
				StcPhaetonDetectorError er = JsonAPI.getGson().fromJson( error, StcPhaetonDetectorError.class );
				System.out.println("got error "+er);
				owner.logEvent("Ошибка: "+er);
				return;
			}
		}

		owner.logEvent("Неизвестное сообщение "+jt);
	}
	/**
	 * Builds a request with no params member, with the id as a number.
	 */
	private JsonObject encodeMethod(String name) {
		JsonObject req = new JsonObject();
		req.addProperty("id", getRequestId());
		req.addProperty("method", name );
		req.addProperty("jsonrpc", "2.0");
		return req;
	}
	public void sendSimpleMethodRequest(String name) {
		log.finest("call method "+name);
		sendText(encodeMethod(name).toString());
	}
	public void sendStatusRequest() {
		sendSimpleMethodRequest("status");
	}
	public void sendStartRequest() {
		sendSimpleMethodRequest("start");
	}
	public void sendStopRequest() {
		sendSimpleMethodRequest("stop");
	}
	
	/**
	 * Manual test entry point: it connects to a local address with a stub owner, then waits with
	 * Main.sleep(20000) before returning.
	 */
	public static void main(String[] args) throws InterruptedException, ExecutionException {
		StcPhaetonDetectorWsClient p = new StcPhaetonDetectorWsClient("127.0.0.1:1808", ILoggable.getStub() );
		p.start();
		Main.sleep( 20000 );
	}


}
