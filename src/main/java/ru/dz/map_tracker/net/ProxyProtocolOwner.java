/*
 * Wraps another owner, passing logging and the metric registry through, while address and port
 * come from suppliers read on every call, so later changes are picked up. isKeepStats() is not
 * forwarded and keeps the interface default of false.
 */
package ru.dz.map_tracker.net;

import com.codahale.metrics.MetricRegistry;

import java.net.InetAddress;
import java.util.function.Supplier;

public class ProxyProtocolOwner implements IProtocolOwner
{
    private final IProtocolOwner base;
    private final Supplier<InetAddress> addr;
    private final Supplier<Integer> port;

    public ProxyProtocolOwner(
            IProtocolOwner base,
            Supplier<InetAddress> addr,
            Supplier<Integer> port
    )
    {
        this.base = base;
        this.addr = addr;
        this.port = port;
    }

    @Override
    public void logEvent( String text )
    {
        base.logEvent( text );
    }
    
    @Override
    public int getPort()
    {
        // The Integer is unboxed, so the supplier must not return null.
        return port.get();
    }

    @Override
    public InetAddress getAddress()
    {
        return addr.get();
    }

    @Override
    public MetricRegistry getMetrics()
    {
        return base.getMetrics();
    }
    
}
