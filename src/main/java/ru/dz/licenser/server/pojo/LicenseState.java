/*
 * Lists a license's administrative states and maps each to a Russian label. It also supplies a
 * Swing combo box that shows those labels while still holding the enum values.
 */
package ru.dz.licenser.server.pojo;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * Description of licence state
 */
public enum LicenseState {
    Invalid, Active, Revoked;

    public boolean isActive() {
        if (this == Active)
            return true;
        return false;
    }

    /**
     * Package-private; LicenseRecord uses it as the status text for any state other than Active.
     */
    String getDescription() {
        return switch(this) {
            case Invalid -> "Не валидна";
            case Active -> "Активна";
            case Revoked -> "Отозвана";
        };
    }

    public static JComboBox<LicenseState> makeComboBox() {
        JComboBox<LicenseState> comboBox = new JComboBox<>(LicenseState.values());

        // Устанавливаем renderer для отображения описаний в выпадающем списке
        comboBox.setRenderer(new DefaultListCellRenderer() {
            @Override
            public Component getListCellRendererComponent(
                    JList<?> list, Object value, int index,
                    boolean isSelected, boolean cellHasFocus) {

                // The superclass call sets colors, font and selection highlighting, and only the
                // text is replaced afterwards; the instanceof check leaves other values, including
                // null for an empty selection, with the default text.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

                if (value instanceof LicenseState) {
                    setText(((LicenseState) value).getDescription());
                }
                return this;
            }
        });
        return comboBox;
    }

}
