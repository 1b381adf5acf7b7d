/*
 * Static HTTP client that asks the license server for a license record and parses the JSON reply
 * into a LicenseRecord with Gson. Host and port are static state shared by every call in the JVM:
 * they start from defaults, the environment can override the host at class load, and the setters
 * can override both later. One lookup sends a GET with the key in the path. The other POSTs the
 * key and a host id as JSON. Both turn any reply other than 200 into an IOException. The main
 * method runs a single GET lookup from the command line.
 */
package ru.dz.licenser.client;

import static ru.dz.licenser.LicenserDefs.*;

import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.map_tracker.api.JsonAPI;

public class HttpChecker {

  /**
   * The environment variable can replace this at class initialization, and setHost can replace it
   * later.
   */
  private static String host = "localhost"; // Default host
  private static int port = HTTP_PORT;
  
  static 
  { 
    // If the variable is unset, getenv returns null and the default host stays.
    String envHost = System.getenv(LICENSE_SERVER_HOST_ENV_VARIABLE);
    if( envHost != null )
      host = envHost;  
  }
  
  /**
   * Takes effect for every later request from any caller, because the field is static.
   */
  public static void setHost(String host ) {
      HttpChecker.host = host;
  }

  public static void setPort(int port) {
      HttpChecker.port = port;
  }
  
  public static LicenseRecord getLicense(LicenseKey key) throws IOException {
      String licenseId = key.key();
      String serverUrl = "http://" + host + ":"+port+"/"+CHECK_LICENSE_URL+"/" + licenseId;
      return getLicense(serverUrl);
  }


  private static LicenseRecord getLicense(String url) throws IOException {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestMethod("GET");

      // getResponseCode sends the request. On a non-200 reply the error body is not read, and only
      // the code goes into the exception.
      int responseCode = connection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        // The body is decoded as UTF-8. The reader, and with it the connection stream, is closed
        // by try-with-resources once parsing ends.
        try(BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
          // Parse JSON response into LicenseRecord
          return JsonAPI.getGson().fromJson(in, LicenseRecord.class);
        }
      } else {
          throw new IOException("Server returned HTTP code: " + responseCode);
      }
  }  
  
  public static LicenseRecord getLicense(LicenseKey key, String hostId ) throws IOException {
      // The POST goes to "/check". The key and host id travel only in the JSON body.
      String serverUrl = "http://" + host + ":"+port+"/"+CHECK_HOST_LICENSE_URL;
      return getLicense( serverUrl, key.key(), hostId );
  }

  private static LicenseRecord getLicense(String url, String key, String hostId) throws IOException {
    // This builds a body such as {"key":"ABC","hostId":"H1"}.
    JsonObject requestBody = new JsonObject();
    requestBody.addProperty("key", key);
    requestBody.addProperty("hostId", hostId);

    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    connection.setRequestMethod("POST");
    connection.setRequestProperty("Content-Type", "application/json");
    connection.setRequestProperty("Accept", "application/json");
    // Output must be enabled before getOutputStream may be called. The body is written and closed
    // before getResponseCode, which then sends the request.
    connection.setDoOutput(true);

    try (OutputStream os = connection.getOutputStream()) {
        byte[] input = requestBody.toString().getBytes(StandardCharsets.UTF_8);
        os.write(input, 0, input.length);
    }

    int responseCode = connection.getResponseCode();
    if (responseCode == HttpURLConnection.HTTP_OK) {
        try (BufferedReader in = new BufferedReader(
            new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
            return JsonAPI.getGson().fromJson(in, LicenseRecord.class);
        }
    } else {
        // Read and include error stream for debugging
        String errorResponse = "";
        // getErrorStream returns null when the server sent no body, so a fixed text is used in
        // that case.
        InputStream errorStream = connection.getErrorStream();
        if (errorStream == null) {
            errorResponse = "No error details available";
        } else {
            try (BufferedReader err = new BufferedReader(
                new InputStreamReader(errorStream, StandardCharsets.UTF_8))) {
                // Lines of the error body are joined with no separator between them.
                errorResponse = err.lines().collect(Collectors.joining());
            } catch (IOException e) {
                errorResponse = "No error details available";
            }
        }
        throw new IOException("Server returned HTTP code: " + responseCode + ". Response: " + errorResponse);
    }
}
  /**
   * Takes at most one argument, the key. With more than one, it prints usage and exits. With none,
   * it uses the built-in key string.
   */
  public static void main(String[] args) {
      if( args.length > 1 )
      {
        System.out.println("Usage: java SimpleLicenseClient <licenseId>");
        return;
      }

      String licenseId="XXXXXXXX-XXXXXXXX-XXXXXXXX-XXXXXXXX-XXXXXXXX-XXXXXXXX-XXXXXXXX-XXXXXXXX";

      // Use the license key from the command line if provided
      if (args.length == 1) {
        licenseId = args[0];
      }


      System.out.println("Request license details from "+ host+" for key: " + licenseId);

      try {
          // Only the GET lookup without a host id is used here.
          LicenseRecord license = HttpChecker.getLicense(new LicenseKey(licenseId));
          // Print the parsed license details
          license.description().printDetails();
      } catch (IOException e) {
          // Only IOException is caught. Any other exception ends main.
          System.err.println("Error fetching license: " + e.getMessage());
      }
  }

}
