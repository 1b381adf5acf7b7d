/*
 * Parses the whole text content of the document's first child as a double and hands it to the
 * receiver. Any failure, whether a parse error or an exception from the receiver, is logged with
 * its stack trace and not rethrown.
 */
package ru.dz.map_tracker.radar.globus;

import java.util.function.Consumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SingleDoubleDomParser extends AbstractDomParser {
    private static final Logger log = Logger.getLogger(SingleDoubleDomParser.class.getName());

    public SingleDoubleDomParser(GlobusRadar iam, Document doc, Consumer<Double> receiver) {
        Node top = doc.getChildNodes().item(0);

        try {
            // Double.parseDouble ignores surrounding whitespace, so " 12.5 " is accepted, but a
            // comma decimal separator is not.
            double power = Double.parseDouble(top.getTextContent());
            receiver.accept(power);
        } catch (Throwable e) {
            log.log(Level.SEVERE, "can't parse "+top, e);
        }
    }
}
