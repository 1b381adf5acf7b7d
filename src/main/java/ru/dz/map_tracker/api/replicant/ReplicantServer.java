/*
 * Runs the replicant server that feeds client replicants. A TCP listener accepts sockets, and each
 * becomes a ReplicantTcpAcceptProtocolDriver that registers itself here. A daemon timer fires
 * every second, collects JSON for master radars and radar states that report modification, and
 * sends it to every logged-in client. On a successful login a client gets its reply, then a full
 * dump of all masters, and only then is marked logged in. The clients list is shared by network,
 * timer and UI threads and is locked on itself for add, remove and send. Nothing runs until
 * startDriver is called.
 */
package ru.dz.map_tracker.api.replicant;

import com.codahale.metrics.MetricRegistry;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.HostId;
import ru.dz.map_tracker.api.pojo.ReplicantLoginReply;
import ru.dz.map_tracker.api.pojo.ReplicantLoginRequest;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IAbstractRadarState;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.IAuth;

/**
 * Листен TCP/IP порт для репликанта клиентского.
 * Со всех устройств-мастеров собираем все обновления и рассылаем всем репликантам клиентским.
 */
public class ReplicantServer implements IProtocolDriver, IProtocolOwner {
	private static final Logger log = Logger.getLogger(ReplicantServer.class.getName());

	// Master radars whose updates are sent to clients
	final private java.util.Collection<AbstractRadar> masters;
	/**
	 * Created in the constructor but not listening until startDriver calls its startDriver.
	 */
	private final ReplicantTcpListenProtocolDriver listener;
	// Connected client replicants
	final private List<ReplicantTcpAcceptProtocolDriver> clients = new ArrayList<>();


    /**
     * Milliseconds, used both as the initial delay and as the repeat interval of the update timer.
     */
    private static final long TIMER_PERIOD = 1000;
    /**
     * Null while stopped; replaced with a fresh Timer on each start.
     */
    private java.util.Timer updater;

	/**
	 * Measures the duration of each sendUpdates pass under the metric name
	 * "replicant.feedClients".
	 */
	private final com.codahale.metrics.Timer sendOutTimer;

	/**
	 * Only builds the metrics timer and the listener; no socket is opened and no timer runs until
	 * startDriver.
	 */
	public ReplicantServer(int port, java.util.Collection<AbstractRadar> masters) {
		this.masters = masters;
		registerStopHook();

		MetricRegistry metrics = Main.getMetrics();

		sendOutTimer = metrics.timer("replicant.feedClients");

		listener = new ReplicantTcpListenProtocolDriver(this, port);
		}

	/**
	 * Called by a connection when its socket connects; locking is needed because the timer thread
	 * iterates this list while sending.
	 */
	public void registerClient( ReplicantTcpAcceptProtocolDriver client) {
		log.fine("Got client: "+client);
		synchronized (clients) {
			clients.add(client);
			}
		}

	public void forgetClient( ReplicantTcpAcceptProtocolDriver client) {
		log.fine("Lost client: "+client);
		synchronized (clients) {
			clients.remove(client);
			}
		}

	@Override
	public boolean isConnected() { return ! clients.isEmpty(); }

	/**
	 * Any Throwable from sendUpdates is caught and reported to the error log dialog, because an
	 * exception escaping a java.util.Timer task would end the timer thread and stop all further
	 * updates. The status report is posted to the UI thread whether or not the send succeeded.
	 */
	private void onTimer() {
        // scan all masters and send modifications to clients
        try(
        	com.codahale.metrics.Timer.Context context = sendOutTimer.time();
        		) {
            sendUpdates();
        	} catch (Throwable e) {
            ErrorLogDialog.addException("ReplicantServer sendUpdates()", e);
        	}
		UiHelpers.runOnUiThreadAsync(()->reportStatus());
		}

