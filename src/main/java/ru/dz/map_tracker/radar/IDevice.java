package ru.dz.map_tracker.radar;

import com.codahale.metrics.MetricRegistry;

import java.beans.PropertyChangeListener;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.info.IHasInfoPanel;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextAreaTab;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.ui.panels.IListableItem;
import ru.dz.map_tracker.ui.panels.ITableItem;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;

/**
 * Operator can control, start and stop this type of device
 */
public interface IDevice extends ICrudItem, IHasInfoPanel, IListableItem, IStartStop, ITableItem {
    String getName();
    String getPlace();
    String getStatus();

    DeviceId getMasterId();

    boolean isActive(); // TODO split to active and online
    boolean isOnline();
    IProtocolDriver getProtocol();


    void openControlPanel();


    /**
     * Add listener for state changed: start/stop
     * TODO: Replace with getController().add/removA..
     * @param listener
     */
    @Deprecated
    default void addStartStopListener( PropertyChangeListener listener){}
    /**
     * Remove listener for state changed: start/stop
     * TODO: Replace with getController().add/removA..
     * @param listener
     */
    @Deprecated
    default void removeStartStopListener( PropertyChangeListener listener){}

    void setMasterMode(boolean masterMode);
    boolean isMasterMode();

    void updateFrom(IDevice other);

    IAbstractRadarState getState();

    void acceptAction(OperatorAction action);

    GeoPosition getPosition();

    String getIconFileName();

    ErrorLogTextAreaTab getDriverLog();

    /**
     * Shared formatter using the system default time zone, so times follow the host clock and zone
     * setting.
     */
    DateTimeFormatter formatterHMS = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

    default String formatNow(){
        return formatterHMS.format(Instant.now());
    }

    void logEvent(String s);

    MetricRegistry getMetrics();

    /** The alarm that the alarm window lists while the DeviceManager holds the device; null if none. */
    default MultiAlertTrigger getAlertOwner(){ return null; }

    /**
     * Pass target data from master device (SPD) to autonomous one (RLS)
     * @param s state
     */
    default void handleUpdate(TargetState s){}

    /**
     * A null controller means the default start, stop and state queries fall back to the protocol
     * driver or do nothing.
     */
    default IDeviceController getController(){ return null; }

    /**
     * A present controller decides alone, even when the driver reports running; otherwise a null
     * driver counts as not running.
     */
    @Override
    default boolean isRunning(){
        IDeviceController c = getController();
        if( c != null )
            return c.isRunning();

        IProtocolDriver p = getProtocol();
        if( p != null && p.isRunning() )
            return true;

        return false;
    }

    @Override
    default void start(){
        IDeviceController c = getController();
        if( c != null )
            c.requestDeviceStart();
    }

    @Override
    default void stop(){
        IDeviceController c = getController();
        if( c != null )
            c.requestDeviceStop();
    }

    /**
     * Without a controller, any running device is treated as stoppable.
     */
    default boolean isStoppable(){
        IDeviceController c = getController();
        if( c != null )
            return c.isStoppable();

        return isRunning();
    }

    /**
     * Reports false when there is no protocol driver.
     */
    default boolean isConnected(){
        IProtocolDriver p = getProtocol();
        if( p != null && p.isConnected() )
            return true;

        return false;
    }

}
