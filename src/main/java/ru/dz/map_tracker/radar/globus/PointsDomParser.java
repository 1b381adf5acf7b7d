/*
 * Checks that the document's first child is a points element and builds a GlobusTracePoint for
 * each direct point child. Any other root name is logged as severe, and the constructor returns
 * without parsing anything.
 */
package ru.dz.map_tracker.radar.globus;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses a points response.
 */
public class PointsDomParser extends AbstractDomParser {
    private static final Logger log = Logger.getLogger(PointsDomParser.class.getName());

    public PointsDomParser(Document doc) {
        // Only the document's first child node is examined.
        Node top = doc.getChildNodes().item(0);

        String name = top.getNodeName();
        if( !"points".equals(name) ) {
            log.severe("Invalid points "+top);
            return;
        }

        List<GlobusTracePoint> points = new ArrayList<>();

        NodeList children = top.getChildNodes();
        int len = children.getLength();
        for (int i = 0; i < len; i++) {
            Node n = children.item(i);
            // Children with other names, including whitespace text nodes, are skipped.
            if( "point".equals(n.getNodeName()) ) {
                var p = new GlobusTracePoint(n);
                points.add(p);
            }
        }
    }
}
