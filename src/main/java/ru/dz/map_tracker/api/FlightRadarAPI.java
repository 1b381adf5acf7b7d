/*
 * Caches the airport list fetched from a remote JSON endpoint and filters it by geographic zone.
 * loadAllAirports starts an asynchronous request and returns at once. The list is stored on the
 * HTTP client's thread when the reply arrives, and until then getAirportByGeoZone finds nothing.
 */
package ru.dz.map_tracker.api;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.pojo.Airport;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class FlightRadarAPI
{
    private static List<Airport> allAirports;

    public static void loadAllAirports()
    {
        // Only a stored list prevents a new fetch, so each call made while a request is still
        // pending starts another request.
        if( allAirports != null )
            return;
        try
        {
            final HttpRequest r = java.net.http.HttpRequest.newBuilder()
                .uri(URI.create("https://www.flightradar24.com/_json/airports.php"))
                .method("GET", java.net.http.HttpRequest.BodyPublishers.noBody())
                .build();
            HttpClient.newHttpClient().sendAsync(r, HttpResponse.BodyHandlers.ofString())
                .thenAccept(response -> {
                    allAirports = JsonAPI.decodeAirports(response.body());
                });
        } catch( Throwable e )
        {
            ErrorLogDialog.addException(e);
        }
    }

    public static List<Airport> getAirportByGeoZone(AbstractTriggerGeoZone gz)
    {
        // Before the first reply has been decoded, the result is an empty immutable list.
        if( allAirports == null )
            return List.of();
        final List<Airport> out = new ArrayList<>();
        for( Airport a : allAirports )
            if( gz.contains(a.getGeoPosition()) )
                out.add(a);
        return out;
    }
}
