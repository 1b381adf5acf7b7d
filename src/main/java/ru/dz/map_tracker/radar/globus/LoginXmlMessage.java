/*
 * Writes an authorization element holding the user name, the password and a version string, then
 * closes the writer so the buffer can be read through asString or asBytes.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.UnsupportedEncodingException;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLStreamException;

import ru.dz.map_tracker.util.Version;

class LoginXmlMessage extends XmlMessage {
    public LoginXmlMessage(String user, String pass)
            throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        super();

        out.writeStartElement("authorization");

        out.writeStartElement("name");
        out.writeCharacters(user);
        out.writeEndElement();

        out.writeStartElement("password");
        out.writeCharacters(pass);
        out.writeEndElement();

        out.writeStartElement("version");
        // The version text has the form program name, then " v ", then version.
        out.writeCharacters(Version.getProgramName()+" v "+Version.getVersion());
        out.writeEndElement();

        out.writeEndElement();
        out.close();
    }
}
