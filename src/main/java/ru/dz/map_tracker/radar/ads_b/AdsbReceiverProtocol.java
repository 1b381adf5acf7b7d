/*
 * Extends the ICAO stream client for one ADS-B receiver and forwards decoded aircraft into the
 * application. On each aircraft update, the listener touches the receiver, logs first sightings,
 * and asks the receiver to refresh its info panel. When the aircraft has a position, the listener
 * also builds a target update tagged with the receiver's master id, passes it to the global pipe,
 * and marks a metrics meter.
 */
package ru.dz.map_tracker.radar.ads_b;

import com.codahale.metrics.Meter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.impex.icao.Aircraft;
import ru.dz.map_tracker.impex.icao.IcaoBeastClient;
import ru.dz.map_tracker.impex.icao.ModesMessage;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.LruCache;

public class AdsbReceiverProtocol extends IcaoBeastClient {
    private Meter targerUpdateStats;

    public AdsbReceiverProtocol(AdsbReceiver iam) {
        super(iam);

        // The master id is read once here and captured by the listener, so a later change to the
        // receiver's master id is not seen by updates.
        DeviceId did = iam.getMasterId();
        targerUpdateStats = Main.getMetrics().meter("ads-b.targetUpdates");

        addUpdateListener( (Aircraft aircraft, ModesMessage msg) -> {
            iam.touch();

            logNewAitcraft(aircraft);
            iam.updateInfoPanel();

            // Aircraft without a position still touch the receiver, get logged and refresh the
            // panel, but nothing is sent to the pipe and the meter is not marked.
            if( ! aircraft.hasPosition() ) return;
            TargetUpdate<?> u = aircraft.getTargetUpdate(did);
            GlobalState.getPipe().acceptInput(u);

            targerUpdateStats.mark();
        });
    }


    /**
     * Two caches of ICAO addresses, each sized 100. air holds addresses already announced, and
     * full holds those already announced with a flight.
     */
    private final LruCache<Integer, Boolean> air = new LruCache<>(100);
    private final LruCache<Integer, Boolean> full = new LruCache<>(100);

    private void logNewAitcraft(Aircraft aircraft) {
        int key = aircraft.getIcaoAddress().asInteger();

        // The first update with a flight logs flight and address and also fills air, so the plain
        // message is skipped afterwards. An aircraft first seen without a flight gets the plain
        // message now and the flight message once a flight appears.
        if( aircraft.hasFlight() && !full.containsKey(key) ) {
            full.put(key,true);
            air.put(key,true);
            StringBuilder sb = new StringBuilder();
            sb.append(aircraft.getFlight()+" "+aircraft.getIcaoAddress().toString() );

            ErrorLogDialog.addEvent(EventType.Message, "ADS-B: "+aircraft.getHexId(), null, sb.toString());
       } else if( !air.containsKey(key) ) {
            air.put(key,true);

            ErrorLogDialog.addEvent(EventType.Message, "ADS-B: "+aircraft.getHexId(), null, aircraft.getIcaoAddress().toString());
        }
    }


}
