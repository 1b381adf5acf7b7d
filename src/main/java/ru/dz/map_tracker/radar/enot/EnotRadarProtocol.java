/*
 * Network driver for an Enot radar. startRecvLoop asks the radar's HTTP service for its sources
 * and opens one trajectory WebSocket client per ENOT_RADAR source, on the next port up. Clients
 * hand received updates back through acceptUpdate, which counts them and passes them to the global
 * pipe. The driver reports running while the client set is non-empty and connected while any
 * client is open.
 */
package ru.dz.map_tracker.radar.enot;

import java.net.InetAddress;
import java.net.http.WebSocket;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.swagger.enot.model.SourceInfo;
import ru.dz.swagger.enot.model.SourceType;

public class EnotRadarProtocol extends AbstractProtocolDriver {
	private final EnotRadar iam;
	private EnotHttpCaller hc;
	/**
	 * Null before start and after a stop in which every client closed; empty if no radar source
	 * was found.
	 */
	private Set<EnotTrajectoriesWebsocketClient> ws;
	
	public EnotRadarProtocol(EnotRadar enotRadar) {
		super(enotRadar);
		iam = enotRadar;
	}

	public void sendStart() {
	}
	public void sendStop() {
	}
	
	@Override
	public boolean isRunning() {
		if( ws == null || ws.isEmpty()) return false;
		return true;
	}

	@Override
	public boolean isConnected() {
		if( ws == null) return false;
		for (EnotTrajectoriesWebsocketClient s : ws) {
			if(!s.isClosed()) return true;
		};
		return false;
	}
	
	@Override
	public void stopDriver() {
		
		List<CompletableFuture<WebSocket>> futures = new ArrayList<>();
			
			if(ws != null) {
				for (EnotTrajectoriesWebsocketClient s : ws) {
					if(!s.isClosed()) {
						futures.add(s.stop());
					}
				};
			}
			// Waits at most one second on each pending close and ignores its failure, so each
			// socket adds a bounded wait to the stop.
			futures.forEach(f -> { if(f.isDone()) return;
				try {
					// ожидаем завершение
					f.get(1, TimeUnit.SECONDS);
				} catch (InterruptedException | ExecutionException | TimeoutException e) {} });
			
			// Polls up to 10 times, 30 ms apart, about 300 ms in all; ws is dropped only once no
			// client reports open, otherwise it is kept.
			for (int i = 10; i > 0; --i) {
				if (!isConnected()) {
					ws = null;
					break;
				} else {					
					Main.sleep(30);
				}
			}
		super.stopDriver();
	}

	
	@Override
	public String getDeviceName() {
		return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) + " " + iam.getName();
	}

	private Set<EnotTrajectoriesWebsocketClient> startTrajectoryListeners(EnotHttpCaller hc) {
		Set<EnotTrajectoriesWebsocketClient> clients = new HashSet<>(); 
		// Any failure while listing sources ends the scan but still returns the clients already
		// started.
		try {
			for (SourceInfo src : hc.getSources()) {
				if(src.getType() != SourceType.ENOT_RADAR) {
					continue;
				}
				Long radarId = src.getId();
				iam.logEvent("Енот найден, id = " + radarId);
	
	
				// The WebSocket endpoint is the HTTP port plus one, e.g. port 8080 gives
				// host:8081.
				String hostPort = iam.getAddress().getHostAddress() + ":" + (iam.getPort() + 1);
				
				iam.logEvent("WebSocket URL = " + hostPort);
				try {
					// A client that fails to start is logged and left out of the set, and the loop
					// goes on with the next source.
					EnotTrajectoriesWebsocketClient eclient = new EnotTrajectoriesWebsocketClient(this, iam, hostPort, radarId);
					eclient.start();
					clients.add(eclient);
				} catch (InterruptedException | ExecutionException e) {
					iam.logEvent("WebSocket отказ: " + e);
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return clients;
	}

	@Override
	protected void startSendLoop() {
	}

	@Override
	protected void startRecvLoop() {
		InetAddress addr = iam.getAddress();
		String url = "http://" + addr.getHostAddress() + ":" + iam.getPort();
		
		iam.logEvent("Запрос каталога служб: " + url);
		hc = new EnotHttpCaller(url);

		ws = startTrajectoryListeners(hc);
	}

	public void acceptUpdate(TargetUpdate<?> targetUpdate) {
		// Счетчик загрузки
		statsMarkIncoming();
		// Проводим сообщение
		GlobalState.getPipe().acceptInput(targetUpdate);
	}
}
