/*
 * Protocol driver that talks to the detector through a WebSocket client instead of the inherited
 * send and receive loops. startRecvLoop starts a 5-second timer and opens the client at the
 * detector's address and port. Each timer tick either reconnects a closed socket or requests
 * status. Incoming target updates are counted and passed into the global pipe.
 */
package ru.dz.map_tracker.radar.stc.phaeton;

import java.net.http.WebSocket;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;

public class StcPhaetonDetectorProtocol extends AbstractProtocolDriver {

	public StcPhaetonDetectorProtocol(StcPhaetonDetector enotRadar) {
		super(enotRadar);

		iam = enotRadar;
	}

	private final StcPhaetonDetector iam;
	private StcPhaetonDetectorWsClient ws;

	/**
	 * Requires startRecvLoop to have created ws first.
	 */
	public void sendStart() {
		ws.sendStartRequest();
	}

	public void sendStop() {
		ws.sendStopRequest();
	}

	/**
	 * Status is polled while the socket is open; once it closed, each tick connects again.
	 */
	@Override
	protected void onTimer() {
		if (ws.isClosed()) {
			try {
				ws.start();
			} catch (InterruptedException | ExecutionException e) {
				iam.logEvent("ws client error "+e);
			}
			return;
		}

		ws.sendStatusRequest();
	}

	@Override
	public boolean isRunning() {
		if ( ws != null )
			return true;
		return false;
	}

	@Override
	public boolean isConnected() {

		if( ws != null && ws.isConnected() )
			return true;
		return false;
	}

	@Override
	protected void onDisconnected() {
		super.onDisconnected();
		// Stopping the timer also ends the per-tick reconnect attempts in onTimer.
		stopTimer();
	}

	@Override
	public void stopDriver() {

		stopTimer();

		if( ws == null )
			return;

		CompletableFuture<WebSocket> f = ws.stop();
		// Waits at most one second for the close to finish; an interruption, failure or timeout is
		// ignored so shutdown continues.
		if( f != null && !f.isDone() ) {
			try {
				f.get(1, TimeUnit.SECONDS);
			} catch (@SuppressWarnings("unused") InterruptedException | ExecutionException | TimeoutException eat) { }
		}

		// Polls up to 10 times, 30 ms apart (about 300 ms in all), and clears ws once isConnected
		// reports false; if it is still connected after that, ws is kept.
		for( int i = 10; i > 0; i-- ) {
			if(!isConnected() ) {
				ws = null;
				break;
			}
			Main.sleep(30);
		}

		super.stopDriver();
	}

	@Override
	public String getDeviceName() {
		return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass())+ " " + iam.getName();
	}


	@Override
	protected void startSendLoop() {
		// Not used
	}

	@Override
	protected void startRecvLoop() {

		// The timer starts before the client is built; if the first start fails, stopDriver stops
		// the timer again.
		startTimer(5000); // periodical status request

		String url = iam.getAddress().getHostAddress()+":"+iam.getPort();

		iam.logEvent("URL: "+url);

		try {
			ws = new StcPhaetonDetectorWsClient(url,iam);
			ws.start();
		} catch (InterruptedException | ExecutionException e) {
			iam.logEvent("ws client error "+e);
			stopDriver();
		}

	}

	public void acceptUpdate(TargetUpdate<?> targetUpdate) {

		statsMarkIncoming();
		GlobalState.getPipe().acceptInput(targetUpdate);
	}

}
