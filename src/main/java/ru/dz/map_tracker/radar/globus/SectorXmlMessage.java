/*
 * Writes a sector element that lists 24 direction elements, one every 15 degrees from 0 to 345.
 * Each angle is given in radians as Double.toString text.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

class SectorXmlMessage extends XmlMessage {
    public SectorXmlMessage()
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super();

        out.writeStartElement("sector");

        // The loop stops before 360, so 0 is not repeated at the end; i = 90 writes about π/2.
        for (int i = 0; i < 360; i+=15) {
            double d = Math.toRadians(i);
            addDirection(d);
        }

        out.writeEndElement();
        out.close();
    }

    private void addDirection(double azim) throws XMLStreamException {
        out.writeStartElement("direction");
        out.writeCharacters(Double.toString(azim));
        out.writeEndElement();
    }

}
