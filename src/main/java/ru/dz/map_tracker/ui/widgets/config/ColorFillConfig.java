/*
 * Adds a fill color group with a transparency spinner and an activation checkbox to a dialog tab,
 * stores the color through the caller's setter on accept and reloads it through the getter.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Color;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class ColorFillConfig extends AbstractColorSpinnerConfig {

	public ColorFillConfig(IConfigDialog owner, JComponent tab,
			String title,
			Consumer<Color> colorSet, Supplier<Color> colorGet,
			Consumer<Boolean> activateSet, Supplier<Boolean> activateGet)
	{
		super(tab, title , "Прозрачность",255, owner.isEditable());

		owner.addAcceptor(() -> {
			Color color = colorField.getBackground();
			colorSet.accept(new Color(
					color.getRed(),
					color.getGreen(),
					color.getBlue(),
					255 - ((Integer) spinner.getValue())
					)
					);
			activateSet.accept(activate.isSelected());

			return true;
		});

		owner.addReloader(() -> {
			setComponentValues(colorGet.get(),	activateGet.get());
			enableControls(owner.isEditable());
		});
	}

	public ColorFillConfig(IConfigDialog owner, JComponent tab,
			Consumer<Color> colorSet, Supplier<Color> colorGet,
			Consumer<Boolean> activateSet, Supplier<Boolean> activateGet)
	{
		// Uses the default fill label as the title.
		this(owner, tab, "Заливка:", colorSet, colorGet, activateSet, activateGet);
	}

}
