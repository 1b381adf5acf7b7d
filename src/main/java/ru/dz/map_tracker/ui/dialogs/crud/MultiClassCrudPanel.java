/*
 * Builds a tab for editing a list of items that may belong to several classes, with one row of
 * controls per item and a top bar of bulk actions plus one create button per allowed class. Every
 * action (remove, move, bulk toggle, add) first changes listToEdit and then calls reload(), which
 * rebuilds all rows from the list. Start, stop and Stop all controls are added only when every
 * allowed class implements IDevice, and each start or stop writes a device event. New items are
 * made by reflection through a no-argument constructor and join the list only when their editor
 * calls its success callback.
 */
package ru.dz.map_tracker.ui.dialogs.crud;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleConfirmDialog;
import ru.dz.map_tracker.ui.widgets.scroll.AbstractPanelListPanel;

/**
 * CRUD панелька для списка элементов нескольких классов.
 * Вообще, тут много контролов, часть из них видима, только если все классы реализуют IDevice.
 *
 * Одна строка списка:
 * для каждого элемента показать кнопки Удалить, Изменить, Включен/Выключен, Вверх/Вниз, Start/Stop
 * и подпись элемента.
 *
 * Верхняя часть окна: Всё Вкл/Выкл, Stop для всех,
 * кнопки для создания нового для каждого допустимого на этой панели класса.
 * Имена кнопок - getInstanceTypeNameOrClassName
 */
public class MultiClassCrudPanel<T extends ICrudItem> extends JPanel implements UiDefaults {

    private static final Logger log = Logger.getLogger(MultiClassCrudPanel.class.getName());

    private final List<T> listToEdit;

    /**
     * The scrolling row container; reload hands it one horizontal Box per item.
     */
    private AbstractPanelListPanel list;

    private final String name;

    /**
     * Stays true if no class breaks it, including when no classes are passed, and decides whether
     * the device controls are built in the header and in each row.
     */
    private boolean allImplementIDevice = true;

    private static final int SPACER = 6;
    /**
     * Appended to every icon base name, so "icons8-close" loads "icons8-close-16.png".
     */
    private static final String SUFFIX = "-16.png";

    /**
     * @param classes Список классов, которые можно добавить. Список видимых кнопок "Создать"
     * @param listToEdit Редактируемый список
     * @param name Название списка для карточки редактирования - используется как подпись
     */
    @SafeVarargs
    public MultiClassCrudPanel(List<T> listToEdit, String name, Class<? extends T> ... classes )
    {
        this.listToEdit = listToEdit;

        this.name = name;

        tabSettings(this); // css

        // Stops at the first class that does not implement IDevice, because a single one is enough
        // to drop all device controls.
        for( Class<? extends T> cl : classes )
        {
            if( ! IDevice.class.isAssignableFrom(cl) )
            {
                allImplementIDevice = false;
                break;
            }
        }

        // The anonymous subclass returns null for the control space.
        list = new AbstractPanelListPanel(getBg()) {
            @Override
            protected JComponent fillControlSpace() {
                return null;
            }
        };

        JComponent buttonPane = Box.createHorizontalBox();

        buttonPane.add(interButtonSpacer());

        // ----------------------------- Все вкл/выкл

        JButton b = new JButton(UiHelpers.getIcon("icons8-toggle-off"+SUFFIX));
        b.addActionListener( a -> setAllEnabledDisabled(false) );
        b.setToolTipText("Деактивировать все");
        addButton(buttonPane, b);

        buttonPane.add(interButtonSpacer());
        b = new JButton(UiHelpers.getIcon("icons8-toggle-on"+SUFFIX));
        b.addActionListener( a -> setAllEnabledDisabled(true) );
        b.setToolTipText("Активировать все");
        addButton(buttonPane, b);

        // The Stop all button calls setAllStartStop, which casts every item to IDevice, so it is
        // offered only when all allowed classes are devices.
        if( allImplementIDevice)
        {
            buttonPane.add(interButtonSpacer());
            b = new JButton(UiHelpers.getIcon("icons8-pause"+SUFFIX));
            b.addActionListener( a -> setAllStartStop(false) );
            b.setToolTipText("Остановить все");
            addButton(buttonPane, b);
        }

        // ----------------------------- Добавить...

        buttonPane.add(Box.createHorizontalGlue()); // push to right

        JLabel l = new JLabel("Добавить:");
        l.setBackground(buttonPane.getBackground());
        buttonPane.add(l);
        buttonPane.add(interButtonSpacer());

        // Each allowed class gets its own create button, captioned with
        // UiHelpers.getInstanceTypeNameOrClassName for that class.
        for( Class<? extends T> cl : classes )
        {
            String deviceTypeName = UiHelpers.getInstanceTypeNameOrClassName(cl);
            JButton mk = new JButton(deviceTypeName);
            mk.setAlignmentX(LEFT_ALIGNMENT);
            mk.addActionListener( a -> createNewItem(cl) );
            buttonPane.add(mk);
            buttonPane.add(interButtonSpacer());
        }

        addCustomButtons(buttonPane);

        buttonPane.add(interButtonSpacer());

        JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, buttonPane, list);
        // Fixes the header at 40 pixels, and the disabled split pane keeps the user from dragging
        // the divider.
        splitPane.setDividerLocation(40);
        splitPane.setEnabled(false);

