package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Font;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

/**
 T - Генерик конфигуратор выбора одного из значений, как-то (может быть, пустое значение)
 */
public class GenericSelectorConfig<T> implements IConfigItem
{

	private final JComboBox select = new JComboBox();
	private final JCheckBox cb = new JCheckBox();
	private final java.util.function.Consumer<T> consumer;
	private final Supplier<T> supplier;

	private final boolean emptyEnabled;

	public void setEditable(boolean e)
	{
		select.setEditable(e);
	}


	/**
	 * Конфигуратор выбора одного значения из списка
	 * @param owner Диалог - владелец, куда добавляются средства редактирования
	 * @param tab Таб в нем
	 * @param name Имя параметра, которое появится рядом с чек-боксом
	 * @param consumer Куда результат записывать
	 * @param supplier Откуда результат читать
	 * @param emptyEnabled Можно ли делать значение пустым
	 * @param items Список возможных значений
	 */
	public GenericSelectorConfig(IConfigDialog owner, final JComponent tab,
			String name,
			java.util.function.Consumer<T> consumer,
			Supplier<T> supplier,
			boolean emptyEnabled,
			List<T> items)
	{
		this.consumer = consumer;
		this.supplier = supplier;
		this.emptyEnabled = emptyEnabled;

		cb.setText(name);
		// The checkbox can be toggled only when an empty value is allowed and the dialog is
		// editable.
		cb.setEnabled(emptyEnabled && owner.isEditable());
		cb.setFont(
				new Font( cb.getFont().getName(),
						cb.getFont().getStyle(),
						tab.getFont().getSize()
						)
				);

		// Without the empty option the checkbox stays selected, so store always takes the combo
		// value.
		if( !emptyEnabled )
		{
			cb.setSelected(true);
		}

		// The first reload sets the checkbox state before the combo's enabled state is derived
		// from it.
		reload();

		setFieldUiParameters(select);

		select.setEditable(false);
		select.setEnabled( owner.isEditable() && cb.isSelected() );
		select.setModel(new DefaultComboBoxModel(items.toArray()));
		// The new model selects its first item, so show the current value again
		reload();


		if( emptyEnabled && owner.isEditable()  )
			cb.addActionListener(a -> {
				select.setEnabled( owner.isEditable() && cb.isSelected() );
			});

		owner.addAcceptor( () -> store());
		owner.addReloader( () -> reload());

		makeHorizontalPairEditBox(tab, cb, select);
	}

	@SuppressWarnings("unchecked")
	private boolean store() {
		if( emptyEnabled && !cb.isSelected() )
			consumer.accept(null);
		else
			consumer.accept( (T) select.getSelectedItem());

		return true;
	}

	@SuppressWarnings("unchecked")
	private void reload() {
		T v = supplier.get();
		if( emptyEnabled )
			cb.setSelected( v != null );

		// A value missing from the item list leaves the combo selection as it was.
		select.setSelectedItem( v );
	}
}
