package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.dialogs.crud.AbstractCrudPanel;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;

/**
 * Uses an AbstractCrudPanel instance, editing a copy of listToEdit,
 * which is the data source for initialization and the data consumer on accept
 * 
 *
 */
public class GenericCrudPanelConfig<T extends ICrudItem> implements IConfigItem
{
	private AbstractCrudPanel<T> crud;
	private List<T> listToEditOrig;
	private List<T> listToEditCopy;

	/**
	 * @param listToEditParam Initial list of elements to edit, replaced with the edited copy on accept
	 * @param cl a reference to the class of the element, used to generate default element
	 * @param iname the name of an item for to display in the CRUD
	 */
	public GenericCrudPanelConfig(final IConfigDialog owner, final JComponent tab,
			List<T> listToEditParam,
			Class<? extends T> cl,
			final String iname)
	{

		// Edits go to a copy, so the original list changes only on accept.
		listToEditCopy = new ArrayList<T>(listToEditParam);
		listToEditOrig = listToEditParam;


		crud = new AbstractCrudPanel<T>(listToEditCopy)
		{

			@Override
			protected void removeItem(T el)
			{
				listToEditCopy.remove(el);
			}

			@Override
			protected void addItem(T r)
			{
				// New items go to the top of the list.
				listToEditCopy.add(0,r);
			}


			@Override
			protected T createNewItem() {
				T item;
				try
				{
					// The class needs a public no-argument constructor; any failure is reported
					// and no item is added.
					item = cl.getConstructor().newInstance();
					item.initDefaults();
				}
				catch (Throwable e)
				{
					owner.setMessage("Не могу создать "+iname+": "+e.getLocalizedMessage());
					return null;
				}

				// The item counts as created only if editUI calls back, so a cancelled edit adds
				// nothing.
				boolean upd[] = new boolean[1];

				item.editUI(() -> {
					upd[0] = true;
				});

				if( !upd[0] ) return null;

				return item;
			}

			@Override
			protected String itemName()
			{
				return iname;
			}
		};


		crud.setAlignmentX(Component.LEFT_ALIGNMENT);

		tab.add(crud);

		owner.addReloader(() -> load());
		owner.addAcceptor(() -> produce());
		owner.addVerifier(() -> check());
	}

	/**
	 * Fails as soon as any item in the copy reports itself incorrect.
	 */
	private boolean check()
	{
		for(T i : listToEditCopy)
		{
			if( !i.isCorrect() )
				return false;
		}

		return true;
	}
	
	private boolean produce() {
		// The original list is refilled in place, so whoever holds that reference sees the edited
		// contents.
		listToEditOrig.clear();
		listToEditOrig.addAll(listToEditCopy);
		return true;
	}

	private void load() {
		// Reload drops all unsaved edits and copies the original list again.
		listToEditCopy.clear();
		listToEditCopy.addAll(listToEditOrig);
	}
	


}
