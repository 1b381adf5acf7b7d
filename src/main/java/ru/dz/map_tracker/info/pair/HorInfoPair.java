/*
 * A one-row panel with the name on the left and the value on the right, which adds itself to its
 * owner as soon as it is built, so callers keep the reference only for later setValue calls. Fonts
 * start from the theme; normalFont is applied only when the custom look is off, and a saved
 * sidebar font size can then resize both labels.
 */
package ru.dz.map_tracker.info.pair;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * One component for info panels.
 * Shows pair name | value
 *
 */
public class HorInfoPair  extends JPanel implements IInfoPair , UiDefaults {

    private final JLabel nameLabel;
    private final JLabel valueLabel;
    private final JComponent owner;
    private String name;

    /**
     *
     * @param owner Component where to add this visual component.
     * @param name Name shown on the left side.
     */
    public HorInfoPair( JComponent owner, String name ) {
        this.owner = owner;
        this.name = name;

        setLayout( new BorderLayout() );
        setBorder(new EmptyBorder(1,1,1,1));
        setAlignmentX(JLabel.LEFT_ALIGNMENT);
        setBackground(getBg());

        nameLabel = new JLabel(name);
        valueLabel = new JLabel("?");

        valueLabel.setBackground(getBg());
        valueLabel.setForeground(getFgHighlited());

        nameLabel.setBackground(getBg());
        nameLabel.setForeground(getFg());
        if( ! GlobalState.get().isCustomLook() )
            // Prevent overriding of Custom theme
            nameLabel.setFont(normalFont());

        final SavedState ss = SavedState.get();

        nameLabel.setName("SidePanelLabel");
        valueLabel.setName("SidePanelLabel");

        // The saved size is used only when the theme size is not selected and the size is nonzero;
        // e.g. 14 derives a 14-point copy of each label's current font.
        if(!ss.sidebarThemeFontSize  && ss.sidebarFontSize != 0 )
        {
            nameLabel.setFont(nameLabel.getFont().deriveFont((float) ss.sidebarFontSize));
            valueLabel.setFont(valueLabel.getFont().deriveFont((float) ss.sidebarFontSize));
        }

        add(nameLabel, BorderLayout.WEST);
        add(valueLabel, BorderLayout.EAST);

        owner.add(this);
    }

    /**
     * Overrides Component's name property, so getName and setName work on the displayed name
     * rather than on a Swing component id.
     */
    @Override
    public String getName() { return name; }

    @Override
    public void setName(String name) {
        this.name = name;
        nameLabel.setText(name);
    }

    public String getValue() { return getValueLabel().getText(); }

    @Override
    public void setValue(String value) { getValueLabel().setText(value); }

    @Override
    public JComponent getOwner() {
        return owner;
    }

    @Override
    public JLabel getNameLabel() {
        return nameLabel;
    }

    public JLabel getValueLabel() {
        return valueLabel;
    }
}
