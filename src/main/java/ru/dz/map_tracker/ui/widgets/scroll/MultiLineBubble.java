/*
 * Speech bubble that shows text as one label per line. A blank gap label on the pointer side keeps
 * the text clear of the pointer.
 */
package ru.dz.map_tracker.ui.widgets.scroll;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.JLabel;

public class MultiLineBubble extends AbstractBubble {

    public MultiLineBubble(String text, boolean isRight) {
        super();
        setRightBubble(isRight);

        if(isRight) {
            add(makeColumn(text));
            add(makeGapLabel());
        } else {
            add(makeGapLabel());
            add(makeColumn(text));
        }
    }

    private Component makeGapLabel() {
        JLabel l = new JLabel("     ");
        l.setAlignmentX(0.0f);
        return l;
    }


    private Component makeColumn(String text) {
        // String.split drops trailing empty strings, so a trailing newline adds no label; for
        // example, "a\nb\n" gives two labels.
        String[] lines = text.split("\\n");
        Box b = Box.createVerticalBox();
        b.setAlignmentX(0.0f);
        for(String line: lines) {
            JLabel l = new JLabel(line);
            b.add(l);
        }
        return b;
    }
}
