package ru.dz.map_tracker.api.pelcod;

import com.codahale.metrics.MetricRegistry;

import java.net.InetAddress;
import java.util.logging.Logger;

import ru.dz.map_tracker.net.IProtocolOwner;

public class PelcoDController implements IProtocolOwner {

    private static final Logger log = Logger.getLogger(PelcoDController.class.getName());

    private final InetAddress address;
    private final int port;
    private final MetricRegistry metrics = new MetricRegistry();

    /**
     * Owner of the Pelco-D link to the camera at the given address and TCP port: events go to this
     * class's logger, the link's meters to its own registry.
     */
    public PelcoDController(InetAddress address, int port) {
        this.address = address;
        this.port = port;
    }

    @Override
    public void logEvent(String logEntry) {
        log.info(logEntry);
    }

    @Override
    public int getPort() {
        return port;
    }

    @Override
    public InetAddress getAddress() {
        return address;
    }

    @Override
    public MetricRegistry getMetrics() {
        return metrics;
    }
}
