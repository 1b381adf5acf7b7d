package ru.dz.map_tracker.util.state;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;
import java.util.function.Supplier;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

/**
 * Abstract state machine.
 * You add state name enumeration class as T.
 * Automatically initializes current state to startState, starts processing cycle on start().
 * To go to the state, call requestState().
 * helpers: switchTo(), done(), conditionCheck(), wait(), repeat()
 */
public abstract class AbstractStateMachine <T extends Enum<T> & IStateName> {
    private static final Logger log = Logger.getLogger( AbstractStateMachine.class.getName() );

    /**
     * @param startState For current state.
     */
    public AbstractStateMachine( T startState )
    {
        // Both start equal, so no transition happens until requestState() asks for a different
        // state.
        targetState = currentState = startState;
        // Registered for every instance, so each machine is stopped when the application stops.
        Main.registerStopHook( this::stop );
    }

    /**
     * @return Current statemachine state
     */
    public T getCurrentState()
    {
        return currentState;
    }

    /**
     * @return Current state name
     */
    public String getStateName() { return currentState.getName(); }

    /**
     * @return Current state name, followed by the target state name if a transition is pending.
     */
    public String getStateInfo() {
        if( targetState == currentState )
            return currentState.getName();

        return currentState.getName() + "->" + targetState.getName();
    }

    @Override
    public String toString()
    {
        return getStateInfo();
    }


    // -----------------------------------------------------------------------------------------------------------------

    private volatile boolean run = false;
    private Thread loopThread = null;
    /**
     * @return true while the processing loop is to run.
     */
    public boolean isRunning()
    {
        return run;
    }

    public void stop()
    {
        log.info( getName() + " state machine stop() " );
        run = false;
        // The old value is derived as the negation of the current one, so listeners see false to
        // true or true to false.
        UiHelpers.runOnUiThreadAsync( () -> pcs.firePropertyChange( "running", !isRunning(), isRunning() ) );
    }

    /**
     * Creates (daemon) process thread that runs stateLoop().
     */
    public void start()
    {
        // A second start() while running does nothing, so there is only one loop thread per run.
        if( isRunning() )
            return;
        // Let the previous loop thread finish its onStop() before a new one begins.
        Thread old = loopThread;
        if( old != null && old != Thread.currentThread() )
        {
            while( old.isAlive() )
            {
                try {
                    old.join();
                } catch (InterruptedException e) {
                }
            }
        }
        run = true;
        log.info( getName() + " state machine start() " );

        // Daemon thread, so a machine that was never stopped does not keep the JVM alive.
        Thread t = new Thread( this::stateLoop );
        t.setDaemon( true );
        t.setName( "StateMachine: "+getName() );
        loopThread = t;
        t.start();
        UiHelpers.runOnUiThreadAsync( () -> pcs.firePropertyChange( "running", !isRunning(), isRunning() ) );
    }


    // -----------------------------------------------------------------------------------------------------------------

    private final PropertyChangeSupport pcs = new PropertyChangeSupport( this );
    private T prevState = null;

    public void addStateListener( PropertyChangeListener listener )
    {
        pcs.addPropertyChangeListener( listener );
    }
    public void removeStateListener( PropertyChangeListener listener )
    {
        pcs.removePropertyChangeListener( listener );
    }

    /**
     * Repeated notifications for the same state are dropped; the first one has a null old value.
     */
    private void fireNewState( T state )
    {
        if( prevState == state ) return;
        final T oldValue = prevState;
        final T value = state;
        // Listeners are notified later on the UI thread, with values captured now.
        UiHelpers.runOnUiThreadAsync( () -> pcs.firePropertyChange( "state", oldValue, value ) );
        prevState = value;
    }

    // -----------------------------------------------------------------------------------------------------------------

    public static void sleep( int msec )
    {
        try {
            Thread.sleep(msec);
        } catch (InterruptedException e) {
        }
    }

    // -----------------------------------------------------------------------------------------------------------------

    private Timer timer = null;

