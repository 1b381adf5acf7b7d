/*
 * Parses the text content of the document's first child as an int and hands it to the receiver.
 * Failures are logged without the exception and not rethrown.
 */
package ru.dz.map_tracker.radar.globus;

import java.util.function.Consumer;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class SingleNumberDomParser extends AbstractDomParser {
    private static final Logger log = Logger.getLogger(SingleNumberDomParser.class.getName());

    public SingleNumberDomParser(GlobusRadar iam, Document doc, Consumer<Integer> receiver) {
        Node top = doc.getChildNodes().item(0);

        String value = top.getTextContent();

        try {
            // Integer.parseInt rejects surrounding whitespace and decimal points, so " 5" or "5.0"
            // end up in the log instead of reaching the receiver.
            int v = Integer.parseInt(value);
            receiver.accept(v);
        } catch (Throwable e) {
            log.severe("can't parse "+top);
        }
    }
}
