package ru.dz.licenser.installer;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ru.dz.licenser.client.HttpChecker;
import ru.dz.licenser.server.ServerMain;
import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;
import ru.dz.licenser.server.pojo.VersionStatus;

/**
 * The license server runs in its own process with a temporary working directory (it reads its
 * storage files and downloads/ from there); the installer and the license client talk to it.
 */
class HttpClientTest
{
	@TempDir
	Path dir;

	private Process server;

	@AfterEach
	void stopServer()
	{
		if (server != null)
			server.destroy();
	}

	@Test
	void installerListsAndDownloadsAndUnknownKeyIsRefused() throws Exception
	{
		Files.writeString(dir.resolve("software_list.dat"),
				"{\"shortName\":\"Трекер\",\"fileNameStem\":\"tracker\",\"description\":\"map\"}\n");
		Files.writeString(dir.resolve("version_list.dat"),
				"{\"fileNameStem\":\"tracker\",\"versionName\":\"1.0\",\"status\":\"Release\",\"description\":\"first\"}\n");
		Files.createDirectories(dir.resolve("downloads"));
		Files.write(dir.resolve("downloads/tracker-1.0.zip"), new byte[] { 1, 2, 3 });

		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		server = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), ServerMain.class.getName(), String.valueOf(port))
				.directory(dir.toFile()).redirectErrorStream(true).start();
		String started = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		assertEquals("Server started on port " + port, started);

		HttpClient client = new HttpClient("127.0.0.1", port);
		assertEquals(List.of(new ProductDescription("Трекер", "tracker", "map")), client.getProducts());
		ProductVersion version = client.getVersions().get(0);
		assertEquals(VersionStatus.Release, version.status());
		File file = client.downloadFile(client.serverUrl() + "/download/" + version.getFileName().getName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(file.toPath()));
		file.delete();

		HttpChecker.setHost("127.0.0.1");
		HttpChecker.setPort(port);
		IOException refused = assertThrows(IOException.class,
				() -> HttpChecker.getLicense(new LicenseKey("AAAAAAAA-AAAAAAAA")));
		assertTrue(refused.getMessage().contains("404"), refused.getMessage());
	}
}