        add(splitPane);

        // Builds the first set of rows; without this call the list area stays empty until some
        // action changes the list.
        reload();
    }

    /**
     * Casts each item to IDevice, so this is reached only from the button built when
     * allImplementIDevice is true; each device gets its own start or stop event, written after the
     * call on that device.
     */
    private void setAllStartStop(boolean b) {
        for( T item: listToEdit ) {
            IDevice device = (IDevice) item;
            if( b ) {
                device.start();
                TargetEvent.makeBuilder(EventType.DeviceStart)
                        .with(device)
                        .setMessage("Запуск устройства")
                        .buildAndWrite();

            } else {
                device.stop();
                TargetEvent.makeBuilder(EventType.DeviceStop)
                        .with(device)
                        .setMessage("Останов устройства")
                        .buildAndWrite();
            }
        }
        reload();
    }

    /**
     * Changes only the active flags and then rebuilds, so each row's toggle redraws in its new
     * state.
     */
    private void setAllEnabledDisabled(boolean b) {
        for( T item: listToEdit ) {
            item.setActive(b);
        }
        reload();
    }

    protected void addCustomButtons(JComponent buttonPane) {

    }

    protected Component interButtonSpacer()
    {
        return Box.createRigidArea(new Dimension(SPACER,0));
    }

    /**
     * Rebuilds every row from scratch on each call, so the up and down enablement and the toggle
     * states always match the current order and flags; synchronized so that two rebuilds cannot
     * interleave.
     */
    protected synchronized void reload() {
        List<JComponent> items = new ArrayList<>();
        for( T item : listToEdit ) {
            Box wrap = Box.createHorizontalBox();

            // Used only in tooltips, in the form "name (itemName)".
            String itemName = name+" ("+item.getName()+")";

            // add remove button
            JButton rm = new JButton(UiHelpers.getIcon("icons8-close"+SUFFIX));
            rm.addActionListener( a -> removeItem(item) );
            rm.setToolTipText("Удалить "+itemName);
            addButton(wrap, rm);

            // edit button
            JButton ed = new JButton(UiHelpers.getIcon("icons8-edit"+SUFFIX));
            // reload is the success callback, so the row is redrawn once the editor has applied
            // its changes.
            ed.addActionListener( a -> item.editUI(() -> reload()) );
            ed.setToolTipText("Изменить "+itemName);
            addButton(wrap, ed);

            wrap.add( interButtonSpacer() );

            // add enable/disable toggle button
            JToggleButton en = new JToggleButton(
                    UiHelpers.getIcon("icons8-toggle-off"+SUFFIX), item.isActive());
            en.setSelectedIcon(UiHelpers.getIcon("icons8-toggle-on"+SUFFIX));
            // Changes only the item's flag without rebuilding, because the toggle already shows
            // the new state.
            en.addActionListener( a -> setSelected(item,en.isSelected()) );
            en.setToolTipText("Активировать/деактивировать "+itemName+". Неактивные элементы не используются системой.");
            addButton(wrap, en);

            wrap.add( interButtonSpacer() );
            // move up
            JButton ed2;
            ed2 = new JButton(UiHelpers.getIcon("icons8-swipe-up"+SUFFIX));
            ed2.addActionListener( a -> moveMe(item,-1) );
            ed2.setToolTipText("Поднять строку вверх");
            addButton(wrap, ed2);
            // indexOf compares with equals and returns the first match, so an item equal to the
            // first element also gets a disabled up button.
            if( listToEdit.indexOf(item) == 0 ) {
                ed2.setEnabled(false);
            }
            // move down
            ed2 = new JButton(UiHelpers.getIcon("icons8-swipe-down"+SUFFIX));
            ed2.addActionListener( a -> moveMe(item,1) );
            ed2.setToolTipText("Опустить строку вниз");
            addButton(wrap, ed2);
            // Likewise, the last row cannot move down; in a one-element list both buttons are
            // disabled.
            if( listToEdit.indexOf(item) == listToEdit.size() - 1 ) {
                ed2.setEnabled(false);
            }

            if( allImplementIDevice)
            {
                wrap.add( interButtonSpacer() );

                IDevice idi = (IDevice) item;
                // add start/stop buttons
                JButton b;
                b = new JButton(UiHelpers.getIcon("icons8-play"+SUFFIX));
                b.addActionListener( a -> {
                    idi.start();
                    TargetEvent.makeBuilder(EventType.DeviceStart)
                            .with(idi)
                            .setMessage("Запуск устройства")
                            .buildAndWrite();
                });
                b.setToolTipText("Запустить "+itemName);
                addButton(wrap, b);

                b = new JButton(UiHelpers.getIcon("icons8-pause"+SUFFIX));
                b.addActionListener( a -> {
                    idi.stop();
                    TargetEvent.makeBuilder(EventType.DeviceStop)
                            .with(idi)
                            .setMessage("Останов устройства")
                            .buildAndWrite();
                });
                b.setToolTipText("Остановить "+itemName);
                addButton(wrap, b);
            }

            wrap.add( interButtonSpacer() );
            // name
            String fullName = item.toString();
            // Keeps only the text before the first '#' and turns '|' into spaces: "Radar|North#3"
            // becomes "Radar North".
            if( fullName.contains("#")) // may contain unused (now) name
            {
                // Strip #xxx away
                fullName = fullName.substring(0, fullName.indexOf('#')).replace('|',' ');
            }
            JLabel li = new JLabel(fullName);
            if( GlobalState.get().isCustomLook() ) {
                li.setFont(filePanelFont());
                li.setBackground(list.getBackground());
            } else {
                li.setForeground(getFg());
            }
            wrap.add(li);
            // The listener sits on the whole row and ignores which mouse button was used, so any
            // double click on its empty parts or its label opens the editor.
            wrap.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2) {
                        item.editUI(() -> reload());
                    }
                }
            });

            // add spacer between
            MatteBorder bgb = BorderFactory.createMatteBorder(SPACER, SPACER, 1, SPACER, getBg());
            // The outer border in the background color spaces the rows apart, and the inner
            // 1-pixel dark gray bottom line draws a separator under each row.
            CompoundBorder wb = new CompoundBorder(
                    bgb,
                    BorderFactory.createMatteBorder(0, 0, 1, 0, Color.darkGray)
                    );
            wrap.setBorder(wb);
            wrap.setAlignmentX(LEFT_ALIGNMENT);
            items.add(wrap);
        }
        list.addAllListItems(items);
        revalidate();
    }

    /**
     * Finds the item by identity (==), not equals, and moves it one place in listToEdit using the
     * iterator's cursor, then rebuilds.
     */
    private void moveMe(T item, int dir) {
        ListIterator<T> i = listToEdit.listIterator();
        T v;

        while(i.hasNext()) {
            v = i.next();
            if( v == item )
            {
                // Moving down out of [A, B, C] for A: remove leaves [B, C], next() steps over B,
                // and add puts A after it, giving [B, A, C].
                if( dir > 0 ) {
                    // The last element cannot go down, so the method returns here without
                    // rebuilding.
                    if( !i.hasNext() ) {
                        return;
                    }
                    i.remove();
                    // this have moved +1, back to me & insert here
                    i.next();
                    i.add(item);
                } else {
                    if( !i.hasPrevious() ) {
                        return;
                    }
                    // Moving up out of [A, B, C] for B: remove leaves [A, C], previous() steps
                    // back over A, and add puts B before it, giving [B, A, C]; the first row's up
                    // button is disabled in reload.
                    i.remove();
                    // this have moved -1, back to next & insert here
                    i.previous();
                    i.add(item);
                }
            }
        }
        reload();
    }

    private void addButton(JComponent wrap, AbstractButton en) {
        // The size cap keeps BoxLayout from stretching the icon buttons across the row.
        en.setMaximumSize(new Dimension(26,24));
        en.setAlignmentX(LEFT_ALIGNMENT);
        en.setBackground(getBg());
        wrap.add(en);
    }

    private void setSelected(T item, boolean selected) {
        item.setActive(selected);
    }

    protected void editItem(T el) {
        el.editUI( () -> reload());
    }

    private void removeItem(T el) {
        // Nothing is removed unless the user confirms in the dialog.
        if( ! SimpleConfirmDialog.ask("Удалить "+name+" ("+el.getName()+")", "Удалить") ) {
            return;
        }
        listToEdit.remove(el);
        reload();
    }

    /**
     * The class must have an accessible no-argument constructor; reflection failures are only
     * printed, so no item is created and the list stays as it was.
     */
    private void createNewItem(Class<? extends T> cl) {
        T item;
        try {
            item = cl.getDeclaredConstructor().newInstance();
            item.initDefaults();
            // The item joins listToEdit only when the editor calls onSuccess, so a cancelled
            // editor leaves the list untouched.
            item.editUI(() -> addItem(item));
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException | NoSuchMethodException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void addItem(T item) {
        listToEdit.add(item);
        reload();
    }

    /**
     * The panel is added as a tab titled with the same name that the tooltips and the delete
     * dialog use.
     */
    public void addTab(JTabbedPane to) {
        to.addTab( name, this );
    }
}
