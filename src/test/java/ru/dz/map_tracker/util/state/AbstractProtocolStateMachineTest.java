package ru.dz.map_tracker.util.state;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class AbstractProtocolStateMachineTest
{
	/** Connects and disconnects at once, counting the calls. */
	static class Machine extends AbstractProtocolStateMachine
	{
		volatile boolean connected;
		volatile int starts, stops;

		@Override protected String getName() { return "test"; }
		@Override protected void executeStart() { starts++; connected = true; }
		@Override protected void executeStop() { stops++; connected = false; }
		@Override protected StateAction waitForConnected( ProtocolState ok ) {
			return conditionCheck( () -> connected, 1000, ok, ProtocolState.restart );
		}
		@Override protected StateAction waitForDisconnected( ProtocolState ok ) {
			return conditionCheck( () -> !connected, 1000, ok, ProtocolState.crashed );
		}
	}

	private static void await( Machine m, ProtocolState s, int starts, int stops )
	{
		for( int i = 0; i < 30 && !( m.getCurrentState() == s && m.starts == starts && m.stops == stops ); i++ )
			AbstractStateMachine.sleep( 100 );
		assertEquals( s, m.getCurrentState() );
		assertEquals( starts, m.starts );
		assertEquals( stops, m.stops );
	}

	@Test
	void startRestartStop()
	{
		Machine m = new Machine();
		m.start();
		m.requestStart();
		await( m, ProtocolState.started, 1, 0 );

		m.requestRestart();
		await( m, ProtocolState.started, 2, 1 );

		m.requestStop();
		await( m, ProtocolState.stopped, 2, 2 );
		m.stop();
	}

	/** A start requested while the stop action runs wins over that action's result. */
	@Test
	void startDuringStopWins()
	{
		Machine m = new Machine() {
			@Override protected StateAction waitForDisconnected( ProtocolState ok ) {
				return conditionCheck( () -> { requestStart(); return !connected; }, 1000, ok, ProtocolState.crashed );
			}
		};
		m.start();
		m.requestStop();
		await( m, ProtocolState.started, 1, 1 );
		m.stop();
	}
}
