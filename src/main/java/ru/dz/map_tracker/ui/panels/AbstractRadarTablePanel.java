package ru.dz.map_tracker.ui.panels;

import java.util.List;

import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.IDevice;

/**
 * Table of the devices of one class, or of the devices whose class declares one interface; a
 * selection shows the device's info panel, a double click its detailed view.
 */
public abstract class AbstractRadarTablePanel<T extends IDevice> extends GenericTablePanel<T> {

    public AbstractRadarTablePanel(MapFrame mf, Class<T> cls) {
        super(mf, new DeviceDataModel<>(cls));
        getTable().getSelectionModel().addListSelectionListener(e -> {
            if( e.getValueIsAdjusting() ) return;
            T s = getSelected();
            if( s != null ) this.mf.showInfoPanel(s);
        });
    }

    @Override
    public String getWindowName() {
        return null;
    }

    @Override
    public String getHelpFileName() {
        return null;
    }

    @Override
    public void fillToolBar(JToolBar tb) {
    }

    /** The registered devices, read anew on every call. */
    static class DeviceDataModel<T extends IDevice> extends GenericListDataModel<T> {
        private final Class<T> cls;

        DeviceDataModel(Class<T> cls) {
            this.cls = cls;
        }

        @Override
        public List<T> getData() {
            list = cls.isInterface()
                    ? GlobalState.getDevices().getListForInterface(cls)
                    : GlobalState.getDevices().getListForClass(cls);
            return list;
        }

        @Override
        public T getRow(int row) {
            return list.get(row);
        }

        @Override
        protected String[] getColumnNames() {
            return new String[] { "Название", "Место", "Состояние" };
        }

        @Override
        public Object getValueAt(int row, int column) {
            T d = getRow(row);
            switch( column ) {
            case 0: return (d.isOnline() ? " " : "!") + d.getName();
            case 1: return d.getPlace();
            case 2: return d.getStatus();
            default: return "?";
            }
        }
    }
}
