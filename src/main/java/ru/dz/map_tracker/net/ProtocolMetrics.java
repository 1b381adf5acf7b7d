/*
 * Holds the traffic meters for one driver. initStats() must run before any mark method, as
 * AbstractDriver's constructor ensures. It uses the owner's registry with plain names, or the
 * global registry with names tagged by driver and host. Marks are recorded only when the owner's
 * isKeepStats() returns true.
 */
package ru.dz.map_tracker.net;

import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.net.InetAddress;

import ru.dz.map_tracker.Main;

public class ProtocolMetrics
{
    private IProtocolOwner protocolOwner;
    private final AbstractDriver owner;
    private Meter incomingPackets;
    private Meter outgoingPackets;
    private Meter incomingKb;
    private Meter outgoingKb;
    private Meter incomingLost;

    public ProtocolMetrics(AbstractDriver owner)
    {
        this.owner = owner;
    }

    void initStats(String statsName, IProtocolOwner config)
    {
        protocolOwner = config;

        String prefix = "";
        String suffix = "";

        MetricRegistry metrics = config.getMetrics();
        // Without an owner registry, names become statsName.metric.host: statsName "Drv" with a
        // null address gives "Drv.incomingLost.?". MetricRegistry.meter() returns the existing
        // meter for a repeated name, so drivers with equal name and host share meters.
        if( metrics == null )
        {
            InetAddress address = config.getAddress();
            prefix = statsName + ".";
            suffix = "." + (address == null ? "?" : address.getHostAddress());
            metrics = Main.getMetrics();
        }

        incomingLost = metrics.meter(prefix + "incomingLost" + suffix);
        incomingPackets = metrics.meter(prefix + "incomingPackets" + suffix);
        outgoingPackets = metrics.meter(prefix + "outgoingPackets" + suffix);
        incomingKb = metrics.meter(prefix + "incomingKb" + suffix);
        outgoingKb = metrics.meter(prefix + "outgoingKb" + suffix);
    }

    public Timer addMetricTimer(String name, IProtocolOwner config)
    {
        // Always uses the global registry, and the owner's address must be non-null.
        return Main.getMetrics().timer(
                owner.getName() + "." +
                        name + "." +
                        config.getAddress().getHostAddress()
        );
    }

    public void statsMarkIncoming(int length)
    {
        if( protocolOwner.isKeepStats() )
        {
            incomingPackets.mark();
            // The meter is marked with the length exactly as the caller passed it.
            incomingKb.mark(length);
        }
    }

    public void statsMarkIncoming()
    {
        if( protocolOwner.isKeepStats() )
            incomingPackets.mark();
    }

    public void statsMarkIncomingLost()
    {
        if( protocolOwner.isKeepStats() )
            incomingLost.mark();
    }

    public void statsMarkOutgoing(int length)
    {
        if( protocolOwner.isKeepStats() )
        {
            outgoingPackets.mark();
            outgoingKb.mark(length);
        }
    }
}
