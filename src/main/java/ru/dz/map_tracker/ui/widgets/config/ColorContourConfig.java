/*
 * Adds a color, thickness spinner and activation checkbox group to a config dialog tab and binds
 * it to the caller's getters and setters. Each constructor registers an acceptor that writes the
 * widget values out and a reloader that reads them back. The two constructors differ only in the
 * title, the first using a fixed contour label.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class ColorContourConfig extends AbstractColorSpinnerConfig {

	public ColorContourConfig(IConfigDialog owner, JComponent tab,
			Consumer<Color> colorSet, Supplier<Color> colorGet,
			Consumer<Integer> spinnerSet, Supplier<Integer> spinnerGet,
			Consumer<Boolean> activateSet, Supplier<Boolean> activateGet
			)
	{
		super(tab, "Контур:", "Толщина", 100, owner.isEditable());

		owner.addAcceptor(() -> {
			Color color = colorField.getBackground();
			// Only red, green and blue are copied, so the stored contour color is always opaque,
			// whatever alpha the field background carries.
			colorSet.accept(new Color(color.getRed(), color.getGreen(), color.getBlue()));
			spinnerSet.accept((Integer) spinner.getValue());
			activateSet.accept(activate.isSelected());
			return true;
		});

		owner.addReloader(() -> {
			setComponentValues(colorGet.get(), spinnerGet.get(), activateGet.get());
			// Editability is applied after the values are loaded, so the controls follow the
			// dialog's editable state on every reload.
			enableControls(owner.isEditable());
		});

	}

	public ColorContourConfig(IConfigDialog owner, JComponent tab,
			String title,
			Consumer<Color> colorSet, Supplier<Color> colorGet,
			Consumer<Integer> spinnerSet, Supplier<Integer> spinnerGet,
			Consumer<Boolean> activateSet, Supplier<Boolean> activateGet
			)
	{
		super(tab, title , "Толщина", 100, owner.isEditable());

		owner.addAcceptor(() -> {
			Color color = colorField.getBackground();
			colorSet.accept(new Color(color.getRed(), color.getGreen(), color.getBlue()));
			spinnerSet.accept((Integer) spinner.getValue());
			activateSet.accept(activate.isSelected());
			return true;
		});

		owner.addReloader(() -> {
			setComponentValues(colorGet.get(), spinnerGet.get(), activateGet.get());
			enableControls(owner.isEditable());
		});

	}
}
