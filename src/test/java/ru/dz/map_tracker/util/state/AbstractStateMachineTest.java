/*
 * Exercises the state machine base through a test subclass: each test starts the loop thread,
 * makes a request and, after sleeping, checks the current state, so the results depend on timing.
 */
package ru.dz.map_tracker.util.state;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.Test;

class AbstractStateMachineTest {

    private void sleep()
    {
        // 300 ms leaves room for a switch, which itself sleeps 100 ms while holding the state
        // lock.
        sleep( 300 );
    }

    private void sleep( int msec )
    {
            try {
                Thread.sleep(msec);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
    }

    @Test
    void testIsRunning() {
        AbstractStateMachineTestImpl sm = new AbstractStateMachineTestImpl();
        Assertions.assertFalse( sm.isRunning() );
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.init );
        sm.start();
        Assert.assertTrue( sm.isRunning() );
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.init );
        sm.stop();
        // stop() clears the run flag at once, so isRunning() is false even before the loop thread
        // exits.
        Assertions.assertFalse( sm.isRunning() );
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.init );
    }

    @Test
    void testTransition() {
        AbstractStateMachineTestImpl sm = new AbstractStateMachineTestImpl();
        sm.start();
        sm.requestStart();
        sleep();
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.started );
    }

    @Test
    void testTimeout() {
        AbstractStateMachineTestImpl sm = new AbstractStateMachineTestImpl();
        sm.start();
        sm.requestStop();
        sleep();
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.stop );
        // The test expects the stop state to time out on its own within a further 1.5 s and move
        // to crashed.
        sleep( 1500 );
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.crashed );
    }

    @Test
    void testCondition() {
        AbstractStateMachineTestImpl sm = new AbstractStateMachineTestImpl();
        sm.start();
        sm.requestReset();
        sleep();
        // A reset request is expected to end back in init.
        Assertions.assertEquals( sm.getCurrentState(), ASTTestStates.init );
    }
}
