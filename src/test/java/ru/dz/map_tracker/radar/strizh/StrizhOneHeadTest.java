package ru.dz.map_tracker.radar.strizh;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.ui.bar.MsgBarIcon;
import ru.dz.map_tracker.util.state.ProtocolState;

/**
 * A Strizh with one head (second port 0, as the README sets it up) started against a local server.
 */
class StrizhOneHeadTest {

	/** The second head, not started, shows no "нет связи" message. */
	@Test
	void headNotStartedShowsNoLinkMessage() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Strizh strizh = startAndConnect(server);
			Field prot2 = StrizhDeviceController.class.getDeclaredField("prot2");
			prot2.setAccessible(true);
			Field msg = TcpConnectProtocolDriver.class.getDeclaredField("msg");
			msg.setAccessible(true);
			assertFalse(((MsgBarIcon) msg.get(prot2.get(strizh.getController()))).isActive());
			strizh.stop();
		}
	}

	/** The device says it is connected (the control panel's title reads this). */
	@Test
	void deviceIsConnected() throws Exception {
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			Strizh strizh = startAndConnect(server);
			assertTrue(strizh.isConnected());
			strizh.stop();
		}
	}

	/** Returns once the controller's state machine has seen the head connected. */
	private static Strizh startAndConnect(ServerSocket server) throws Exception {
		Strizh strizh = new Strizh();
		strizh.setMasterMode(true);
		strizh.setPc1Address(InetAddress.getLoopbackAddress());
		strizh.setPc1Port(server.getLocalPort());
		strizh.start();
		while (strizh.getController().stateMachine.getCurrentState() != ProtocolState.started)
			Thread.sleep(10);
		return strizh;
	}
}
