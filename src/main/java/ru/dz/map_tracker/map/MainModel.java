/*
 * Holds the radar targets shown on the map and rebuilds the map's waypoint set from devices,
 * targets and zones. Target updates flow in through updateTarget, which creates or refreshes
 * target waypoints. reloadData filters them and hands the result to the frame and the
 * selected-targets window, and cleanOutdated drops targets whose state allows removal. The frame
 * must be set with setOwner before any of these run, and when both locks are needed lockWaypoints
 * is taken before lockTargets.
 */
package ru.dz.map_tracker.map;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.api.pojo.TargetFilter;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.finsung.detector.FinSungDetection;
import ru.dz.map_tracker.ui.dialogs.TargetFilterMsgDialog;

/**
 * Model data and operations of the map frame.
 */
public class MainModel {

    private MapFrame iam;
    public void setOwner(MapFrame mapFrame) {
        iam = mapFrame;
    }

    private void reload()
    {
        iam.reload();
    }

    private final List<RadarTargetWaypoint> targets = new ArrayList<>();
    private static final Object lockTargets = new Object();

    /**
     * Passes the update to the device owning the target, then finds the waypoint with the same id
     * and refreshes it, or adds a new waypoint and reloads the map.
     */
    public void updateTarget( TargetState s )
    {
        TargetId id = s.getId();

        TargetUpdate<?> targetUpdate = s.getLastUpdate();

        IDevice device = GlobalState.getDevices().getDeviceByTargetId(targetUpdate.getId());
        if( device != null ) device.handleUpdate(s);

        JsonAPI.IInterface data = targetUpdate.getData();
        // Detector readings of this kind are also converted to signal parameters and listed in the
        // bottom panel, with no position correction.
        if( data instanceof FinSungDetection fd ) {
            FinSungDetection detection = fd;
            StrizhSignalParameters ssp = new StrizhSignalParameters(detection);
            TargetUpdate<StrizhSignalParameters> u =
                    new TargetUpdateBuilder<StrizhSignalParameters>(targetUpdate.getId(), ITargetCorrection.nullCorrection )
                    .withTargetUpdate(targetUpdate)
                    .setData(ssp)
                    .build();
            iam.addToBottomPanel(u);
        }

        List<RadarTargetWaypoint> t;
        // The search runs on a copy so the lock is not held while waypoints update.
        synchronized (lockTargets) {
            t = new ArrayList<>(targets);
        }

        for( RadarTargetWaypoint target : t ) {
            if(target != null && id.equals(target.getId())) {
                target.update();
                return;
            }
        }

        RadarTargetWaypoint tw = new RadarTargetWaypoint(s);
        synchronized (lockTargets) {
            targets.add(tw);
        }
        reload();

    }

    /**
     * Static and replaced wholesale on each reload, so readers copy it under lockWaypoints.
     */
    private static Set<AbstractWaypoint> waypoints = null;
    static final Object lockWaypoints = new Object();

    void reloadData() {

        MinorState ms = MinorState.get();

        synchronized (lockWaypoints) {
            waypoints = new HashSet<>();

            GlobalState.getDevices().getWaypoints(waypoints);

            List<RadarTargetWaypoint> t;
            synchronized (lockTargets) {
                // With the filter on, only targets passing targetFilter.testAny are kept.
                t = filterOn ? targets.stream().filter(targetFilter::testAny).toList() : new ArrayList<>(targets);
            }

            waypoints.addAll(t);
            // With duplicate removal on, a suppressed duplicate shows neither on the map nor in the
            // target table.
            if( SavedState.get().killDuplicates )
                waypoints.removeIf( w -> w instanceof RadarTargetWaypoint rw && rw.getState().isSuppressed() );
            // Jammer targets are hidden once outdated; other targets are hidden when shorter than
            // the configured minimum size.
            if( ms.suppressShortTargets ) {
                waypoints.removeIf( w -> {
                    if( w instanceof RadarTargetWaypoint rw ) {
                        if( rw.getId().getSource().isJammer() ) {
                            return rw.getState().isOutdated();
                        } else
                            return rw.shorterThan(ms.suppressMinSize);
                    }
                    else
                        return false;
                });
            }

            SavedState.get().zones.getWaypoints(waypoints);

            iam.setWaypoints(waypoints);

            // The window lists only targets that survived every filter above, so it matches the
            // map.
            GlobalState.getSelectedTargetsWindow().updateData(t.stream().filter(waypoints::contains).toList());
        }
    }

    /**
     * Gives every displayed waypoint its timer call, then removes and disposes targets whose state
     * allows removal; the map reloads only when something was removed.
     */
    void cleanOutdated() {
        List<RadarTargetWaypoint> toKill = new ArrayList<>();
        synchronized (lockWaypoints) {
        for( var w: waypoints ) {
            w.onTimer();
            if( w instanceof RadarTargetWaypoint tw ) {
                if (tw.getState().isCouldBeRemoved())
                    toKill.add(tw);
            }
        }
        }

        if( toKill.isEmpty() ) return;

        for (RadarTargetWaypoint k : toKill) {
            synchronized (lockTargets) {
                targets.remove(k);
            }
            k.dispose();
        }
        reload();
    }

    public static RadarTargetWaypoint[] getRadarTargets() {
        Set<AbstractWaypoint> ws;
        synchronized (lockWaypoints) {
            // Before the first reload there is no set, so an empty array is returned.
            if (waypoints == null) return new RadarTargetWaypoint[0];
            ws = new HashSet<>(waypoints);
        }
        return ws.stream().filter(w -> w instanceof RadarTargetWaypoint).toArray(RadarTargetWaypoint[]::new);
    }

    private final TargetFilter targetFilter = new TargetFilter();
    private boolean filterOn = false;

    void applyTargetFilter()
    {
        // Switching the filter on clears all current targets, which return as new updates arrive.
        // Switching it off reloads nothing here, so the full list appears at the next reload.
        filterOn = iam.targetFilterSwitchMi.isSelected();
        if( filterOn ) {
            synchronized (lockTargets) {
                targets.clear();
            }
            reload();
        }
    }

    void setTargetFilter()
    {
        // The dialog works on the shared filter object; accepting it turns the filter switch on
        // and applies it.
        var fd = new TargetFilterMsgDialog(iam,targetFilter);
        if( fd.isAccepted() ) {
            iam.targetFilterSwitchMi.setSelected(true);
            iam.targetFilterSwitchMi.setEnabled(true);
            applyTargetFilter();
        }
    }
}
