package ru.dz.map_tracker.ui.dialogs;

import java.awt.Font;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * GUI for error log.
 */

public class ErrorLogTextArea implements UiDefaults {

    /**
     * Maximum number of characters kept in the buffer; older text is dropped from the front.
     */
    private static final int MAX_LENGTH = 10000;

    private final JTextArea ta;

    public ErrorLogTextArea(String text) {
        ta = new JTextArea(text);
    }

    public JScrollPane makeScroll() {
        JScrollPane scroll = new JScrollPane( ta );
        ta.setName("ErrorLogTextArea");

        ta.setFont(new Font(ta.getFont().getName(), ta.getFont().getStyle(), 12));

        return scroll;
    }

    private String text = "";

    public void add(String addendum) {
        // The buffer is not updated at all in headless mode.
        if (Main.isHeadless())
            return; // no point in constructing string

        text += addendum;
        text += "\n";

        // No sense to keep infinite amount of memory..
        if( text.length() > MAX_LENGTH )
            text = text.substring(text.length()-MAX_LENGTH);

        // The caret is restored so the view does not jump while the user is reading.
        int pos = ta.getCaretPosition();
        ta.setText(text);

        // New text may be shorter than the old one (e.g. after clear())
        ta.setCaretPosition(Math.min(pos, text.length()));
    }

    public void println() {
        add("");
    }

    public void println(String addendum) {
        add(addendum);
    }

    public void flush() {
    }

    /**
     * Resets only the buffer; the visible text changes on the next add().
     */
    public void clear() {
        text = "";
    }
}
