/*
 * Shows one button labelled with the target's type and lets the user pick or clear a type tag from
 * a popup menu. The label text is recomputed on each TargetState change and right after each menu
 * choice. The button's width is fixed to the width of the prompt text. The popup is rebuilt on
 * every click and matched to that width.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.api.pojo.tag.TargetTags;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.UiDefaults;

public class TargetTypeSelectionPanel extends TargetStateSubscribedPanel implements UiDefaults {

    private final static String SELECT_TARGET_TYPE_TEXT = "Выбрать тип цели";
    private final JButton button;

    public TargetTypeSelectionPanel(TargetState targetState) {
        super(targetState);
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        button = new JButton();
        updateButtonText(targetState, button);
        final FontMetrics fontMetrics = getFontMetrics(button.getFont());
        // The prompt width plus 20 px of padding is applied as minimum, preferred and maximum
        // size, so BoxLayout can neither stretch nor shrink the button; e.g. a prompt measured at
        // 110 px gives a 130 px button.
        int minWidth = fontMetrics.stringWidth(SELECT_TARGET_TYPE_TEXT) + 20;
        button.setMinimumSize(new Dimension(minWidth, button.getMinimumSize().height));
        button.setPreferredSize(new Dimension(minWidth, button.getPreferredSize().height));
        button.setMaximumSize(new Dimension(minWidth, button.getPreferredSize().height));
        add(button);
        button.addActionListener(e -> {
            final JPopupMenu popupMenu = generateTargetTypeMenu();
            // Opens at the panel's left edge, one button height down, so the menu appears directly
            // under the button.
            popupMenu.show(this, 0, button.getHeight());
        });
    }

    @Override
    protected void onTargetStateUpdate() {
        updateButtonText(targetState, button);
    }

    /**
     * Priority is an explicit type tag first, then a known type from the last update, then the
     * prompt text.
     */
    private static void updateButtonText(TargetState targetState, JButton button) {
        String text;
        if (targetState.getTags().hasTypeTag()) {
            text = targetState.getTags().getTypeName();
        } else if (targetState.getLastUpdate().getType() != TargetTypes.TARGET_TYPE_UNKNOWN) {
            text = targetState.getLastUpdate().getTypeName();
        } else {
            text = SELECT_TARGET_TYPE_TEXT;
        }
        button.setText(text);
    }

    private JPopupMenu generateTargetTypeMenu() {
        // Preferred width is forced to the button's current width so the menu lines up with it;
        // the height stays as computed.
        final JPopupMenu menu = new JPopupMenu() {
            @Override
            public Dimension getPreferredSize() {
                final Dimension size = super.getPreferredSize();
                return new Dimension(button.getWidth(), size.height);
            }
        };
        final JMenuItem resetItem = new JMenuItem("Сбросить выбор");
        resetItem.addActionListener(event -> {
            targetState.resetTargetTypeTag();
            // The label is refreshed here as well as through any state-change event the reset
            // triggers.
            updateButtonText(targetState, button);
        });
        menu.add(resetItem);
        menu.addSeparator();
        final List<TargetTagId> tagList = TargetTags.getTargetTypeTagList();
        for (TargetTagId targetTagId : tagList) {
            final JMenuItem item = new JMenuItem(targetTagId.getTitle());
            item.addActionListener(event -> {
                targetState.setTargetTypeTag(targetTagId);
                updateButtonText(targetState, button);
            });
            menu.add(item);
        }

        return menu;
    }

    @Override
    public void setEnabled(boolean enabled) {
        for (Component component : getComponents()) {
            component.setEnabled(enabled);
        }
        super.setEnabled(enabled);
    }
}
