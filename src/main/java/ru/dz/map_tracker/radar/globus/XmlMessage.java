/*
 * Base for outgoing XML messages. The constructor opens a StAX writer that encodes UTF-8 into an
 * in-memory buffer. Subclass constructors write their elements through out and close it, and
 * asString or asBytes then read the buffer.
 */
package ru.dz.map_tracker.radar.globus;

import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import javax.xml.stream.FactoryConfigurationError;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

/**
 * Used to write outgoing XML messages
 */
abstract class XmlMessage {
    /**
     * Writer that subclasses use to emit their elements.
     */
    protected final XMLStreamWriter out;
    private final ByteArrayOutputStream ba = new ByteArrayOutputStream();

    public XmlMessage() throws UnsupportedEncodingException, XMLStreamException, FactoryConfigurationError {
        XMLOutputFactory xof = XMLOutputFactory.newInstance();
        out = xof.createXMLStreamWriter(new OutputStreamWriter(ba, "utf-8"));
    }

    public String asString() {
        // A zero byte is appended to the buffer on each call, so the returned text ends with a NUL
        // character.
        ba.write(0);
        return new String(ba.toByteArray(), StandardCharsets.UTF_8);
    }

    public byte[] asBytes() {
        // Appends the same zero terminator as asString before the bytes are copied out.
        ba.write(0);
        return ba.toByteArray();
    }

}
