/*
 * Runs an HTTP server that answers license lookups, host-bound license checks, product and version
 * listings, and file downloads, taking all its data from a Facade. start registers one handler per
 * path prefix on the JDK HttpServer and runs them on a pool of ten threads. Lookups go through
 * Facade.getRecord, and listings through getProducts and getVersions. Every handler ends by
 * calling sendResponse, sendJsonResponse or sendFile, which set the status and length, write the
 * body and close the stream. The file handlers only read below the downloads directory in the
 * working directory.
 */
package ru.dz.licenser.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import java.util.logging.Logger;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.map_tracker.api.JsonAPI;

public class HttpService {
    private static final Logger log = Logger.getLogger(HttpService.class.getName());
    private final Facade owner;
    private final int port;

    public HttpService(Facade owner) {
        this(owner, 8032);
    }

    public HttpService(Facade owner, int port) {
        this.owner = owner;
        this.port = port;
    }

    public void start() throws IOException {
        // Binds all local interfaces on the given port. A backlog of 0 lets the system choose its
        // default queue length.
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);

        // REST API endpoints
        server.createContext("/license/", new LicenseHandler());
        // The server routes each request to the context with the longest matching path prefix. So
        // /check and /host reach the same handler, and anything unmatched falls through to the
        // root context below.
        server.createContext("/check", new LicenseHostHandler()); // Alias for /host
        server.createContext("/host", new LicenseHostHandler());
        server.createContext("/download/", new FileDownloadHandler());
        // sendFile resolves this path under the downloads directory, so the request serves
        // downloads/speclial_download/DZ-Systems_Installer.jar whatever follows /installer/.
        server.createContext("/installer/", new FixedFileDownloadHandler("speclial_download/DZ-Systems_Installer.jar"));
        // The suppliers are called on each request, so every listing reflects the facade's data at
        // that moment.
        server.createContext("/list/software/", new ObjectListHandler(()->owner.getProducts()));
        server.createContext("/list/versions/", new ObjectListHandler(()->owner.getVersions()));
        // Serves a static HTML page listing the endpoints for any path that no other context
        // claims.
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            String response = """
                <h1>License Server is running.</h1><br>
                Use endpoints:<br><ul>
                <li>GET  /license/{id} </li>
                <li>POST /check/ POST endpoint {key=id,hostId=mac}</li><li>GET  <a href="/list/software/">/list/software/</a> - list of software</li><li>GET  <a href="/list/versions/">/list/versions/</a> - list of versions</li></ul><p>Or <a href="/installer/">get installer</a> to set up our software<br><hr><br>(C) 2025 <a href="http://vendor.example">Example Corp</a>""";
            exchange.sendResponseHeaders(200, response.length());
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(response.getBytes(StandardCharsets.UTF_8));
            }
        });
        // Ten worker threads run handlers concurrently, so the Facade and the storages behind it
        // are called from several threads at once.
        server.setExecutor(Executors.newFixedThreadPool(10));
        server.start();

        System.out.println("Server started on port " + port);
        log.finer("Server started on port " + port);
    }

    class LicenseHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            log.finer("Serve request " + exchange);
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                sendResponse(exchange, 405, "Method Not Allowed");
                return;
            }

            String path = exchange.getRequestURI().getPath();
            // The context guarantees the path starts with /license/, so everything after it is the
            // id. For /license/ABC-1 the id is ABC-1; for /license/ it is empty.
            String licenseId = path.substring("/license/".length());

            if (licenseId.isEmpty()) {
                sendResponse(exchange, 400, "LicenseOptional<T>equired");
                return;
            }

            Optional<LicenseRecord> r = owner.getRecord(new LicenseKey(licenseId));
            // This status text is only for the console and log. The response itself depends just
            // on whether the record exists.
            String ok = r.isPresent()?"OK, "+r.get().getExpirationStatus():"FAIL";
            String msg = "License check request for " + licenseId + " from "+exchange.getRemoteAddress()+" "+ok;
            log.finer(msg);
            System.out.println(msg);
            if(r.isEmpty() ) sendResponse(exchange, 404, "no license found " +" for " + licenseId);
            else sendJsonResponse(exchange, 200, r.get());
        }
    }

    class ObjectListHandler implements HttpHandler  {
        /**
         * Typed as Supplier<Object> so the product list and the version list can share this
         * handler. Gson serializes whatever the supplier returns.
         */
        private final Supplier<Object> getter;
        public ObjectListHandler(Supplier<Object> getter) {
            this.getter = getter;
        }
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            log.finer("Serve request "+exchange);
            if (!"GET".equalsIgnoreCase(exchange.getRequestMethod())) {
                sendResponse(exchange, 405, "Method Not Allowed");
                return;
            }
            sendJsonResponse(exchange, 200, getter.get());
        }
    }

    class LicenseHostHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            log.finer("Serve request "+exchange);
            if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                sendResponse(exchange, 405, "Method Not Allowed");
                return;
            }

            JsonObject jt = null;
            try(InputStream is = exchange.getRequestBody()) {
                // The whole body is read as UTF-8 before parsing, and try-with-resources closes
                // the stream.
                String json = new String(is.readAllBytes(), StandardCharsets.UTF_8);
                jt = JsonAPI.decodeJsonTree(json).getAsJsonObject();
            }
            // Both fields must be present. A body with key K1 and hostId aa:bb passes; a body
            // without hostId gets 400, with the parsed object echoed back.
            if(jt==null || !jt.has("key") || !jt.has("hostId") ) {
                sendResponse(exchange, 400, "no key/hostId fields found in request "+jt);
                return;
            }
            String licenseId = jt.get("key").getAsString();
            String hostId = jt.get("hostId").getAsString();

            if (licenseId.isEmpty()) {
                sendResponse(exchange, 400, "key value required");
                return;
            }
            if (hostId.isEmpty()) {
                sendResponse(exchange, 400, "hostId value required");
                return;
            }

            Optional<LicenseRecord> r = owner.getRecord(new LicenseKey(licenseId));
            if(r.isPresent() ) {
                // The host comparison ignores case, so hostId aa:bb matches a record whose
                // description holds AA:BB. A mismatch answers 400 and returns before the check
                // line below is logged.
                if (!hostId.equalsIgnoreCase(r.get().description().hostId())){
                    String msg = "different host in license found for " +licenseId ;
                    sendResponse(exchange, 400, msg);
                    log.finer(msg);
                    System.out.println(msg);
                    return;
                }
            }
            // At this point either no record exists or its host matched.
            String ok = r.isPresent()?"OK, "+r.get().getExpirationStatus():"FAIL";
            String msg = "License check request for " + licenseId + " from "+exchange.getRemoteAddress()+" "+ok;
            log.finer(msg);
            System.out.println(msg);
            if(r.isEmpty() ) sendResponse(exchange, 404, "no license found " +" for " + licenseId);
            else sendJsonResponse(exchange, 200, r.get());
        }
    }

    // File download handler
    private static class FileDownloadHandler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            // Takes everything after /download/ as a path below the downloads directory. For
            // example, /download/tools/a.zip asks for downloads/tools/a.zip.
            String requestedFile = exchange.getRequestURI().getPath()
                    .substring("/download/".length());
            sendFile(exchange, requestedFile);
        }
    }

    private static class FixedFileDownloadHandler implements HttpHandler {
        private final String fileName;

        public FixedFileDownloadHandler(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            sendFile(exchange, fileName);
        }
    }

    // Helper method for both handlers
    private static void sendFile(HttpExchange exchange, String requestedFile) throws IOException {
        try {
            // Rejects empty names, and any name containing .. such as ../x, with 400 before the
            // file system is touched.
            if (requestedFile.isEmpty() || requestedFile.contains("..")) {
                sendResponse(exchange, 400, "Invalid file name");
                return;
            }

            // Resolved against the working directory and then printed. A later print of not found,
            // sent or server error completes the same console line.
            File file = new File("downloads", requestedFile).getAbsoluteFile();
            System.out.print("File request: "+file+" - ");
            // Directories and missing paths both give 404.
            if (!file.exists() || !file.isFile()) {
                sendResponse(exchange, 404, "File not found");
                System.out.println("not found");
                return;
            }

            exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
            // The attachment name is only the last path element, so downloads/tools/a.zip is
            // offered as a.zip.
            exchange.getResponseHeaders().set("Content-Disposition",
                    "attachment; filename=\"" + file.getName() + "\"");
            // The file length is declared as Content-Length, so the copy loop below must write
            // exactly that many bytes.
            exchange.sendResponseHeaders(200, file.length());

            try (OutputStream os = exchange.getResponseBody();
                 FileInputStream fis = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int count;
                // Copies the file in 8 KB chunks until read reports end of file.
                while ((count = fis.read(buffer)) > 0) {
                    os.write(buffer, 0, count);
                }
            }
            System.out.println("sent");

        } catch (Exception e) {
            // Any exception from the steps above is answered with 500, carrying the exception's
            // message.
            sendResponse(exchange, 500, "Internal server error: " + e.getMessage());
            System.out.println("server error");
        }
    }

    // Helper methods
    private static void sendJsonResponse(HttpExchange exchange, int statusCode, Object response)
            throws IOException {
        // The length is taken from the encoded bytes, not the string, so multibyte UTF-8
        // characters are counted correctly in Content-Length.
        byte[] responseBytes = JsonAPI.getGson().toJson(response).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(statusCode, responseBytes.length);

        try (OutputStream os = exchange.getResponseBody()) {
            os.write(responseBytes);
        }
    }

    private static void sendResponse(HttpExchange exchange, int statusCode, String response)
            throws IOException {
        // Sends the text as UTF-8 bytes with no Content-Type header. Closing the body stream
        // finishes the exchange.
        byte[] responseBytes = response.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(statusCode, responseBytes.length);

        try (OutputStream os = exchange.getResponseBody()) {
            os.write(responseBytes);
        }
    }
}
