package ru.dz.map_tracker.net;

import com.codahale.metrics.MetricRegistry;

import java.net.InetAddress;

import ru.dz.map_tracker.radar.ILoggable;

/**
 * Интерфейс, реализуемый конкретным БПЛА, для связи с драйверами протоколов,
 * которые транслируют данные от БПЛА в полезную информацию и обратно.
 */

public interface IProtocolOwner extends ILoggable
{
    /**
     * Port and address identify the device in connect and disconnect events and in per-address
     * metric names.
     */
    public int getPort();
    
    public InetAddress getAddress();
    
    /**
     * Statistics are off by default; owners must override this to enable metric marking.
     */
    @Override
    default public boolean isKeepStats()
    {
        return false;
    }
    
    public MetricRegistry getMetrics();
    
}
