/*
 * Polling driver for one SnmpDisplay. startDriver builds an SnmpClient from the device's current
 * address, port and community. It registers a data callback and this object as responder for
 * incoming PDUs, then schedules a daemon timer at the device interval. Each tick sends an
 * asynchronous request for the device's current OIDs. Each reply is stored in the state, touches
 * the device and marks a meter. stopDriver stops the client and cancels the timer, and a later
 * start builds both again.
 */
package ru.dz.map_tracker.radar.snmp;

import com.codahale.metrics.Meter;

import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.Variable;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.snmp.SnmpClient;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class SnmpDisplayProtocol implements IProtocolDriver, CommandResponder {
    private final static Logger log = Logger.getLogger(SnmpDisplayProtocol.class.getName());
    private final SnmpDisplay iam;
    private SnmpClient client;
    private final Meter updateStats;
    private Timer timer;

    public SnmpDisplayProtocol(SnmpDisplay iam) {
        this.iam = iam;
        // The meter name uses the device name at construction; renaming the device later keeps the
        // old metric name.
        updateStats = Main.getMetrics().meter("snmp.updates."+iam.getName());
    }

    private boolean running = false;
    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void startDriver() {
        // A second start while running is ignored.
        if(running) return;

        client = new SnmpClient(iam.getAddress(), iam.getPort(), iam.getCommunityName());
        try {
            client.start();
        } catch (IOException e) {
            e.printStackTrace();
            // On failure running stays false, so a later start tries again with a new client.
            return;
        }
        // Set only after the client started, so onTimer and stopDriver never see a client that is
        // not running.
        running = true;
        client.setDataListener((o, v) -> acceptAsyncResult(o,v));
        client.addListener( this ); // traps and reports

        // A daemon timer thread does not keep the JVM alive at exit; a new Timer is made on each
        // start because a cancelled Timer cannot be reused.
        timer = new Timer("SnmpReq", true);
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                onTimer();
            }
        };
        // With the 1000 ms interval, requests go out at 1 s, 2 s, 3 s and so on; fixed-rate
        // scheduling catches up after a delayed tick.
        timer.scheduleAtFixedRate(task, iam.getInterval(), iam.getInterval());
    }

    @Override
    public void stopDriver() {
        if( !running ) return;
        ErrorLogDialog.logException(()-> client.stop() );
        timer.cancel();
        running = false;
    }

    @Override
    public String getName() {
        return iam.getName();
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass())+" "+iam.getName();
    }

    private void onTimer() {
        // Skips a tick that fires after stopDriver has cleared the flag.
        if(!isRunning()) return;

        log.finer("Request on timer");
        // The OIDs are read again on every tick, so updateOIDs changes apply from the next
        // request.
        client.requestAsync(iam.getRequestOIDs());
    }

    private void acceptAsyncResult(OID o, Variable v ) {
        if( log.isLoggable(Level.FINEST)) log.finest("Got data "+ o+ " = "+v);
        iam.getState().setResponce(o, v);
        iam.touch(); // alive
        updateStats.mark();
    }

    @Override
    public boolean isConnected() {
        // Connection status comes from the device's online flag, not from the client.
        return iam.isOnline();
    }

    public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
        // Incoming PDUs such as traps are only logged.
        log.warning("SNMP got trap? "+e);
    }

    public void addStartStopListener(PropertyChangeListener listener) {

    }

    public void removeStartStopListener(PropertyChangeListener listener) {

    }
}
