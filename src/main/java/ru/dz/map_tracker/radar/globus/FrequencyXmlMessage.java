package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

/**
 * Sends the frequency in Double.toString form, like PowerXmlMessage.
 */
class FrequencyXmlMessage extends SimpleXmlMessage {
    public FrequencyXmlMessage(double v)
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super("frequency", Double.toString(v));
    }
}
