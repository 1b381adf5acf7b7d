package ru.dz.map_tracker.script;

import org.junit.jupiter.api.Assertions;

/**
 * Not run by the test runner: the method carries no test annotation.
 */
class StateScriptTest {

	void test() {
		Assertions.fail("Not yet implemented");
	}
}
