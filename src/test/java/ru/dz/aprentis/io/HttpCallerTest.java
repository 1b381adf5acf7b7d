package ru.dz.aprentis.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import com.sun.net.httpserver.HttpServer;

class HttpCallerTest {

	@Test
	void getsRelativePathAndFailsOnErrorStatus() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/sources/info", ex -> {
			byte[] body = "{\"sources\":[\"радар\"]}".getBytes(StandardCharsets.UTF_8);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		try {
			HttpCaller hc = new HttpCaller("http://127.0.0.1:" + server.getAddress().getPort());
			assertEquals("{\"sources\":[\"радар\"]}", hc.getString("sources/info"));
			assertThrows(IOException.class, () -> hc.getString("no/such/path"));
		} finally {
			server.stop(0);
		}
	}
}
