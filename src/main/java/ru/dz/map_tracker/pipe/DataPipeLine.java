package ru.dz.map_tracker.pipe;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.Histogram;
import com.codahale.metrics.Meter;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.Timer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateContainer;
import ru.dz.map_tracker.db.RestartableDbConnector;
import ru.dz.map_tracker.pipe.net.AbstractTcpListener;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * This is a main data pipe. It receives all data from data producers,
 * and then disassembles and sends data to all data consumers.
 *
 * Data sources produce TargetUpdates, each update is sent to all consumers;
 * consumers dig appropriate portions of information from an update to send it to data sinks.
 *
 * Each data source is on its own executor thread, makes data a Target address
 * and sends it to princess' mailbox.
 *
 * Princess then runs over all consumers and sends data parts to them in a loop.
 *
 *
 * In other words, DataPipeLine = Princess.
 */
public class DataPipeLine {
    private static final Logger log = Logger.getLogger( DataPipeLine.class.getName() );

    private volatile boolean running = true;

    private final ExecutorService exec = Executors.newCachedThreadPool();

    /**
     * MAIN_Q_SIZE is a static constant, so its value of 2000 is fixed at compile time and is
     * available here despite being declared later.
     */
    private final BlockingQueue<TargetUpdateContainer> inQueue = new ArrayBlockingQueue<>(MAIN_Q_SIZE);

    private final List<AbstractUpdatePusher> pushers;

    private final UiTargetsContainer        uiTargetsContainer;

    private final PipeConfig pc;

    private final Meter mainQueueIncominMessages;
    private final Meter mainQueueIncomingLost;
    private final Timer processMainQueue;
    private final Histogram mainQSizeHist;

    private static final int MAIN_Q_SIZE = 2000;


    public DataPipeLine() {

        pushers = new CopyOnWriteArrayList<>();
        uiTargetsContainer        = new UiTargetsContainer();


        // The map frame pusher is added first, so it gets each update before the database pushers.
        MapFrameUpdatePusher mfPusher = new MapFrameUpdatePusher(this, uiTargetsContainer);
        pc = new PipeConfig();
        addPusher( mfPusher );


        DbUpdatePusher dp = new DbUpdatePusher( new RestartableDbConnector(SavedState.getDb1Parameters(), "targets" ));
        addPusher(dp);

        // The second database is optional and is added only when its parameters are valid.
        if(SavedState.getDb2Parameters().isValid())
            addPusher(new DbUpdatePusher( new RestartableDbConnector(SavedState.getDb2Parameters(), "targets" )));

        // A failure to load the config is logged and startup continues with whatever pc holds.
        ErrorLogDialog.logException(() -> pc.load());

        Main.getMetrics().register(MetricRegistry.name(DataPipeLine.class, "mainQueue", "size" ), new Gauge<Integer>() {
            @Override
            public Integer getValue() {
                return inQueue.size();
            }
        });

        MetricRegistry metrics = Main.getMetrics();

        mainQueueIncominMessages = metrics.meter("mainQueue.incomingMessages");
        mainQueueIncomingLost = metrics.meter("mainQueue.incomingLost");
        processMainQueue = metrics.timer("mainQueue.feedDataPushers");
        mainQSizeHist = metrics.histogram("MainQ.size");

        // Feeders and the pump start only after the meters above are assigned.
        pc.startAll( this );
        startMainPump();
    }

    private void startMainPump()
    {
        Thread mainPump = new Thread( () -> feedDataPushers() );
        mainPump.setDaemon( true );
        // Maximum priority so that one thread can keep draining the shared input queue ahead of
        // the sources that fill it.
        mainPump.setPriority( Thread.MAX_PRIORITY );
        mainPump.setName( "Main Data Pump" );
        mainPump.start();
    }

    /**
     * Asks the database connector of every pusher to recreate its alert.
     */
    public void recreateAlert()
    {
        for( final AbstractUpdatePusher push : pushers ) {
            if( push instanceof DbUpdatePusher )
                ((DbUpdatePusher)push).connector.recreateAlert();
        }
    }


    // ---------------------------------------------------------------
    //
    //         Input
    //
    // ---------------------------------------------------------------

    /**
     * Data update input. Called by data pumps.
     * @param uc
     */
    public void acceptInput( TargetUpdateContainer uc ) {
        mainQueueIncominMessages.mark();

        // The size is recorded before the offer, so it does not count this update.
        mainQSizeHist.update( inQueue.size() );

        if( log.isLoggable( Level.FINEST ) )
            log.finest("Incoming update: "+uc);
        // Non-blocking: when all 2000 slots are full the update is dropped and counted as lost,
        // and the source is never stalled.
        boolean done = inQueue.offer(uc);
        if( done ) return;

        mainQueueIncomingLost.mark();
        ErrorLogDialog.addError("Main queue data loss: "+uc);
    }

    /**
     * Add an external data source.
     * @param f feeder of the data.
     */
    public void addFeeder( final UpdateFeeder f ) {
        f.setDestination( this );
        exec.execute( f );
    }

    /**
     * Add a data consumer.
     * @param p pusher of the data.
     */
    public void addPusher( final AbstractUpdatePusher p ) {
        pushers.add( p );
        // Each pusher runs on its own pool thread, pulling from its own queue.
        exec.execute( p );
    }

    /**
     * Stop & remove a data consumer.
     * @param p pusher of the data.
     */
    public void removePusher( final AbstractUpdatePusher p ) {
        // The list is copy-on-write, so removing while the pump thread iterates is safe.
        pushers.remove( p );
        ErrorLogDialog.logException( () -> p.close() );
    }

    public void addListener( final AbstractTcpListener l ) {
        exec.execute( l );
    }



    // ---------------------------------------------------------------
    //
    //         Output
    //
    // ---------------------------------------------------------------

    private void feedDataPushers() {
        while( running )
            try {
                pushOneEvent();
            } catch (InterruptedException e) {
                // An interrupt is logged but does not stop the loop; only running = false does.
                ErrorLogDialog.addException( e );
            } catch ( Throwable e ) {
                log.log( Level.SEVERE, "MAIN Q Exception!", e);
            }
    }

    private void pushOneEvent() throws InterruptedException {
        // The one-second timeout lets the loop see running = false even when no data arrives.
        TargetUpdateContainer u = inQueue.poll( 1, TimeUnit.SECONDS);
        if( u == null ) return;

        try( final Timer.Context ignored = processMainQueue.time()) {
            // The same container instance goes to every pusher, so pushers must not modify it.
            for (AbstractUpdatePusher p : pushers) {
                try {
                    p.acceptInput(u);
                } catch (Throwable e) {
                    // A failure in one pusher is caught here so the rest still receive the update.
                    ErrorLogDialog.addException(e);
                }
            }
        }
    }

    public TargetState stateFor( final TargetId id ) {
        return uiTargetsContainer.get(id);
    }

    public Set<TargetId> getActualTargetIds() {
        return  uiTargetsContainer.keySetSnapshot();
    }

    public void stop() {
        running = false;
        // Interrupts feeders and pushers; the main pump is a daemon thread and exits by the flag
        // instead.
        exec.shutdownNow();
    }


}
