package ru.dz.aprentis.io;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.logging.Logger;

/**
 * Base of simple HTTP API clients: GET requests against paths relative to a base URL.
 */
public class HttpCaller {
	private static final Logger log = Logger.getLogger(HttpCaller.class.getName());

	private static final HttpClient client = HttpClient.newHttpClient();

	private final String baseUrl;

	/**
	 * @param baseUrl e.g. "http://host:port", with or without a trailing slash
	 */
	public HttpCaller(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	/**
	 * GET base URL + "/" + relativePath.
	 *
	 * @return response body (UTF-8)
	 * @throws IOException on a network failure or a non-2xx answer
	 */
	protected String getString(String relativePath) throws IOException {
		String url = baseUrl.endsWith("/") ? baseUrl + relativePath : baseUrl + "/" + relativePath;
		log.fine("GET " + url);

		HttpResponse<String> response;
		try {
			HttpRequest request = HttpRequest.newBuilder(URI.create(url)).GET().build();
			response = client.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new IOException("Interrupted: GET " + url, e);
		} catch (IllegalArgumentException e) {
			throw new IOException("Bad URL " + url, e);
		}

		int code = response.statusCode();
		if (code < 200 || code > 299)
			throw new IOException("HTTP " + code + " for GET " + url);
		return response.body();
	}
}
