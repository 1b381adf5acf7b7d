package ru.dz.aprentis.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import ru.dz.aprentis.io.HttpCaller;

/**
 * REST calls of the aprentis server, addressed by the reference string: GET base/ref reads a
 * record or a list, POST base/ref writes {"data":{…}} and answers {"key":…}, DELETE base/ref
 * removes a record.
 */
public class AprentisRestCaller extends HttpCaller {

	private final String baseUrl;

	public AprentisRestCaller(String baseUrl) {
		super(baseUrl);
		this.baseUrl = baseUrl;
	}

	public JSONObject loadRecord(String ref) throws IOException {
		return new JSONObject(getString(ref));
	}

	public JSONObject putData(String ref, JSONObject data) throws IOException {
		return new JSONObject(send("POST", ref, data.toString()));
	}

	public void deleteRecord(String ref) throws IOException {
		send("DELETE", ref, null);
	}

	private String send(String method, String ref, String body) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL(baseUrl + "/" + ref).openConnection();
		c.setRequestMethod(method);
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			try (OutputStream os = c.getOutputStream()) {
				os.write(body.getBytes(StandardCharsets.UTF_8));
			}
		}
		int code = c.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK)
			throw new IOException(method + " " + ref + ": HTTP " + code);
		try (InputStream is = c.getInputStream()) {
			return new String(is.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
