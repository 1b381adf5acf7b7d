/*
 * Gives both loop starters empty bodies, so a subclass overrides only the loop it actually uses.
 */
package ru.dz.map_tracker.net;

public abstract class HttpRequestProtocolDriver extends AbstractProtocolDriver
{

    public HttpRequestProtocolDriver( IProtocolOwner owner )
    {
        super(owner);
    }

    @Override
    protected void startSendLoop()
    {
        
    }

    @Override
    protected void startRecvLoop()
    {
    }

}
