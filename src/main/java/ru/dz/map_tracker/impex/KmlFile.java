package ru.dz.map_tracker.impex;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.jxmapviewer.viewer.GeoPosition;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Points of a KML file: every "lon,lat[,alt]" tuple of its coordinates elements, in file order.
 */
public class KmlFile {
    private final List<GeoPosition> points = new ArrayList<>();

    public KmlFile(String path) throws IOException, SAXException, ParserConfigurationException {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://xml.org/sax/features/external-general-entities", false);
        f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        f.setXIncludeAware(false);
        NodeList nl = f.newDocumentBuilder().parse(new File(path)).getElementsByTagNameNS("*", "coordinates");
        for (int i = 0; i < nl.getLength(); i++) {
            for (String tuple : nl.item(i).getTextContent().trim().split("\\s+")) {
                if (tuple.isEmpty()) continue;
                String[] c = tuple.split(",");
                points.add(new GeoPosition(Double.parseDouble(c[1]), Double.parseDouble(c[0])));
            }
        }
    }

    public List<? extends GeoPosition> getPoints() {
        return points;
    }
}
