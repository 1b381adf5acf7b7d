/*
 * Builds a one-element mode message whose text is the mode in decimal; e.g. mode 3 is sent as 3.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

class ModeXmlMessage extends SimpleXmlMessage {
    public ModeXmlMessage(int mode)
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super("mode", String.format("%d", mode));
    }
}
