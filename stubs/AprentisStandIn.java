// Stand-in for the Aprentis REST server that the ru.dz.aprentis client talks to (that server is
// outside this project). It holds the records of a data file in memory and answers the calls the
// client makes, addressed by reference string:
//   GET    /<record ref>          {"key":ref,"fields":{…}}
//   GET    /<table ref>           {"list":[{"key":…,"fields":{…}},…]}  (records "<table>o<n>")
//   POST   /<record ref>          body {"data":{…}}: fields merged in, answers {"key":ref}
//   POST   /<table ref>           body {"data":{…}}: new record "<table>o<n+1>", answers {"key":…}
//   DELETE /<record ref>          removes the record
// The data file maps application table references to the table holding their records ("tables")
// and record references to their fields ("records"). It holds no views: a list asked with ?view=
// is answered 404. Nothing is written back to the file.
// Run: java -cp <org.json jar> stubs/AprentisStandIn.java [port [data file]]
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class AprentisStandIn {

	private static final Map<String, JSONObject> records = new TreeMap<>();
	private static JSONObject tables;

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
		Path data = Path.of(args.length > 1 ? args[1] : "stubs/aprentis-data.json");
		JSONObject jo = new JSONObject(Files.readString(data));
		tables = jo.getJSONObject("tables");
		JSONObject jr = jo.getJSONObject("records");
		for (String key : jr.keySet())
			records.put(key, jr.getJSONObject(key));

		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", AprentisStandIn::handle);
		server.start();
		System.out.println("Aprentis stand-in on http://127.0.0.1:" + port + ", " + records.size() + " records");
	}

	private static synchronized void handle(HttpExchange ex) throws IOException {
		String ref = ex.getRequestURI().getPath().substring(1);
		String query = ex.getRequestURI().getQuery();
		String table = tables.optString(ref, ref);
		boolean isTable = tables.has(ref) || ref.matches("c[0-9]+a[0-9]+[ts][0-9]+");
		switch (ex.getRequestMethod()) {
		case "GET":
			if (records.containsKey(ref))
				answer(ex, 200, record(ref).toString());
			else if (isTable && query == null)
				answer(ex, 200, new JSONObject().put("list", list(table)).toString());
			else
				answer(ex, 404, "no " + ref + (query == null ? "" : "?" + query));
			return;
		case "POST":
			JSONObject in = new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("data");
			String key = ref;
			if (!records.containsKey(ref)) {
				if (!isTable) {
					answer(ex, 404, "no " + ref);
					return;
				}
				key = table + "o" + (lastNumber(table) + 1);
				records.put(key, new JSONObject());
			}
			JSONObject fields = records.get(key);
			Map<String, String> types = fieldTypes(key.replaceFirst("o[0-9]+$", ""));
			for (String name : in.keySet())
				fields.put(name, typed(in.get(name), types.getOrDefault(name.toLowerCase(), "")));
			answer(ex, 200, new JSONObject().put("key", key).toString());
			return;
		case "DELETE":
			answer(ex, records.remove(ref) != null ? 200 : 404, "{}");
			return;
		default:
			answer(ex, 405, "method not allowed");
		}
	}

	/**
	 * Field types of a data table, "custom_<name>" (lower case) to "eType|eFormat", read from the
	 * category description whose ___datatablekey is the table.
	 */
	private static Map<String, String> fieldTypes(String table) {
		Map<String, String> types = new TreeMap<>();
		for (JSONObject cat : records.values()) {
			if (!table.equals(cat.optString("___datatablekey")))
				continue;
			for (Object o : list(tables.optString(cat.optString("___customfieldtablekey"), "-"))) {
				JSONObject fd = ((JSONObject) o).getJSONObject("fields");
				types.put(("custom_" + fd.optString("___visiblename")).toLowerCase().replace(' ', '_'), fd.optString("___fieldtypeshapestring"));
			}
		}
		return types;
	}

	/** The client sends every value as a string; numbers and booleans are stored as such. */
	private static Object typed(Object value, String type) {
		if (!(value instanceof String s))
			return value;
		if (type.startsWith("eDouble|") || type.startsWith("eInteger|"))
			return Double.valueOf(s);
		if (type.startsWith("eBoolean|"))
			return Boolean.valueOf(s);
		return s;
	}

	private static JSONObject record(String key) {
		return new JSONObject().put("key", key).put("fields", records.get(key));
	}

	private static JSONArray list(String table) {
		JSONArray list = new JSONArray();
		for (String key : records.keySet())
			if (key.matches(table + "o[0-9]+"))
				list.put(record(key));
		return list;
	}

	private static int lastNumber(String table) {
		int last = 0;
		for (String key : records.keySet())
			if (key.matches(table + "o[0-9]+"))
				last = Math.max(last, Integer.parseInt(key.substring(table.length() + 1)));
		return last;
	}

	private static void answer(HttpExchange ex, int code, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, bytes.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(bytes);
		}
	}
}
