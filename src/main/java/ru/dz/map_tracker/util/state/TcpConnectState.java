/*
 * States of a TCP connection, each carrying the display text that getName() returns for logs and
 * state info; the set matches ProtocolState without pauseAndrestart.
 */
package ru.dz.map_tracker.util.state;

public enum TcpConnectState implements IStateName
{
    unknown("неизвестно"),
    crashed("отказ"),
    // start is waiting for IO, started is when OK
    start("стартует"),
    started("работает"),
    stop("останавливается"),
    stopped("остановлен"),
    restart("рестарт")
    ;

    private final String name;

    TcpConnectState( String name )
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
    }
}
