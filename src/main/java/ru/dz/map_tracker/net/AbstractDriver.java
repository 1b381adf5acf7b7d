/*
 * Base for protocol drivers. It holds the running and connected flags, reports their changes to
 * listeners on the UI thread, and writes connect and disconnect events for the owning device.
 * startDriver() and stopDriver() flip the running flag around the subclass hooks onStart() and
 * onStop(). Loops such as those in AsyncSendEngine and PollingHttpRequestProtocolDriver check
 * isRunning() to know when to end. An optional java.util.Timer calls onTimer() at a fixed rate,
 * and the stats methods forward to a ProtocolMetrics built for this driver and its owner.
 */
package ru.dz.map_tracker.net;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.UiHelpers;

public abstract class AbstractDriver implements IProtocolDriver
{
    private static final Logger log = Logger.getLogger( AbstractDriver.class.getName() );
    
    private final IProtocolOwner owner;
    private final ProtocolMetrics metrics = new ProtocolMetrics(this);
    
    public AbstractDriver(IProtocolOwner owner)
    {
        this.owner = owner;
        // getName() is called here, before any subclass constructor body runs, so a subclass must
        // return its name without relying on its own fields; field initialisers have already run,
        // so metrics exists.
        metrics.initStats(getName(),owner);
    }
    
    public IProtocolOwner getOwner()
    {
        return owner;
    }
    
    /**
     * An interrupt ends the wait early and is swallowed, so callers cannot tell a full sleep from
     * a cut-short one.
     */
    public static void sleep( int msec )
    {
        try
        {
            Thread.sleep(msec);
        }
        catch( InterruptedException e )
        {
            // No actions here
        }
    }
    
    /**
     * volatile because it is written by the thread calling start or stop and read by the driver's
     * own loop threads.
     */
    private volatile boolean run = false;
    @Override
    public boolean isRunning() { return run; }

    @Override
    public void startDriver()
    {
        registerStopHook();
        // Set before onStart() so loops launched there see isRunning() true on their first check;
        // set afterwards, such a loop would exit at once.
        run = true;
        log.info( getName() + " protocol startDriver() " );
        owner.logEvent( "Запуск драйвера" );
        onStart();
        fireRunning();
    }

    @Override
    public void stopDriver()
    {
        log.info( getName() + " protocol stopDriver() " );
        owner.logEvent( "Останов драйвера" );
        // Cleared before onStop() so loops checking isRunning() begin to wind down while the
        // subclass stops its threads.
        run = false;
        onStop();
        if( Main.isRunning() ) // Else it already cleared
            fireRunning();
    }

    /**
     * Implementations must launch loop in 'run' thread.
     */
    protected abstract void onStart();

    /**
     * Implementations must stop all created threads there
     */
    protected abstract void onStop();
    
    private final PropertyChangeSupport pcs = new PropertyChangeSupport( this );
    
    public void addStartStopListener(PropertyChangeListener listener)
    {
        pcs.addPropertyChangeListener(listener);
    }
    
    public void removeStartStopListener(PropertyChangeListener listener)
    {
        pcs.removePropertyChangeListener(listener);
    }
    
    private void fireRunning() {
        // The values are read when the task runs on the UI thread, not when fireRunning() is
        // called; the old value is always the negation of the new one, so PropertyChangeSupport
        // does not drop the event as unchanged.
        UiHelpers.runOnUiThreadAsync(() -> {
            pcs.firePropertyChange("running", !isRunning(), isRunning());
        });
    }
    
    private void fireConnected() {
        UiHelpers.runOnUiThreadAsync(() -> {
            pcs.firePropertyChange("connected", !isConnected(), isConnected());
        });
    }
    
    private boolean connected = false;
    
    protected void onConnected()
    {
        owner.logEvent( "Соединение установлено" );
        log.fine( getName() + " connected" );
        // The event is written before the flag flips; its parameter joins the owner address and
        // port with a colon.
        TargetEvent.makeBuilder(EventType.DeviceConnect)
            .setObjectName(getDeviceName())
            .setParameter( owner.getAddress() + ":" + owner.getPort() )
            .setMessage( "Соединение с устройством" )
                .buildAndWrite();
        connected = true;
        fireConnected();
    }

    protected void onDisconnected()
    {
        owner.logEvent( "Соединение потеряно" );
        log.fine( getName() + " disconnected" );
        TargetEvent.makeBuilder(EventType.DeviceDisconnect)
            .setObjectName(getDeviceName())
            .setParameter( owner.getAddress() + ":" + owner.getPort() )
            .setMessage( "Потеря соединения с устройством" )
                .buildAndWrite();
        connected = false;
        fireConnected();
    }
    
    @Override
    public boolean isConnected() { return connected; }

    private Timer timer = null;

    /**
     * Fired periodically by timer started with startTimer().
     */
    protected void onTimer()
    {
    }

    /**
     * Start timer, but only one that allowed. If there is already running timer,
     * method will be NOOP.
     * 
     * @param intervalMsec
     */
    protected void startTimer( int intervalMsec )
    {
        // A second start is refused with a severe log instead of replacing the running timer, so
        // the existing schedule is kept.
        if( timer != null )
        {
            log.severe( getName() + " attempt to restart timer" );
            return;
        }

        timer = new Timer();

        TimerTask task = new TimerTask()
        {
            @Override
            public void run()
            {
                onTimer();
            }
        };
        // The first call comes one interval after start, then one every interval, on the Timer's
        // own background thread; with 500 the calls fall at about 500, 1000 and 1500 ms.
        timer.scheduleAtFixedRate( task, intervalMsec, intervalMsec );
    }

    /**
     * Stop timer earlier started by startTimer();
     */
    protected void stopTimer()
    {
        // With no timer this only resets the field; the reset lets startTimer() create a new timer
        // later.
        if( timer != null )
            timer.cancel();
        timer = null;
    }
    
    // **************************************************************************
    //
    //  Metrix support
    //
    // **************************************************************************

    public com.codahale.metrics.Timer addMetricTimer(String name, IProtocolOwner config)
    {
        // The timer goes into the global registry under driverName.name.host, whatever registry
        // the owner supplies.
        return metrics.addMetricTimer(name,config);
    }
    
    
    public void statsMarkIncoming( int length )
    {
        metrics.statsMarkIncoming(length);
    }

    public void statsMarkIncoming()
    {
        metrics.statsMarkIncoming();
    }

    public void statsMarkIncomingLost()
    {
        metrics.statsMarkIncomingLost();
    }

    public void statsMarkOutgoing( int length )
    {
        metrics.statsMarkOutgoing(length);
    }

}
