package ru.dz.map_tracker.ui.dialogs.crud;

import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

/**
 * JList over a DefaultListModel that inserts at the head; the view order is the reverse of the
 * source list.
 */
class AddRemJList<T> extends JList<T> {
    public AddRemJList(List<T> listData )
    {
        super(new DefaultListModel());
        listData.forEach( e -> addElement(e) );
        // we want one item be able to be selected and you can select next with up & down
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    }
    public void removeCurrent()
    {
        ((DefaultListModel)this.getModel()).removeElement(this.getSelectedValue());
    }
    public void addElement( T c )
    {
        ((DefaultListModel)this.getModel()).add(0, c);
    }
    /**
     * Clears and refills, so after a reload the view again shows the source list reversed.
     */
    public void reload(List<T> listToEdit) {
        ((DefaultListModel)this.getModel()).clear();
        listToEdit.forEach(e -> addElement(e) );
        repaint();
    }
}
