/*
 * Serves one accepted replicant client socket. It reads newline-delimited UTF-8 JSON lines, passes
 * login requests to the ReplicantServer, and after a successful login applies operator actions
 * addressed to this host. Every outgoing message is one JSON string followed by a newline, written
 * through sendState. The server timer, the login handling and, when enabled, a per-connection
 * update pusher all call sendState. The connect and disconnect callbacks register and unregister
 * the connection with the server and with the global pipe.
 */
package ru.dz.map_tracker.api.replicant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.HostId;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.pojo.ReplicantLoginRequest;
import ru.dz.map_tracker.net.tcp.TcpAcceptProtocolDriver;
import ru.dz.map_tracker.net.tcp.TcpListenProtocolDriver;

public class ReplicantTcpAcceptProtocolDriver extends TcpAcceptProtocolDriver {
    private static final Logger log = Logger.getLogger(ReplicantTcpAcceptProtocolDriver.class.getName());
	private final ReplicantServer iam;
	private final ReplicantUpdatePusher pusher;
	/**
	 * Read once from saved settings at construction, so changing the setting affects only later
	 * connections.
	 */
	private final boolean sendTargets;
	/**
	 * Volatile because it is written from the reading thread during login and read by the server
	 * timer thread and the pusher.
	 */
	private volatile boolean loginSuccess = false;
	private String userName;

	public ReplicantTcpAcceptProtocolDriver(ReplicantServer iam, Socket socket, TcpListenProtocolDriver link) throws IOException {
		super(socket, link);
		this.iam = iam;
		log.fine(getName() + " accepted connection from "+socket.getInetAddress() );
		sendTargets = SavedState.get().replicantServerSendTargets;
		pusher = sendTargets ? new ReplicantUpdatePusher(this) : null;
		}
	@Override
	public String getName() { return "ReplicantServerConnection"; }

	public void setUserName(String s) {
		userName = s;
		}
	public void setLoginSuccess(boolean v) {
		loginSuccess = v;
		}
	public boolean getLoginSuccess() {
		return loginSuccess;
		}

	/**
	 * Created lazily and kept across decode calls so bytes buffered past the current line are not
	 * lost.
	 */
	private BufferedReader reader = null;

    @Override
    protected void decode(InputStream in) throws IOException {
		if( reader == null ) reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)); // Specify UTF8 for Json!
		String line = reader.readLine();
		if( line == null ) {
			disconnect();
			return;
			}

		JsonElement jt = JsonAPI.decodeJsonTree( line );
		// Non-object JSON is dropped with a log entry, but the connection stays open.
		if( ! jt.isJsonObject() ) {
			log.severe(""+"Not JSON object in ReplicantServerConnection");
			return;
			}
		JsonObject jo = jt.getAsJsonObject();

		String className = JsonAPI.unwrapClassName(jo);
		// Important: action is checked after login!
		if( "ru.dz.map_tracker.api.pojo.ReplicantLoginRequest".equals(className) ) {
			iam.processLogin(ReplicantLoginRequest.fromJson(  JsonAPI.unwrapObjectJson(jo) ), this);
			return;
			}

		if( ! getLoginSuccess() ) {
			log.warning("Got action from client that did not log in");
			return;
			}

		// Both the short and the fully qualified OperatorAction class names are accepted.
		if( ! "OperatorAction".equals(className) && ! "ru.dz.map_tracker.api.pojo.OperatorAction".equals(className) ) {
			log.severe(""+"Not OperatorAction object in ReplicantServerConnection: "+className);
			return;
			}

		OperatorAction action = OperatorAction.fromJson(  JsonAPI.unwrapObjectJson(jo) );
		String targetHost = new DeviceId( action.getTarget() ).getHostId();
		// A target with no host id is applied here; an action for another host is dropped
		// silently.
		if( targetHost != null && ! targetHost.equals( HostId.get() ) ) return;

		if( log.isLoggable(Level.FINEST ))
			log.finest("ReplicantServer got action "+action);
		OperatorAction.receive(action);
	}


	@Override
	public String getDeviceName() { return "Репликант сервер"; }

	@Override
	protected void onConnected() {
		super.onConnected();
		// Registration happens after the base class connect handling; a pusher exists and joins
		// the pipe only when target sending was enabled at construction.
		iam.registerClient(this);
		if( pusher != null )
			GlobalState.getPipe().addPusher(pusher);
		}

	@Override
	protected void onDisconnected() {
		super.onDisconnected();
		iam.forgetClient(this);
		if( pusher != null )
			GlobalState.getPipe().removePusher(pusher);
    	}


	/**
	 * A single LF byte terminates each message on the wire.
	 */
	private static final byte[] newline = {10};

	public void sendStates( List<String> statesToSend) {
		for( String s : statesToSend) {
			sendState(s);
			}
		}

	/**
	 * Synchronized so one message's payload and its newline are not interleaved with a message
	 * written from another thread, such as the timer, the pusher or the login reply.
	 */
	synchronized void sendState( String s) {
		send(s.getBytes(StandardCharsets.UTF_8));
		send(newline);
	}

	@Override
	public String toString() {
		return String.format(
                "IP client=%s user=%s(%s) sent= %d recv=%d",
				getPeerAddress(),
				userName,
	            loginSuccess ? "успешно" : "неуспешно",
				getMessagesSent(), getMessagesRecv());
	}
	}
