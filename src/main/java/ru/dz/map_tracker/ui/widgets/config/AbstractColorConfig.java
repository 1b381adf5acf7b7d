/*
 * Config row with a colour sample label, a change button and a colour chooser, wired into a
 * ConfigDialog. The chosen colour lives in cc, seeded from the state supplier and replaced by
 * picks and by dialog reloads. It is passed to the consumer only when the dialog runs its
 * acceptors. Subclasses decide through setLabelColor how the colour shows on the label.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ru.dz.map_tracker.ui.dialogs.ConfigDialog;

public abstract class AbstractColorConfig implements IConfigItem {
    protected final  JLabel ccLabel = new JLabel("Пример цвета");
    private final Supplier<Color> state;
    // single-element array so the lambdas can update the chosen color
    private final Color[] cc = new Color[]{Color.black};
    public AbstractColorConfig(ConfigDialog cd, JComponent tab, String name, final Consumer<Color> c, Supplier<Color> state) {
        this.state = state;
        final JButton ccButton = new JButton("Изменить");
        ccLabel.setFont(defaultMenuFont());
        ccLabel.setMaximumSize(new Dimension(300, getTextFieldHeight()));
        // This calls the subclass's setLabelColor before the subclass constructor has run, so
        // subclass fields are still unset here; ColorConfigBg and ColorConfigFg repeat the call
        // after assigning theirs.
        loadState();
        ccLabel.setBorder(onePixelWhiteBorder());
        ccLabel.setOpaque(true);
        cd.addAcceptor(() -> {
            final Color d = cc[0];
            // Always reports success; the consumer gets the pending colour, which equals the
            // stored state if nothing was picked.
            c.accept(d);
            return true;
        });
        cd.addReloader(this::loadState);
        Box box = Box.createHorizontalBox();
        ccLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
        box.add(makeLabelPanel(name, 30));
        box.add(defaultLabelToFieldSpacer());
        box.add(ccLabel);
        box.add(defaultLabelToFieldSpacer());
        box.add(ccButton);
        box.setAlignmentX(Component.LEFT_ALIGNMENT);
        tab.add(box);
        ccButton.addActionListener(event -> {
            // The chooser starts from the stored state, not from a pending pick; cancelling
            // returns null and leaves cc and the label unchanged.
            final Color d = JColorChooser.showDialog(box, "Выбрать " + name, state.get(), false);
            if(d == null) {
                return;
            }
            cc[0] = d;
            setLabelColor(d);
        });
    }

    private void loadState() {
        setLabelColor(state.get());
        cc[0] = state.get();
    }

    protected abstract void setLabelColor(Color state);

}
