package ru.dz.map_tracker.radar.stc.l2venator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * main asks the module at the URL given as its argument.
 */
class StcRadarModuleHttpCallerTest
{
	@Test
	void mainAsksTheModuleGivenAsArgument() throws Exception
	{
		List<String> asked = new CopyOnWriteArrayList<>();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/RadarControl", ex -> {
			asked.add(ex.getRequestURI().getQuery());
			byte[] body = "{\"presets\":[\"p1\"],\"settings\":{},\"settings_status\":\"p1\"}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			StcRadarModuleHttpCaller.main(new String[] { "http://127.0.0.1:" + server.getAddress().getPort() });
		} finally {
			server.stop(0);
		}
		assertEquals(List.of("cmd=presets", "cmd=status", "cmd=settingsStatus"), asked);
	}
}
