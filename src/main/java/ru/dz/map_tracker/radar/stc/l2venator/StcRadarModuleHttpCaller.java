/*
 * Sends control commands to one radar module over HTTP and reads its state; each call is a GET on
 * a query path relative to the base URL given to HttpCaller. Commands return the raw response
 * text, while the status, settings-name and preset calls parse the JSON answer with JsonAPI and
 * pick out one field.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.dz.aprentis.io.HttpCaller;
import ru.dz.map_tracker.api.JsonAPI;

public class StcRadarModuleHttpCaller extends HttpCaller {

    private final static Logger log = Logger.getLogger(StcRadarModuleHttpCaller.class.getName());
    public static final int DEFAULT_WS_PORT = 12405;
    public static final int DEFAULT_HTTP_PORT = 12407;

    public StcRadarModuleHttpCaller(String url) {
        super(url);
    }

    public String sendRadiationControl(boolean on) throws IOException {
        // The boolean is appended as "true" or "false", so on=true requests
        // "RadiationControl?radiation=true".
        return getString("RadiationControl?radiation=" + on);
    }

    public String sendSwitchPreset(String preset) throws IOException {
        return getString("RadarControl?cmd=switchPreset&preset="+preset);
    }
    
    
    
    /**
     * The status answer is a JSON object, and getSettings maps its "settings" member to
     * StcRadarSettings.
     */
    private String getRadarStatusJson() throws IOException {
        return getString("RadarControl?cmd=status");
    }

    public StcRadarSettings getSettings() throws IOException {
        String st = getRadarStatusJson();
        JsonElement jt = JsonAPI.decodeJsonTree(st);
        // If the answer has no "settings" member, settings is null and Gson's fromJson returns
        // null instead of throwing.
        JsonElement settings = jt.getAsJsonObject().get("settings");
        return JsonAPI.getGson().fromJson(settings, StcRadarSettings.class);
    }
    
    
    public String getRadarSettingName() throws IOException {
        String ans = getString("RadarControl?cmd=settingsStatus");
        
        JsonElement jt = JsonAPI.decodeJsonTree(ans);
        // A missing "settings_status" key makes get return null and getAsString throw
        // NullPointerException.
        return jt.getAsJsonObject().get("settings_status").getAsString();        
    }
    
    public List<String> getRadarPresetList() throws IOException {
        String ans = getString("RadarControl?cmd=presets");
        
        JsonElement jt = JsonAPI.decodeJsonTree(ans);
        JsonArray presets = jt.getAsJsonObject().get("presets").getAsJsonArray();
        List<String> ret = new ArrayList<>();
        for(JsonElement preset : presets) {
            // Each preset entry must be a JSON primitive; getAsString throws for an object or
            // array entry.
            ret.add(preset.getAsString());
        }
        
        System.out.println("Presets: " + ret);
        return ret;
    }

    /**
     * Manual check against a single module, its URL the first argument (default http://192.168.120.30:12407).
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        // Runs the three read calls in order and prints their results; any IOException ends the
        // run.
        StcRadarModuleHttpCaller rmc = new StcRadarModuleHttpCaller(args.length > 0 ? args[0] : "http://192.168.120.30:12407");
        
        rmc.getRadarPresetList();
        
        StcRadarSettings rs = rmc.getSettings();
        System.out.println("StcRadarSettings "+rs);
        String setting = rmc.getRadarSettingName();
        System.out.println("getRadarSettingName str '"+setting+"'");
    }


}
