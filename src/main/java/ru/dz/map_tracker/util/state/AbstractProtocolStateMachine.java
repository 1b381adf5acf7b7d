package ru.dz.map_tracker.util.state;

/**
 * State machine that starts and stops a protocol (connection to a device or service).
 * start runs executeStart() and waits for the connection (started, or restart on timeout);
 * stop runs executeStop() and waits for the disconnection (stopped, or crashed on timeout);
 * restart stops and then starts again; pauseAndrestart waits a while before a restart.
 */
public abstract class AbstractProtocolStateMachine extends AbstractStateMachine<ProtocolState>
{
	/** Pause of pauseAndrestart, msec. */
	private static final int RESTART_PAUSE = 5000;

	public AbstractProtocolStateMachine()
	{
		super( ProtocolState.unknown );
	}

	public void requestStart()
	{
		requestState( ProtocolState.start );
	}

	public void requestStop()
	{
		requestState( ProtocolState.stop );
	}

	public void requestRestart()
	{
		requestState( ProtocolState.restart );
	}

	/** Begins the connection; called by the state loop. */
	protected abstract void executeStart();

	/** Drops the connection; called by the state loop. */
	protected abstract void executeStop();

	/**
	 * @return action that requests okState once connected, or another state on timeout.
	 */
	protected abstract StateAction waitForConnected( ProtocolState okState );

	/**
	 * @return action that requests okState once disconnected, or another state on timeout.
	 */
	protected abstract StateAction waitForDisconnected( ProtocolState okState );

	@Override
	protected StateAction switchToState( ProtocolState current, ProtocolState next )
	{
		switch( next )
		{
		case start:
			executeStart();
			return waitForConnected( ProtocolState.started );

		case stop:
			executeStop();
			return waitForDisconnected( ProtocolState.stopped );

		case restart:
			executeStop();
			return waitForDisconnected( ProtocolState.start );

		case pauseAndrestart:
			return wait( RESTART_PAUSE, ProtocolState.restart );

		default: // started, stopped, crashed, unknown: nothing to do until the next request
			return done();
		}
	}
}
