/*
 * Presets a vertical string item with a fixed label and a fixed second string, leaving the name's
 * storage to the given consumer and supplier.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleDriverNameConfig extends SimpleVerticalStringConfig {
    public SimpleDriverNameConfig(IConfigDialog owner, JComponent tab, Consumer<String> c, Supplier<String> state) {
        super(owner, tab, "Название", c, state, "Название устройства (для пользователя)");
    }
}
