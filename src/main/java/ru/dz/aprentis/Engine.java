package ru.dz.aprentis;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import ru.dz.aprentis.data.AprentisRecord;
import ru.dz.aprentis.data.AprentisRestCaller;
import ru.dz.aprentis.data.ref.AprentisSystemRecordReference;

/**
 * Entry point of the aprentis client: the server address, the shared REST caller and the cache
 * of system records (type descriptions, read once).
 */
public class Engine {

	private static String baseUrl;
	private static AprentisRestCaller restCaller;
	private static final Map<String, AprentisRecord> systemRecords = new ConcurrentHashMap<>();

	/**
	 * @param url server address, "http://host:port" without a trailing slash
	 */
	public static synchronized void setBaseUrl(String url) {
		baseUrl = url;
		restCaller = null;
		systemRecords.clear();
	}

	public static synchronized AprentisRestCaller getRestCaller() {
		if (restCaller == null)
			restCaller = new AprentisRestCaller(baseUrl);
		return restCaller;
	}

	public static AprentisRecord getSystemRecord(AprentisSystemRecordReference ref) throws IOException {
		AprentisRecord r = systemRecords.get(ref.getStringValue());
		if (r == null) {
			r = new AprentisRecord(ref);
			systemRecords.put(ref.getStringValue(), r);
		}
		return r;
	}
}
