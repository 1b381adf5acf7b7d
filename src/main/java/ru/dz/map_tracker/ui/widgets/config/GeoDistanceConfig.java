/*
 * Adds a numeric distance field to a dialog tab and shows and stores a GeoDistance in meters or
 * kilometers, as the unit argument selects. The Enter key, the dialog verifier and the acceptor
 * share one range check, and the acceptor stores a value only when it passes. Reloading rewrites
 * the text from the getter in the same unit.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.text.NumberFormat;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JTextField;

import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 * Gives ability to choose geo distance
 *
 */
public class GeoDistanceConfig implements IConfigItem
{

	private final JTextField tf;

	/**
	 * @param owner Config dialog
	 * @param tab Dialog tab
	 * @param name Parameter name of filed to fill
	 * @param c Setter
	 * @param s Getter
	 * @param u unit to display
	 * @param min min accepted
	 * @param max max accepted
	 */
	public GeoDistanceConfig(IConfigDialog owner, final JComponent tab, 
			String name,
			Consumer<GeoDistance> c, Supplier<GeoDistance> s, 
			GeoDistance.unit u,
			final double min,
			final double max
			) 
	{

		final java.text.NumberFormat formatter = NumberFormat.getInstance();
		formatter.setGroupingUsed(false);

		tf = new JTextField();

		setFieldUiParameters(tf);

		Predicate<JTextField> p = (f)-> {
			double v;
			try {
				v = Double.parseDouble(f.getText());
			} catch (NumberFormatException e) {
				return false;
			}

			// An out-of-range value is replaced by the nearest bound and still rejected, so the
			// user sees the clamp and must confirm again: with min 0 and max 100, typing 150 shows
			// 100.0 and returns false, and the next check passes.
			if( v < min ) {
				f.setText(""+min);
				return false;
			}

			if( v > max ) {
				f.setText(""+max);
				return false;
			}

			return true;
		};


		loader(s,u);

		tf.setColumns(10);
		tf.addActionListener(a -> p.test(tf));
		tf.setEditable(owner.isEditable());


		switch(u) {
		case METERS:
			tf.setToolTipText("Значение в метрах");
			 break;
		case KILOMETERS:
			tf.setToolTipText("Значение в километрах");
			break;
		default:
			break;
		}

		owner.addReloader(() -> loader(s,u));
		owner.addVerifier(() -> p.test(tf));
		owner.addAcceptor(() -> {
			boolean ok = p.test(tf);
			if( ok ) {
				switch(u) {
				case METERS:
					c.accept(GeoDistance.fromMeters(Double.parseDouble(tf.getText())));
					break;
				case KILOMETERS:
					c.accept(GeoDistance.fromKilometers(Double.parseDouble(tf.getText())));
					break;
				// Units other than meters and kilometers are never stored, so accept fails for
				// them.
				default:
					return false;
				}
			}
			return ok;
		});

		tab.add(makeHorizontalBox(tf, name , 0));

	}

	private void loader(Supplier<GeoDistance> s, GeoDistance.unit u) {
		switch(u) {
		case METERS:
			tf.setText( String.valueOf( s.get().toMeters() ) );
			break;
		case KILOMETERS:
			tf.setText( String.valueOf( s.get().toKilometers() ) );
			break;
		// For other units the text is left as it was.
		default:
			break;
		}
	}


	public JTextField getField()
	{
		return tf;
	}
}
