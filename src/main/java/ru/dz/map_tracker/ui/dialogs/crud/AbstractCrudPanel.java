/*
 * Shows an editable list in a single-selection Swing list with Add, Delete and Edit buttons whose
 * captions end with the subclass's itemName(). New items come from createNewItem() and go to the
 * top of the list view; deletions and additions are passed on to the subclass through removeItem
 * and addItem. Edits go through the item's own editUI, and reload() rebuilds the view from the
 * edited list. Deletion is refused with an error dialog while the list size is at or below
 * minElements.
 */
package ru.dz.map_tracker.ui.dialogs.crud;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingUtilities;

import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleErrorDialog;

/**
 * Базовый класс для CRUD панельки
 */
@Deprecated(since="MultiClassCrudPanel")
public abstract class AbstractCrudPanel<T extends ICrudItem> extends JPanel implements UiDefaults {

    /**
     * The list being edited: reload() rereads it and the Delete button checks its size, but the
     * Add and Delete buttons change only the view model and leave updating this list to addItem
     * and removeItem.
     */
    private final List<T> listToEdit;

    private final AddRemJList<T> list;
    /**
     * Lower bound checked before a delete; set through setMinElements.
     */
    private int minElements=0;

    public AbstractCrudPanel(List<T> listToEdit) {

        this.listToEdit = listToEdit;

        tabSettings(this); // css

        // AddRemJList inserts each element at index 0, so the view shows listToEdit in reverse
        // order: [A, B, C] is shown as C, B, A.
        list = new AddRemJList<>(listToEdit);
        JButton addButton = new JButton("Добавить "+itemName());
        addButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A null result means the user created nothing, so neither the view nor addItem is
                // touched.
                T r = createNewItem();
                if( r != null )
                {
                    ((DefaultListModel) list.getModel()).add(0, r);
                    addItem(r);
                }
            }
        });

        JButton deleteButton = new JButton("Удалить "+itemName());
        deleteButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // The limit is checked against listToEdit before the selection is looked at: with
                // minElements 2 and two elements the dialog appears even when nothing is selected.
                if( listToEdit.size() <= minElements)
                {
                    Window w = SwingUtilities.getWindowAncestor(AbstractCrudPanel.this);
                    new SimpleErrorDialog(w,
                            "В этом списке должно быть не менее "+minElements+" элементов",
                            "Недостаточно элементов"
                    );
                    return;
                }
                T el = list.getSelectedValue();
                if( el != null )
                {
                    ((DefaultListModel) list.getModel()).removeElement(el);
                    removeItem(el);
                }
            }
        });

        JButton editButton = new JButton("Изменить "+itemName());
        editButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                T el = list.getSelectedValue();
                if( el != null )
                {
                    editItem(el);
                    // editItem changes the item in place, so only a repaint is needed to refresh
                    // the shown text.
                    list.repaint();
                }
            }
        });

        list.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (SwingUtilities.isLeftMouseButton(e)) {
                    if( e.getClickCount() == 2)
                    {
                        T el = list.getSelectedValue();
                        if( el != null )
                        {
                            editItem(el);
                            list.repaint();
                        }
                    }
                }
            }

            // A right press first moves the selection to the row under the pointer, so actions
            // that use the selection act on the clicked row.
            public void mousePressed(MouseEvent e) {
                if (SwingUtilities.isRightMouseButton(e)) {
                    list.setSelectedIndex(list.locationToIndex(e.getPoint()));
                }
            }
        });

        JScrollPane listScrollPane = new JScrollPane(list);

        listScrollPane.setPreferredSize(new Dimension(250, 200));

        JPanel buttonPane = new JPanel();
        buttonPane.add(addButton);
        buttonPane.add(deleteButton);
        buttonPane.add(editButton);

        addCustomButtons(buttonPane);

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, buttonPane, listScrollPane);
        // The button row gets a fixed 40-pixel strip, and disabling the split pane keeps the user
        // from dragging the divider.
        splitPane.setDividerLocation(40);
        splitPane.setEnabled(false);

        add(splitPane);
        add(Box.createVerticalGlue());
    }


    /**
     * Hook for subclasses to add more buttons after Add, Delete and Edit; empty by default.
     */
    protected void addCustomButtons(JPanel buttonPane) {

    }

    /**
     * Clears the view model and refills it from listToEdit, so any change made straight to the
     * list becomes visible.
     */
    protected void reload() {
        list.reload(listToEdit);
    }

    protected abstract void removeItem(T item);
    protected abstract void addItem(T item);
    protected abstract T createNewItem();
    protected abstract String itemName();
    /**
     * Passes reload as the success callback, so the list is redrawn once the item's editor reports
     * that it has applied its fields.
     */
    protected void editItem(T el) {
        el.editUI( () -> reload());
    }

    public void setMinElements( int n )
    {
        this.minElements = n;
    }
}