	/**
	 * Each master adds zero to two strings: itself if modified, and its state if modified. For
	 * example, with two masters where only the second one's state is modified, the list holds one
	 * string. That same list goes to every logged-in client while the list lock is held, so no
	 * client is added or removed mid-send.
	 */
	private void sendUpdates() {
		List<String> statesToSend = new ArrayList<String>();

		log.finer(getName() + " scan for modifications" );
		for( AbstractRadar m : masters ) {
			if( m.isModified() )
				statesToSend.add(m.saveToJson());
			IAbstractRadarState s = m.getState();
			if( s.isModified() )
				statesToSend.add( s.saveToJson());
			}

		// The check skips the logging loop entirely when FINEST is off.
		if( log.isLoggable(Level.FINEST ))
			for( String str : statesToSend) {
				log.finest(getName()+" send state: "+str);
				}

		// Send diff
		synchronized (clients) {
			for( ReplicantTcpAcceptProtocolDriver c : clients) {
	            if( c.getLoginSuccess() )
				    c.sendStates(statesToSend);
				}
			}
		}

	/**
	 * Sends two strings per master regardless of modification, so three masters give six lines. It
	 * is used right after a successful login to give the client the full picture before the diffs.
	 */
	public void resendAll( ReplicantTcpAcceptProtocolDriver driver) {
		List<String> statesToSend = new ArrayList<String>();

		for( AbstractRadar m : masters ) {
			statesToSend.add(m.saveToJson());
			statesToSend.add(m.getState().saveToJson());
			}

		driver.sendStates(statesToSend);
	}

	@Override
	public void startDriver() {
        // Stopping first ensures a repeated start does not leave an earlier timer still firing.
        stopTimer();

        // A daemon thread, so this timer does not keep the JVM alive.
        updater = new java.util.Timer("ReplicantServer", true);
        updater.schedule(new TimerTask() {
            @Override
            public void run() {
                onTimer();
            }
        }, TIMER_PERIOD, TIMER_PERIOD);

		listener.startDriver();
		log.fine(getName() + " start" );
	}

	@Override
	public void stopDriver() {
        stopTimer();
		listener.stopDriver();
		log.fine(getName() + " stop" );
	}

	@Override
	public String getDeviceName() { return "Репликант сервер"; }

    private void stopTimer() {
        if (null != updater) {
            // A cancelled java.util.Timer cannot be rescheduled, which is why startDriver always
            // creates a new one.
            updater.cancel();
        }
        updater = null;
    }

	@Override
	public boolean isRunning() {
		return listener.isRunning();
	}

	private void reportStatus() {
		// Building the report is skipped when the dialog is hidden; it runs on the UI thread and
		// reads the list without the lock.
		if( !ErrorLogDialog.isDialogVisible() ) return;
		StringBuilder sb = new StringBuilder();
		sb.append("Mode: server\n\n");
		sb.append("Clients: " + clients.size() + "\n\n");
		for( ReplicantTcpAcceptProtocolDriver c : clients ) {
			sb.append("Client: " + c.toString() + "\n");
			}
		ErrorLogDialog.setReplicantReport(sb.toString());
	}

	// Make ProtocolDriver happy
	@Override
	public void logEvent(String text) {
		log.info(text);
		}
	@Override
	public int getPort() { return 0; }
	@Override
	public InetAddress getAddress() { return null; }
	@Override
	public MetricRegistry getMetrics() { return null; }



	/**
	 * The order matters: reply first, then the full dump on success, and the flag is set last.
	 * Because timer diffs and pusher updates check that flag, none reach the client before the
	 * full dump. A failed attempt still gets a reply, keeps the connection open, and clears the
	 * flag even if an earlier login had succeeded.
	 */
	public void processLogin(ReplicantLoginRequest req, ReplicantTcpAcceptProtocolDriver c) {
		String userName = req.getUserName();
		String userPassword = req.getUserPassword();
        IAccessRights access = IAuth.getRights(userName, userPassword);
        boolean loginSuccess = access.isReplicantConnect();
	    log.log(Level.SEVERE, "Login request "+userName + " = "+loginSuccess);

		ReplicantLoginReply reply = new ReplicantLoginReply();
		reply.replicantSeverHost = HostId.get();
		reply.loginSuccess = loginSuccess;
		c.setUserName(userName);
		c.sendState(reply.toJson());
		if(loginSuccess) {
			resendAll(c);
			}
		c.setLoginSuccess(loginSuccess);
		}

}