    /**
     * Starts periodic calls of onTimer()
     * @param intervalMsec interval
     */
    protected void startTimer( int intervalMsec )
    {
        if( timer != null )
        {
            log.severe( getName()+" attempt to restart timer" );
            return;
        }
        // java.util.Timer runs onTimer() on its own thread, not on the state loop thread.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                onTimer();
            }
        };
        timer.scheduleAtFixedRate( task, intervalMsec, intervalMsec );
    }

    /**
     * Stops timer started by startTimer()
     */
    protected void stopTimer()
    {
        // A cancelled Timer cannot be reused, so the field is cleared to let startTimer() create a
        // new one.
        if( timer != null )
            timer.cancel();
        timer = null;
    }

    // -----------------------------------------------------------------------------------------------------------------

    private T targetState;
    private T currentState;

    protected abstract String getName();

    // -----------------------------------------------------------------------------------------------------------------

    // Guards state transitions
    private final Object stateLock = new Object();

    /**
     * Called as process thread code.
     * 1. runs onStart
     * 2. steps the state machine while running
     * 3. calls onStop after run is false
     */
    protected void stateLoop()
    {
        // onStop() runs on the same thread after stop() clears the run flag; the loop may take up
        // to a second to notice.
        onStart();

        while( isRunning() )
            step();

        onStop();
    }

    /**
     * If the target state differs from the current one, switches to it and then performs the returned action.
     * If state is unchanged, waits up to a second for a request.
     */
    private void step()
    {
        // Read without the lock; a request arriving mid-step is picked up on the next pass.
        if( targetState != currentState )
        {
            StateAction action;

            synchronized ( stateLock )
            {
                // The action is built under the lock but run outside it, so long waits do not
                // block requestState().
                action = switchToState( currentState, targetState );
                currentState = targetState;
                reset.clearReset();
                // Short pause inside the lock, so requests are held off for 100 ms after each
                // switch.
                sleep( 100 );
                fireNewState( currentState );
                onStateChange( );
            }

            // Runs on the loop thread; helper loops block here until they finish, time out or are
            // reset.
            action.action();
        } else {
            // Wait for the next change; requestState() wakes this up through notifyAll()
            synchronized ( stateLock ) {
                try {
                    if( targetState == currentState )
                        stateLock.wait( 1000 );
                } catch (InterruptedException e) {
                }
            }
        }
    }

    /**
     * Action to perform after switching to a state.
     */
    public interface StateAction
    {
        void action();
    }

    // -----------------------------------------------------------------------------------------------------------------
    //region Helper loops

    // Signals the running helper loop to exit when a new state is requested
    private LoopResetSignaller reset = new LoopResetSignaller();

    /**
     * Allows the thread to exit the helper loop
     */
    private void resetWaitAndTry()
    {
        // Recorded until the next switch, so the current state's action drops its result.
        reset.triggerReset();
    }



    /**
     * Base wait helper, short cycle loop that presumably does nothing.
     * @param cond condition to wait for (null counts as already met)
     * @param waitRequestTimeout how long to check
     * @param waitRequestDoneState what to return if cond becomes true
     * @param waitRequestTimeoutState  what to return on timeout
     * @return null if reset or stopped, or a state to set
     */
    private T loopWait( Supplier<Boolean> cond, int waitRequestTimeout, T waitRequestDoneState, T waitRequestTimeoutState )
    {
        try( LoopResetConnector signal = new LoopResetConnector( reset ) ) {
            // The counter starts at 100, so a 1000 ms timeout gives up after about 900 ms of
            // sleeping.
            int time = 100;
            while( isRunning() )
            {
                // If've got new request while waiting
                if( signal.isReset() )
                {
                    return null;
                }
                // Timed out
                if( time >= waitRequestTimeout )
                {
                    return waitRequestTimeoutState;
                }
                // test the wait condition
                if( cond == null || cond.get() )
                    return waitRequestDoneState;
                sleep( 100 );
                time += 100;
            }

        } catch (IOException e) {
            ErrorLogDialog.addException( e );
        }
        return null;
    }

    /**
     * Retrying the action helper loop.
     * @param retryCount how many retries
     * @param retry function that attempts something
     * @param cond (optional) post-condition when to exit, null counts as met
     * @param retryDoneState what to go to on success
     * @param retryFailedState what to go to on failure
     * @return null if reset or stopped, or a state to set
     */
    private T loopTry( int retryCount, Runnable retry, Supplier<Boolean> cond, T retryDoneState, T retryFailedState) {
        try( LoopResetConnector signal = new LoopResetConnector( reset ) ) {
            // The action runs retryCount + 1 times before failing; for example 3 gives 4 attempts.
            int count = retryCount;

            while( isRunning() )
            {
                // If've got new request while waiting
                if( signal.isReset() )
                {
                    return null;
                }
                // attempt the action, then test the condition
                retry.run();

                if( cond == null || cond.get() )
                    return retryDoneState;

                sleep( 100 );
                // Compares before decrementing, so a count of 0 still allows one attempt.
                if( count-- <= 0 )
                    return retryFailedState;
            }

        } catch (IOException e) {
            ErrorLogDialog.addException( e );
        }
        return null;
    }
    //endregion

    /**
     * Sets the new target state for the loop and signals the running helper loop to exit.
     * @param target new state to switch to, ignored if null
     */
    protected void requestState( T target )
    {
        if( target == null ) return;
        synchronized ( stateLock )
        {
            // Done under the lock before the target changes, so the running helper loop exits and
            // its result is dropped.
            resetWaitAndTry();
            targetState = target;
            stateLock.notifyAll();
            // call the state change handler (again, if same state requested)
            onStateChange( );
        }
    }

    /**
     * Requests the result of a state action, unless a newer request came since the switch to the
     * current state.
     */
    private void requestResult( T target )
    {
        synchronized ( stateLock )
        {
            if( !reset.isReset() )
                requestState( target );
        }
    }

    /**
     * Actually the core of the state machine: the switch state function.
     * Called by the state loop when the target state differs from the current one.
     * The returned action is performed after the current state is updated.
     * @param current Current state
     * @param next Target state
     * @return action to perform
     */
    protected abstract StateAction switchToState( T current, T next );

    // To be overriden
    protected void onTimer(){}
    /**
     * Called at the start of the stateLoop(), before main loop.
     * Implementation may activate a timer to call onTimer.
     */
    protected void onStart(){}
    // Called on every state change and state request
    protected void onStateChange(){}
    /**
     *  Called at the end of stateLoop() (after main loop is over)
     *  Implementation may deactivate a timer
     */
    protected void onStop(){}

    // -----------------------------------------------------------------------------------------------------------------
    //region State check helpers

    // Requests the given state
    protected StateAction switchTo( T newState )
    {
        return () -> requestResult( newState );
    }

    // No-op action
    protected StateAction done()
    {
        return () -> {};
    }

    protected StateAction conditionCheck( Supplier<Boolean> condition, int timeout, T conditionDoneState, T conditionTimedoutState )
    {
        // A null result from the loop means reset or stopped, and requestState() ignores it.
        return () -> {
            // reuse the meat from the main loop helper
            // Iterates the loop until requestState() is called by other methods
            requestResult( loopWait( condition, timeout, conditionDoneState, conditionTimedoutState ) );
        };
    }

    protected StateAction wait( int wait, T waitDoneState )
    {
        // The condition never holds, so this always waits the full time and then goes to
        // waitDoneState.
        return () -> requestResult( loopWait( ()->false, wait, waitDoneState, waitDoneState ) );
    }

    protected StateAction repeat( int retryCount, Runnable retry, Supplier<Boolean> cond, T retryDoneState, T retryFailedState )
    {
        return () ->  requestResult( loopTry( retryCount, retry, cond, retryDoneState, retryFailedState ) );
    }
    //endregion
}
