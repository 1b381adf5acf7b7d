package ru.dz.map_tracker.api.zabbix;

import com.codahale.metrics.Counting;
import com.codahale.metrics.Gauge;
import com.codahale.metrics.Metered;
import com.codahale.metrics.Metric;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.SavedState;

/**
 * Sends the program's metrics to the Zabbix trapper at "zabbixHost":"zabbixPort" of the settings
 * once a minute ("sender data" request); the item host is this machine's name, the item key the
 * metric name (gauges: value; counters, meters, timers, histograms: count; meters and timers also
 * "name.rate", the one-minute rate). No host set: nothing is sent.
 */
public class ZabbixConnector {
    private static final Logger log = Logger.getLogger(ZabbixConnector.class.getName());
    private static final int PERIOD_MS = 60_000;
    private static final int TIMEOUT_MS = 5_000;

    private static Timer timer;

    public static synchronized void start() {
        if (timer != null) return;
        timer = new Timer("Zabbix", true);
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                InetAddress host = SavedState.get().zabbixHost;
                if (host == null) return;
                try {
                    send(host, SavedState.get().zabbixPort, collect());
                } catch (IOException e) {
                    log.log(Level.WARNING, "Zabbix send to " + host + " failed: " + e);
                }
            }
        }, PERIOD_MS, PERIOD_MS);
    }

    static JsonObject collect() throws IOException {
        String hostName = InetAddress.getLocalHost().getHostName();
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Metric> e : Main.getMetrics().getMetrics().entrySet()) {
            Metric m = e.getValue();
            if (m instanceof Gauge<?> g)
                data.add(item(hostName, e.getKey(), String.valueOf(g.getValue())));
            if (m instanceof Counting c)
                data.add(item(hostName, e.getKey(), Long.toString(c.getCount())));
            if (m instanceof Metered mm)
                data.add(item(hostName, e.getKey() + ".rate", Double.toString(mm.getOneMinuteRate())));
        }
        JsonObject req = new JsonObject();
        req.addProperty("request", "sender data");
        req.add("data", data);
        return req;
    }

    private static JsonObject item(String host, String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("host", host);
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    /** Header "ZBXD", flags 1, 8-byte little-endian length, then the JSON. */
    static String send(InetAddress host, int port, JsonObject request) throws IOException {
        byte[] body = request.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer head = ByteBuffer.allocate(13).order(ByteOrder.LITTLE_ENDIAN);
        head.put("ZBXD".getBytes(StandardCharsets.US_ASCII)).put((byte) 1).putLong(body.length);
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(host, port), TIMEOUT_MS);
            s.setSoTimeout(TIMEOUT_MS);
            OutputStream out = s.getOutputStream();
            out.write(head.array());
            out.write(body);
            out.flush();
            InputStream in = s.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            in.transferTo(reply);
            byte[] r = reply.toByteArray();
            String answer = r.length > 13 ? new String(r, 13, r.length - 13, StandardCharsets.UTF_8) : "";
            log.fine("Zabbix: " + answer);
            return answer;
        }
    }
}
