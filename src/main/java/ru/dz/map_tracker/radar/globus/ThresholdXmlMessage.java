/*
 * Builds a one-element threshold message; Double.toString formats the value, so 3 is sent as 3.0.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

class ThresholdXmlMessage extends SimpleXmlMessage {
    public ThresholdXmlMessage(double threshold)
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super("threshold", Double.toString(threshold));
    }
}
