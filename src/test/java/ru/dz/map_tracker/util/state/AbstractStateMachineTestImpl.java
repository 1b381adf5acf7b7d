package ru.dz.map_tracker.util.state;

/**
 * Machine for AbstractStateMachineTest: start reaches started at once, stop never sees its
 * condition and times out to crashed after about a second, reset goes back to init.
 */
class AbstractStateMachineTestImpl extends AbstractStateMachine<ASTTestStates>
{
	AbstractStateMachineTestImpl()
	{
		super( ASTTestStates.init );
	}

	void requestStart() { requestState( ASTTestStates.start ); }
	void requestStop() { requestState( ASTTestStates.stop ); }
	void requestReset() { requestState( ASTTestStates.reset ); }

	@Override
	protected String getName()
	{
		return "AbstractStateMachineTestImpl";
	}

	@Override
	protected StateAction switchToState( ASTTestStates current, ASTTestStates next )
	{
		switch( next )
		{
		case start:
			return conditionCheck( () -> true, 1000, ASTTestStates.started, ASTTestStates.crashed );
		case stop:
			return conditionCheck( () -> false, 1000, ASTTestStates.stopped, ASTTestStates.crashed );
		case reset:
			return switchTo( ASTTestStates.init );
		default:
			return done();
		}
	}
}
