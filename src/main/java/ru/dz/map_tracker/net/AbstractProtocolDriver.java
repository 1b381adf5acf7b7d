/*
 * Splits driver start-up into a receive loop and a send loop, started in that order. It keeps
 * counters of messages sent and received, which subclasses increment, and writes device-setting
 * change events.
 */
package ru.dz.map_tracker.net;

import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;

public abstract class AbstractProtocolDriver extends AbstractDriver
{
    public AbstractProtocolDriver( IProtocolOwner owner )
    {
        super(owner);
    }

    @Override
    protected void onStart()
    {
        startRecvLoop();
        startSendLoop();
    }

    @Override
    protected void onStop()
    {
    }

    protected abstract void startSendLoop();

    protected abstract void startRecvLoop();


    private int messagesSent = 0;
    private int messagesRecv = 0;

    public int getMessagesRecv()
    {
        return messagesRecv;
    }
    
    public int getMessagesSent()
    {
        return messagesSent;
    }
    
    protected void incrementRecvMessages()
    {
        messagesRecv++;
    }
    
    protected void incrementSentMessages()
    {
        messagesSent++;
    }
    
    protected void addLogForChangeControl( String objectName, String param )
    {
        TargetEvent.makeBuilder(EventType.DeviceChangeControl)
        .setObjectName(objectName)
        .setParameter(param)
        .setMessage("Изменение настройки устройства")
        .buildAndWrite();
    }
    
    /**
     * The parameter text joins param and both values, so "gain", 3, 5 gives "gain: 3 -> 5"; null
     * values print as "null".
     */
    protected void addLogForChangeControl( String objectName, String param, Object oldValue, Object newValue )
    {
        TargetEvent.makeBuilder(EventType.DeviceChangeControl)
        .setObjectName(objectName)
        .setParameter(param + ": " + oldValue + " -> " + newValue)
        .setMessage("Изменение настройки устройства")
        .buildAndWrite();
    }
}
