// Stand-in for the map tile server (outside this project; its URL is fixed in the map library).
// An HTTP proxy on 127.0.0.1: every GET it is asked, the tile requests above all, is answered
// with one blank 256x256 PNG, and the path asked is printed. Start the tracker with
// -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT, so the map and "Загрузить кэш" fetch their
// tiles here and fill --cachedir with no network.
// Run: java -cp "$CP" stubs/TileProxyStandIn.java 8118
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class TileProxyStandIn {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8118;
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		BufferedImage blank = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
		blank.getGraphics().fillRect(0, 0, 256, 256);
		ImageIO.write(blank, "png", png);
		byte[] tile = png.toByteArray();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", ex -> {
			System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI());
			ex.getResponseHeaders().set("Content-Type", "image/png");
			ex.sendResponseHeaders(200, tile.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(tile);
			}
		});
		server.start();
		System.out.println("Tile proxy stand-in on 127.0.0.1:" + port);
	}
}
