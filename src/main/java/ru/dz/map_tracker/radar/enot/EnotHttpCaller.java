/*
 * Reads the list of signal sources from the radar's HTTP service. getSourcesInfo fetches the raw
 * text of the relative path sources/info through the inherited getString, and getSources parses
 * that text with Gson into the set of SourceInfo objects.
 */
package ru.dz.map_tracker.radar.enot;

import java.io.IOException;
import java.util.Set;
import java.util.logging.Logger;

import ru.dz.aprentis.io.HttpCaller;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.swagger.enot.model.SourceInfo;
import ru.dz.swagger.enot.model.SourcesInfo;

public class EnotHttpCaller extends HttpCaller {
    private static final Logger log = Logger.getLogger( EnotHttpCaller.class.getName() );

    public EnotHttpCaller(String url) {
        super(url);
    }


    public String getSourcesInfo() throws IOException {
        return getString("sources/info");
    }

    Set<SourceInfo> getSources() throws IOException {
        String sources = getSourcesInfo();

        // Gson returns null for an empty response body, so si.getSources() then throws
        // NullPointerException instead of yielding an empty set.
        SourcesInfo si = JsonAPI.getGson().fromJson(sources,SourcesInfo.class);
        return si.getSources();
    }


}
