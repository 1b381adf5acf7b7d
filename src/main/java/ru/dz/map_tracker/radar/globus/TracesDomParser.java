/*
 * Turns a traces response into per-target change sets for the radar object. Each trace element in
 * the document is parsed into an id and its points, and those points are compared with what the
 * radar holds for that id. The resulting new, modified and removed points go to acceptTraceChanges
 * and are then logged. Points are matched by id and timestamp through getStoredPoint, every
 * received point is written back with storePoint, and stored points this message no longer
 * contains can be removed from the map returned by getTargetTail. All the work runs in the
 * constructor.
 */
package ru.dz.map_tracker.radar.globus;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;

/**
 * Parses traces=""
 */
public class TracesDomParser extends AbstractDomParser {
    private static final Logger log = Logger.getLogger(TracesDomParser.class.getName());

    /**
     * Id and points of one trace element. The id stays −1 when the trace has no readable id.
     */
    private record ParsedData(List<GlobusTracePoint> points, int id) {}
    /**
     * Change set for one trace: points whose timestamp was not stored before, stored points whose
     * values differ, and stored points missing from this message.
     */
    private record DeltaUpdateInfo(int id,
                                   List<GlobusTracePoint> newPoints,
                                   List<GlobusTracePoint> modifiedPoints,
                                   List<GlobusTracePoint> removedPoints) {}

    /**
     * Radar object that holds the stored points for each trace id and receives each change set.
     */
    private final GlobusRadar iam;

    public TracesDomParser(GlobusRadar iam, Document doc) {
        this.iam = iam;
        // getElementsByTagName searches the whole subtree, so trace elements at any depth are
        // handled, in document order.
        NodeList nl = doc.getElementsByTagName("trace");

        int len = nl.getLength();
        for (int i = 0; i < len; i++) {
            Node trace = nl.item(i);
            var parsedData = parseTrace(trace);
            if (parsedData == null) continue;
            // The delta is computed, and storage updated, before acceptTraceChanges runs. Logging
            // comes last.
            var delta = makeTraceDelta(parsedData.id(), parsedData.points());
            iam.acceptTraceChanges(delta.id(), delta.newPoints(), delta.modifiedPoints(), delta.removedPoints());
            logTrace(parsedData.id(), parsedData.points(), delta.newPoints(), delta.modifiedPoints(), delta.removedPoints());
        }
    }

    private ParsedData parseTrace(Node trace) {
        String name = trace.getNodeName();
        if( !"trace".equals(name) ) {
            log.severe("Invalid trace "+trace);
            return null;
        }

        // −1 marks a trace without an id. If the trace has several id elements, the last one wins.
        int id = -1;
        List<GlobusTracePoint> points = new ArrayList<>();
        NodeList children = trace.getChildNodes();
        int len = children.getLength();
        for (int i = 0; i < len; i++) {
            Node n = children.item(i);
            if( "id".equals(n.getNodeName()) ) {
                Node v = n.getChildNodes().item(0);
                // Only a text first child is read; e.g. an id whose first child is a comment is
                // ignored.
                if( v.getNodeType() == Node.TEXT_NODE ) {
                    String idstr = v.getNodeValue();
                    // strip removes surrounding whitespace, so " 42 " parses to 42. Text that is
                    // not a number throws NumberFormatException out of the constructor.
                    id = Integer.parseInt(idstr.strip());
                }
            } else if( "point".equals(n.getNodeName()) ) {
                GlobusTracePoint p = new GlobusTracePoint(n);
                if( log.isLoggable(Level.FINEST) )
                	log.finest("p = "+p);
                // Points are kept in message order, and two points with the same time are both
                // kept.
                points.add(p);
            }
        }

        return new ParsedData(points, id);
    }

