package ru.dz.map_tracker.util.state;

/**
 * States of a protocol driver.
 */
public enum ProtocolState implements IStateName
{
    /**
     * The names here are shown in logs and the UI, so changing them changes what users see.
     */
    unknown("неизвестно"),
    crashed("отказ"),
    // start is waiting for IO, started is when OK
    start("запуск"),
    started("работа"),
    stop("останов"),
    stopped("стоп"),
    /**
     * The timeout state of waitForConnected(), so reaching it means retry, not failure.
     */
    restart("рестарт"),
    pauseAndrestart("пауза")
    ;

    private final String name;

    ProtocolState( String name )
    {
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
    }
}
