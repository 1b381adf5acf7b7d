/*
 * Edits a list of items through a MultiClassCrudPanel that works on a private copy. The original
 * list is changed only on accept, when it is refilled from the copy in place. Reload throws away
 * edits by refilling the copy from the original. Verification passes only if every item in the
 * copy reports isCorrect.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.ui.dialogs.crud.MultiClassCrudPanel;

public class MultiClassCrudPanelConfig<T extends ICrudItem> implements IConfigItem {

    private final   MultiClassCrudPanel<T> crud;
    private final   List<T> listToEditOrig;
    /**
     * The list the panel changes directly; the original is not touched until produce runs.
     */
    private final   List<T> listToEditCopy;

    @SafeVarargs
    public MultiClassCrudPanelConfig(IConfigDialog owner, JComponent tab, List<T> listToEditParam,
                                     Class<? extends T> cl, final String iname, Class<? extends T> ...classes)
    {
        // The copy duplicates only the list itself: both lists refer to the same item objects, so
        // changes made inside an item show in both at once.
        listToEditCopy = new ArrayList<T>(listToEditParam);
        listToEditOrig = listToEditParam;

        crud = new MultiClassCrudPanel<>(listToEditCopy, iname, classes);
        crud.setAlignmentX(Component.LEFT_ALIGNMENT);
        tab.add(crud);

        owner.addReloader(  this::load );

        owner.addAcceptor(  this::produce );

        owner.addVerifier(  this::check );
    }

    /**
     * An empty list passes.
     */
    private boolean check() {
        for( T i : listToEditCopy ) {
            if( !i.isCorrect() ) return false;
        }
        return true;
    }

    private boolean produce() {
        // Cleared and refilled in place, so any code holding the original list reference sees the
        // result.
        listToEditOrig.clear();
        listToEditOrig.addAll( listToEditCopy );

        return true;
    }

    private void load() {
        // Refilled in place, so the list the panel was given stays the one it edits.
        listToEditCopy.clear();
        listToEditCopy.addAll( listToEditOrig );
    }
}
