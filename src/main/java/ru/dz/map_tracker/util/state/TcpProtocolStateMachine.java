/*
 * Drives a TCP connect driver through the protocol states: start and stop call the driver
 * directly, and both connection waits poll the driver's isConnected() for 5 s.
 */
package ru.dz.map_tracker.util.state;

import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;

/**
 * Protocol state machine for a TCP connection driver.
 */
public class TcpProtocolStateMachine extends AbstractProtocolStateMachine
{
    private final TcpConnectProtocolDriver iam;

    public TcpProtocolStateMachine( TcpConnectProtocolDriver iam )
    {
        this.iam = iam;
    }

    @Override
    protected String getName() {
        // Also names the loop thread and prefixes its log lines.
        return "TcpProtocolStateMachine";
    }

    @Override
    protected void executeStop()
    {
        iam.stopDriver();
    }

    @Override
    protected void executeStart()
    {
        iam.startDriver();
    }

    @Override
    protected StateAction waitForConnected( ProtocolState okState )
    {
        int timeout = 5 * 1000;
        // If it is not connected within 5 s, it requests restart; the disconnect wait below falls
        // back to crashed instead.
        return conditionCheck( iam::isConnected, timeout, okState, ProtocolState.restart );
    }

    @Override
    protected StateAction waitForDisconnected( ProtocolState okState )
    {
        int timeout = 5 * 1000;
        return conditionCheck( () -> !iam.isConnected(), timeout, okState, ProtocolState.crashed );
    }

}
