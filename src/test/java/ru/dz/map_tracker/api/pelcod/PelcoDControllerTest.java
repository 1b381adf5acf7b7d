package ru.dz.map_tracker.api.pelcod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

/**
 * The driver of a controller connects to the camera's address and port and sends its frames there.
 */
class PelcoDControllerTest
{
	@Test
	void driverSendsToTheCameraOfItsController() throws Exception
	{
		try (ServerSocket camera = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			camera.setSoTimeout(20000);
			TcpConnectPelcoDProtocol driver = new TcpConnectPelcoDProtocol(
					new PelcoDController(InetAddress.getLoopbackAddress(), camera.getLocalPort()));
			driver.startDriver();
			try (Socket s = camera.accept()) {
				driver.sendSetPanPositionCmd(1, 9000);
				assertArrayEquals(PelcoDEncoder.setPanPositionCmd(1, 9000), s.getInputStream().readNBytes(PelcoDDefs.PELCO_D_PACKET_SIZE));
			} finally {
				driver.stopDriver();
			}
		}
	}
}
