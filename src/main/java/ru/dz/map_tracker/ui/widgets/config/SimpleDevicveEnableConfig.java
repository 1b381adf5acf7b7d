/*
 * Presets a checkbox item with a fixed label, the component name "generalCheckSave" and a fixed
 * tooltip; the boolean is read and written through the given supplier and consumer.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class SimpleDevicveEnableConfig extends SimpleCheckboxConfig {
    public SimpleDevicveEnableConfig(IConfigDialog owner, JComponent tab, Consumer<Boolean> c, Supplier<Boolean> state) {
        super(owner, tab, "Включить в работу", c, state, "generalCheckSave" );
        setToolTipText("При снятой галочке устройство не будет активировано при старте программы");
    }
}
