/*
 * Writes a single element with the given name and text, then closes the writer. Subclasses only
 * choose the element name and format the value, and the writer escapes the text as XML character
 * data.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

class SimpleXmlMessage extends XmlMessage {
    public SimpleXmlMessage(String name, String value)
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super();

        out.writeStartElement(name);
        out.writeCharacters(value);
        out.writeEndElement();
        out.close();
    }
}
