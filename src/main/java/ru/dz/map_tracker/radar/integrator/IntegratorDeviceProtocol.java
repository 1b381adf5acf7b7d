/*
 * Runs a periodic ping instead of a data protocol. On start a timer fires every TIMEOUT ms. Each
 * tick tests whether the host is reachable, waiting up to the same TIMEOUT. On success it touches
 * the device and reports connected, otherwise disconnected.
 */
package ru.dz.map_tracker.radar.integrator;

import java.io.IOException;
import java.net.InetAddress;

import ru.dz.map_tracker.net.AbstractDriver;
import ru.dz.map_tracker.ui.UiHelpers;

/**
 * Currently it does nothing, but counts as a valid driver. Thus just pings periodically and
 * updates connection status in the model.
 */
public class IntegratorDeviceProtocol extends AbstractDriver {
    private static final int TIMEOUT = 2000;
    private final IntegratorDevice iam;
    private final InetAddress host;
    private boolean isReachable = false;

    public IntegratorDeviceProtocol(IntegratorDevice iam) {
        super(iam);
        this.iam = iam;
        // The host is read once here, so later address changes on the device do not reach this
        // driver.
        this.host = iam.getAddress();
    }

    @Override
    public boolean isConnected() {
        return iam.isOnline();
    }

    @Override
    protected void onStart() {
        // The period equals the ping timeout, 2000 ms, so one ping may take up to a whole period.
        startTimer(TIMEOUT);
    }

    @Override
    protected void onStop() {
        stopTimer();
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass()) +" "+ iam.getName();
    }

    @Override
    protected void onTimer() {
        try {
            // An I/O error counts the same as no reply.
            isReachable = host.isReachable(TIMEOUT);
        } catch(IOException e) {
            isReachable = false;
        }

        if( isReachable ) {
            iam.touch();
            onConnected();
        } else {
            onDisconnected();
        }
    }

}
