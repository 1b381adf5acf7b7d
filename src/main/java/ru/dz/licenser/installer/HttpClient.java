package ru.dz.licenser.installer;

import static ru.dz.licenser.LicenserDefs.*;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import ru.dz.licenser.server.pojo.ProductDescription;
import ru.dz.licenser.server.pojo.ProductVersion;

/**
 * The installer's side of the license server: product and version lists, file downloads.
 * The server host comes from the LICENSE_SERVER_HOST environment variable (default localhost).
 */
class HttpClient {
  private final String serverUrl;

  HttpClient() {
    this(getServerHost(), HTTP_PORT);
  }

  HttpClient(String host, int port) {
    serverUrl = "http://" + host + ":" + port;
  }

  private static String getServerHost() {
    String envHost = System.getenv(LICENSE_SERVER_HOST_ENV_VARIABLE);
    return envHost != null ? envHost : DEFAULT_LICENSE_SERVER_HOST;
  }

  /** Server address without a trailing slash. */
  String serverUrl() {
    return serverUrl;
  }

  List<ProductDescription> getProducts() throws IOException {
    return getList(GET_PROGRAM_LIST_URL, new TypeToken<List<ProductDescription>>() {});
  }

  List<ProductVersion> getVersions() throws IOException {
    return getList(GET_VERSIONS_LIST_URL, new TypeToken<List<ProductVersion>>() {});
  }

  /** The server's list contexts end with a slash; without it the server answers with its root page. */
  private <T> List<T> getList(String path, TypeToken<List<T>> type) throws IOException {
    try (Reader in = new InputStreamReader(open(serverUrl + "/" + path + "/"), StandardCharsets.UTF_8)) {
      return new Gson().fromJson(in, type);
    }
  }

  /** Downloads the file at the URL to a temporary file. */
  File downloadFile(String url) throws IOException {
    File file = File.createTempFile("download", ".zip");
    try (InputStream in = open(url)) {
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
    return file;
  }

  private static InputStream open(String url) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    int code = connection.getResponseCode();
    if (code != HttpURLConnection.HTTP_OK)
      throw new IOException("Server returned HTTP code: " + code + " for " + url);
    return connection.getInputStream();
  }
}