    /**
     * hit counts received points that already had a stored match. If hit differs from the tail
     * size, stored points whose time is absent from the message are reported as removed and
     * deleted from the tail. E.g. stored times t1, t2, t3 and received t2, t3, t4: t4 is new; t2
     * and t3 are hits, and modified if any field differs. hit is 2 while the tail holds at least
     * three entries, so t1 is removed.
     */
    private DeltaUpdateInfo makeTraceDelta(int id, List<GlobusTracePoint> points) {
        List<GlobusTracePoint> newPoints = new ArrayList<>();
        List<GlobusTracePoint> modifiedPoints = new ArrayList<>();
        List<GlobusTracePoint> removedPoints = new ArrayList<>();
        int hit = 0;
        for (GlobusTracePoint point : points) {
            // точки - повтор!
            GlobusTracePoint existing = iam.getStoredPoint(id, point.getTime());
            if( existing == null ) {
                newPoints.add(point);
            } else {
                hit++;
                // Any difference in a field, such as distance, speed or azimuth, marks the point
                // modified.
                if( !existing.equals(point) ) {
                    modifiedPoints.add(point);
                }

            }
            // storePoint is called for every received point, whether it is new, modified or
            // unchanged.
            iam.storePoint(id, point);
        }

        // Look for removed points
        Map<Instant, GlobusTracePoint> tail = iam.getTargetTail(id);
        // A null tail means there is no stored map for this id, so nothing is removed.
        if( tail != null && hit != tail.size() ) {
            // Some points were removed
            Map<Instant, GlobusTracePoint> itemsCopy = new HashMap<>(tail);


            // Received times are taken out of the copy, so what remains is stored but missing from
            // this message.
            for (GlobusTracePoint point : points) {
                itemsCopy.remove(point.getTime());
            }

            removedPoints.addAll(itemsCopy.values());

            for (GlobusTracePoint v : removedPoints)
                tail.remove(v.getTime());
        }

        return new DeltaUpdateInfo(id, newPoints, modifiedPoints, removedPoints);
    }


    /**
     * Writes nothing below FINE. At FINE the summary appears only when something changed; at
     * FINEST it appears for every trace.
     */
    private void logTrace(int id, List<GlobusTracePoint> points, List<GlobusTracePoint> newPointsCol, List<GlobusTracePoint> modifiedPoints, List<GlobusTracePoint> removedPoints) {
        if (!log.isLoggable(Level.FINE))
            return;

        // Ids are logged in hex and in decimal; e.g. 255 appears as ff.
        var strId = Integer.toHexString(id);
        var hasNewData = !removedPoints.isEmpty() || !newPointsCol.isEmpty() || !modifiedPoints.isEmpty();
        if( log.isLoggable(Level.FINEST) || hasNewData ) {
            log.fine("trace id "+strId+" (dec id = "+id+"): count all points = "+points.size()+
                    "; new points = "+newPointsCol.size()+" modified points = "+modifiedPoints.size()+" removed points = "+removedPoints.size()
            );
        }

        if( hasNewData ) {
            // Each point is listed with its time, its toString text, the position
            // convertRadarCoords gives for its azimuth and distance, and its speed, joined by " |
            // ".
            log.fine("id=" + strId + "; all points: " + points.stream().map(p -> "TIME=" + p.getTime() + " " + p + " coords:=" + iam.convertRadarCoords(
                    Azimuth.fromRadians(p.getAzimuth()), GeoDistance.fromMeters(p.getDistance())) + "; speed=" + p.getSpeed()).collect(Collectors.joining(" | ")));

            if( !removedPoints.isEmpty() ) {
            	log.fine("id=" + strId + "; to remove: " + removedPoints.stream().map(GlobusTracePoint::getTime).map(Instant::toString).collect(Collectors.joining(", ")));
            }

            if( !newPointsCol.isEmpty() )
            	log.fine("id="+strId+"; to add: "+newPointsCol.stream().map(GlobusTracePoint::getTime).map(Instant::toString).collect(Collectors.joining(", ")));

            if( !modifiedPoints.isEmpty() )
            	log.fine("id="+strId+"; to modify: "+modifiedPoints.stream().map(p -> p.getTime() + " " + p).map(Object::toString).collect(Collectors.joining(", ")));

        }
    }
}
