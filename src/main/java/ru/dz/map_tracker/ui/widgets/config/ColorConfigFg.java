/*
 * Colour setting previewed as the sample label's text colour, over the fixed colour other as its
 * background.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.ConfigDialog;

public class ColorConfigFg extends AbstractColorConfig {
    private final Color other;

    public ColorConfigFg(ConfigDialog cd, JComponent tab, String name, final Consumer<Color> c, Supplier<Color> state, Color other) {
        super(cd, tab, name, c, state);
        this.other = other;
        // Repeats the call made by the super constructor, which ran before other was assigned and
        // so set a null background.
        setLabelColor(state.get());
    }

    @Override
    protected void setLabelColor(Color state) {
        ccLabel.setForeground(state);
        ccLabel.setBackground(other);
    }
}
