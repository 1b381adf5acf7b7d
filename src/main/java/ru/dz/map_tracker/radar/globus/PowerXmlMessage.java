/*
 * Builds a one-element power message in Double.toString form; e.g. 2.5 is sent as 2.5 and 0.0001
 * as 1.0E-4.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

class PowerXmlMessage extends SimpleXmlMessage {
    public PowerXmlMessage(double v)
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super("power", Double.toString(v));
    }
}
