package ru.dz.map_tracker.ui.widgets.config;

import java.text.NumberFormat;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 * Configuration dialog query for collector ID. It checks device existance.
 *
 */
public class DeviceIdentifierConfig implements IConfigItem {
	private final JFormattedTextField tf;
	private Class<? extends IDevice> classRef;

	private IDevice iam;

	/**
	 * By default, get and set from the device, prevent clash with a device of the same type
	 * @param owner Config dialog
	 * @param tab Dialog tab
	 * @param iam This device
	 */
	public DeviceIdentifierConfig(IConfigDialog owner, JPanel tab, AbstractRadar iam) {
		// The identifier is read from and written to the device itself.
		this(owner, tab, "Идентификатор", iam::setId, iam::getId, iam);
		tf.setToolTipText("Уникальный номер устройства такого типа");
	}

	/**
	 * Изменение идентификатора устройства
	 * @param owner
	 * @param tab
	 * @param iam
	 * @param c функция установки идентификатора
	 * @param state функция взятия идентификатора
	 */
	public DeviceIdentifierConfig(IConfigDialog owner, JPanel tab, 
			Consumer<Integer> c, Supplier<Integer> state, 
			IDevice iam) 
	{
		this(owner, tab, "Идентификатор", c, state, iam);
		tf.setToolTipText("Уникальный номер устройства такого типа");
	}

	/**
	 * Изменение идентификатора устройства
	 * @param owner
	 * @param tab
	 * @param name имя поля
	 * @param iam
	 * @param c функция установки идентификатора
	 * @param state функция взятия идентификатора
	 */
	public DeviceIdentifierConfig(IConfigDialog owner, JPanel tab, 
			String name,
			Consumer<Integer> c, Supplier<Integer> state, 
			IDevice iam) 
	{
		this.iam = iam;
		// Uniqueness is checked only against devices of the same runtime class as this one.
		this.classRef = iam.getClass();

		NumberFormat integerFieldFormatter = NumberFormat.getIntegerInstance();
		// Grouping is turned off so an id like 12345 is not shown with separators that parseInt
		// would reject.
		integerFieldFormatter.setGroupingUsed(false);

		tf = new JFormattedTextField(integerFieldFormatter);

		setFieldUiParameters(tf);

		// Returns true when the id is unchanged or unused; on a clash it restores the current id
		// and reports the conflict.
		Predicate<JFormattedTextField> p = (f)-> {
			int id;
			try {
				id = Integer.parseInt(f.getText());
			} catch (NumberFormatException e) {
				return false;
			}

			if(id != state.get()) {
				// Ok, check if it is really new
				IDevice deviceById = GlobalState.getDevices().getDeviceByIdForClass(classRef, id);
				if( deviceById != null) {
					// false identificator
					tf.setValue(state.get());
					owner.setMessage("Устройство с таким идентификатором уже существует");
					return false;
				}
				return true;
			}

			return true;
		};

		tf.setColumns(10);
		tf.addActionListener(a -> p.test(tf));

		reload(owner, state);

		owner.addReloader(() -> reload(owner, state));
		// The same check runs on Enter, on verify and on accept, and the id is stored only when it
		// passes.
		owner.addVerifier(() -> p.test(tf));
		owner.addAcceptor(() -> {
			boolean ok = p.test(tf);
			if(ok) {
				c.accept(Integer.parseInt(tf.getText()));
			}
			return ok;
		});

		tab.add(makeHorizontalBox(tf, name, 0));

	}

	/**
	 * Reload dialog content from the device value
	 * @param owner
	 * @param state
	 */
	private void reload(IConfigDialog owner, Supplier<Integer> state) {
		int id = state.get();
		tf.setValue(id);
		tf.setEditable(owner.isEditable());
	}

	/**
	 * @return the uniquencess controlling id field
	 */
	public JFormattedTextField getField() {
		return tf;
	}

}
