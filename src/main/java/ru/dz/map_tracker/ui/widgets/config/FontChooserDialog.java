/*
 * Font picker dialog with a sample label, a size spinner and a combo of known font names, all
 * static and shared by every instance. initFonts installs the combo's model, renderer and listener
 * once. Any combo or spinner change runs changeSelectedFont, which rebuilds the chosen font at the
 * spinner's size and restyles the sample. The constructor preloads both controls from the given
 * font and then shows the dialog.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.util.Arrays;
import java.util.Map;

import javax.swing.Box;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.ui.AbstractMsgDialog;

public class FontChooserDialog extends AbstractMsgDialog {

	private static final JLabel fcLabel	 = new JLabel("Пример шрифта");;
	private static final JComboBox<String> fcComboBox	 = new JComboBox<String>();
	private static JSpinner fontSizeSpinner		 = new JSpinner();;
	static final Map<String, Font> allFonts = UiState.allFonts;
	/**
	 * Latest picked font, shared by all instances, and updated on every combo or spinner change,
	 * not only on accept.
	 */
	private static Font selectedFont;

	/** Fills the font selector from the known fonts, sorted by name. */
	public static void initFonts() {

		String[] array = allFonts.keySet().toArray(new String[0]);
		Arrays.sort(array);

		fcComboBox.setModel(new DefaultComboBoxModel<String>(array));

		fcComboBox.setRenderer(new DefaultListCellRenderer() {
			/* render component */
			@Override
			public Component getListCellRendererComponent(
					JList<?> list,
					Object value,
					int index,
					boolean sel,
					boolean focus) {

				// Each list value is a key of allFonts, and the matching font is shown at 18
				// points under its own name.
				Font font = allFonts.get((String) value);

				Component c = super.getListCellRendererComponent(
						list, value, index, sel, focus);

				font = font.deriveFont(18f);

				setText(font.getFontName());
				setFont(font);

				setMaximumSize(new Dimension(1000, 24));
				setMinimumSize(new Dimension(1000, 24));

				return c;
			}

		});

		fcComboBox.addActionListener(a -> changeSelectedFont(allFonts.get((String) fcComboBox.getSelectedItem())));

		// Selects the first key in the map's own iteration order, not the first sorted name.
		fcComboBox.setSelectedItem(UiState.allFonts.keySet().toArray()[0]);

	}

	/**
	 * @param mf parent window
	 * @param selectedFont allready selected font - for(re)initialization dialog
	 */
	public FontChooserDialog(Window mf,Font selectedFont) {
		super(mf, "Выбор шрифта");
		// Stored before fill(), because fillControls reads its size for the spinner model.
		FontChooserDialog.selectedFont=selectedFont;

		fill();
		setMinimumSize(new Dimension(700, 266));

		fcComboBox.setSelectedItem(selectedFont.getFontName());
		fontSizeSpinner.setValue(selectedFont.getSize());

		setVisible(true);
	}

	private static void changeSelectedFont(Font font) {
		// The spinner value goes through its string form to a float size: a value of 12 yields the
		// same face at 12 points, while the combo itself shows the face at 18 points.
		selectedFont = font.deriveFont(Float.valueOf(fontSizeSpinner.getValue().toString()));
		fcLabel.setFont(selectedFont);
		fcComboBox.setFont(font.deriveFont(18f));
	}

	/**
	 * @return selected font, even if dialog operation was cansel
	 */
	public Font getSelectedFont() {
		return selectedFont;
	}

	@Override
	protected String getOperationName() {
		return "Выбрать шрифт";
	}

	@Override
	protected void fillControls(JPanel contentPanel) {
		// Starts at the current font size, limited to 8..40 in steps of 2. This new spinner
		// replaces the static one, and its listener recomputes the font whenever the size changes.
		SpinnerNumberModel numberModel = new SpinnerNumberModel(selectedFont.getSize(), 8, 40, 2);
		fontSizeSpinner = new JSpinner(numberModel);
		fontSizeSpinner.setAlignmentX(Component.LEFT_ALIGNMENT);
		fontSizeSpinner.setMaximumSize(new Dimension(50, 24));
		fontSizeSpinner.addChangeListener(e -> changeSelectedFont(allFonts.get((String) fcComboBox.getSelectedItem())));

		fcLabel.setMaximumSize(new Dimension(1000, 24));
		fcLabel.setMinimumSize(new Dimension(1000, 24));

		fcComboBox.setMaximumSize(new Dimension(1000, 24));
		fcComboBox.setMinimumSize(new Dimension(1000, 24));

		addVerticalSpacer(contentPanel);
		contentPanel.add(fcLabel);

		Box box = Box.createHorizontalBox();
		box.setAlignmentX(Component.LEFT_ALIGNMENT);
		box.add(fontSizeSpinner);
		box.add(defaultLabelToFieldSpacer());
		box.add(fcComboBox);

		contentPanel.add(box);
		addVerticalSpacer(contentPanel);

	}

	@Override
	protected boolean doOperation() {
		return true;
	}

	@Override
	public String getHelpFileName() {
		return null;
	}

}
