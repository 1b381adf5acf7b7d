/*
 * Shows the current font name in its own face beside a button that opens FontChooserDialog, and
 * writes the font through the caller's setter on accept. The reloader and the dialog result both
 * go through setSelectedFont, which keeps the holder and the label in step.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import ru.dz.map_tracker.ui.dialogs.ConfigDialog;

/** Use FontChooserDialog to config a font selection.
 * FontChooserDialog.initFonts() should be called before. */
public class FontConfig implements IConfigItem {

	private final JLabel fcLabel;
	/**
	 * A single-element array lets the lambdas replace the font; the constructor overwrites it with
	 * the supplier's value.
	 */
	private final Font[] fc = new Font[]{normalFont()};

	public FontConfig(ConfigDialog cd, JComponent tab, String name, Consumer<Font> f, Supplier<Font> state) {
		fcLabel		 = new JLabel("Пример шрифта");

		setSelectedFont(state.get());

		fcLabel.setMaximumSize(new Dimension(300,getTextFieldHeight()));
		fcLabel.setBorder(onePixelWhiteBorder());
		fcLabel.setOpaque(true);
		fcLabel.setAlignmentX(Component.LEFT_ALIGNMENT);

		cd.addAcceptor(() -> {f.accept(fc[0]); return true; } );
		cd.addReloader(() -> setSelectedFont(state.get()));

		JButton fcButton = new JButton("Изменить");
		fcButton.addActionListener(a -> {
			FontChooserDialog fontChooserDialog = new FontChooserDialog(cd, fc[0]);
			// The chooser is built and shown in its constructor, and its font is kept only when
			// isAccepted() reports true.
			if(fontChooserDialog.isAccepted()) {
				setSelectedFont(fontChooserDialog.getSelectedFont());
			}
		});

		tab.add( makeHorizontalBox(fcLabel, fcButton, name , 0) );
	}

	private void setSelectedFont(Font font) {
		fc[0] = font;
		fcLabel.setText(font.getFontName());
		fcLabel.setFont(font);
	}

}
