package ru.dz.map_tracker.ui.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Panel with a one-column text list: a header line above (the items format their rows to fit it),
 * the list, and a footer line below. reload() takes getData(), sorts and filters it and keeps the
 * selected item selected.
 */
public abstract class GenericListPanel<T extends IListableItem> extends AbstractMapPanel {
    private final DefaultListModel<T> listModel = new DefaultListModel<>();
    protected JList<T> list = new JList<>(listModel);
    private final JLabel header = new JLabel(" ");
    private final JLabel footer = new JLabel(" ");
    /** Set while reload refills the list, so restoring the selection is not taken for a new one. */
    private boolean reloading = false;

    public GenericListPanel(MapFrame mf) {
        super(mf);
        setLayout(new BorderLayout());

        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setFont(monoFont());
        list.setCellRenderer(new ItemCellRenderer());
        header.setFont(monoFont());
        footer.setFont(normalFont());

        list.addListSelectionListener(e -> {
            if( !e.getValueIsAdjusting() && !reloading ) onSelection();
        });
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if( e.getClickCount() == 2 ) doDefaultAction();
            }
        });
        listenPopup(list);

        add(header, BorderLayout.NORTH);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(footer, BorderLayout.SOUTH);
    }

    /** Items to show; null counts as none. */
    protected abstract T[] getData();

    protected abstract String getListHeader();

    /** Returns the items to show out of the sorted data; may also set the footer text. */
    protected abstract T[] filterData(T[] data);

    /** Double click on an item. */
    protected abstract void doDefaultAction();

    /** The operator selected another item. */
    protected abstract void onSelection();

    /** Sorts the data in place before filtering; by default by the items' text. */
    protected void sortData(T[] data) {
        Arrays.sort(data, Comparator.comparing(String::valueOf));
    }

    public void setFooterText(String text) {
        footer.setText(text);
    }

    public T getSelected() {
        return list.getSelectedValue();
    }

    public void reload() {
        header.setText(getListHeader());

        T[] data = getData();
        if( data != null ) {
            sortData(data);
            data = filterData(data);
        }

        T selected = getSelected();
        reloading = true;
        try {
            listModel.clear();
            if( data != null )
                for( T item : data )
                    listModel.addElement(item);
            if( selected != null && listModel.contains(selected) )
                list.setSelectedValue(selected, false);
        } finally {
            reloading = false;
        }
    }

    public int getContentCount() {
        T[] data = getData();
        return data == null ? 0 : data.length;
    }

    /**
     * Shows an item's text, highlighted when the operator has marked it.
     */
    public static class ItemCellRenderer extends DefaultListCellRenderer implements UiDefaults {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            if( value instanceof IListableItem item ) {
                if( item.isSelected() || item.isCurrent() )
                    setForeground(getFgHighlited());
                else
                    setForeground(getFg());
                setBackground(isSelected ? getBgSelected() : getBg());
            }
            return c;
        }
    }
}
