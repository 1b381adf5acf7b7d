/*
 * Queries an HTTP service for its device provider list and pulls microservice paths out of the
 * JSON reply. getMicroservicePaths fetches the raw text through getProviders and walks the
 * createatedDeviceProviders array. It keeps providers whose info.type.typeName matches the
 * required type, and from each one it collects the path of every microservice whose name equals
 * the endpoint type.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import ru.dz.aprentis.io.HttpCaller;
import ru.dz.map_tracker.api.JsonAPI;

/**
 * Get detector address through HTTP API
 * 
 */
public class VenatorHttpCaller extends HttpCaller {
    private static final Logger log = Logger.getLogger(VenatorHttpCaller.class.getName());
    
    public VenatorHttpCaller(String url) {
        super(url);
    }

    /**
     * Returns the raw body that the inherited getString fetches for the
     * DeviceProvidersManagerMicroservice resource; getMicroservicePaths does the parsing.
     */
    public String getProviders() throws IOException
    {
        return getString("DeviceProvidersManagerMicroservice");
    }
    
    /**
     * The result holds one path per matching microservice across all matching providers, and is
     * empty when nothing matches; an IOException from the fetch propagates to the caller.
     */
    public List<String> getMicroservicePaths( String requiredType, String endpointType ) throws IOException {
        String providers = getProviders();
        JsonElement jt = JsonAPI.decodeJsonTree(providers);
        JsonArray createatedDeviceProviders = jt.getAsJsonObject().get("createatedDeviceProviders").getAsJsonArray();
    
        List<String>ret = new ArrayList<>();
        for( JsonElement provider : createatedDeviceProviders ) {
            JsonObject pjo = provider.getAsJsonObject();
            log.finer(""+provider);
            if( pjo == null ) continue;
            String typeName = pjo.get("info").getAsJsonObject().get("type").getAsJsonObject().get("typeName").getAsString();
            // The type check ignores case, while the name check below is case sensitive: a
            // typeName of "abc" matches requiredType "ABC", but a name of "abc" does not match
            // endpointType "ABC".
            if( !requiredType.equalsIgnoreCase(typeName) ) continue;
            JsonArray mjo = pjo.get("microservices").getAsJsonArray();
            for( JsonElement ms : mjo ) {
                JsonObject msj = ms.getAsJsonObject();
                String name = msj.get("name").getAsString();
                if( !endpointType.equals(name) ) continue;
                String path = msj.get("path").getAsString();
                log.fine("DroneCoordinates path = " + path);
                ret.add(path);
            }
        }
    
        return ret;
    }

}
