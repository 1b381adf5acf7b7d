package ru.dz.map_tracker.api.pelcod;

import com.codahale.metrics.MetricRegistry;

import java.net.InetAddress;

import ru.dz.map_tracker.net.IProtocolOwner;

public class PelcoDController implements IProtocolOwner {

    /**
     * Every member here is a placeholder: nothing is logged, the port is 0, and the address and
     * metrics are null.
     */
    @Override
    public void logEvent(String logEntry) {

    }

    @Override
    public int getPort() {
        return 0;
    }

    @Override
    public InetAddress getAddress() {
        return null;
    }

    @Override
    public MetricRegistry getMetrics() {
        return null;
    }
}
