package ru.dz.map_tracker.radar;

import com.codahale.metrics.MetricRegistry;

import java.time.Instant;
import java.util.Objects;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.IActionTarget;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.replicant.cmd.CommandException;
import ru.dz.map_tracker.api.replicant.cmd.DeviceCommandRouter;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextAreaTab;
import ru.dz.map_tracker.util.Timeout;

public abstract class AbstractDevice implements IDevice, IMasterSlave, IActionTarget, ILoggable,  IProtocolOwner, Cloneable {
    private static final Logger log = Logger.getLogger(AbstractDevice.class.getName());

    protected int id;
    private String name;
    private String place;
    private String status = "Доступно";
    private transient boolean current = false; // Отображается панель информации об этом объекте

    private transient boolean selected = false; // радар выделен мышью

    private transient boolean masterMode;


    private boolean keepStats=true; // Писать ли угломестную и пр. от эхо-сигналов
    // Если активен, сектора и подавление раскрашиваются на всякий случай
    // и при обработке целей учитывается. Если нет - то сектор раскрашивается, но
    // ничего не делает.
    private boolean active = true;

    // Какие-то устройства могут использоваться иначе, чем к ним подключено
    private DeviceId masterId;

    //  Показывает, что радар надо отображать не присоединённым к компьютеру, а к другому радару.
    private DeviceId connectedVia = null;

    /** Statistics, graphs, totals **/
    private final transient MetricRegistry metricRegistry = new MetricRegistry();

    /**
     * Ids are assigned per class as the current maximum plus one, so the device registry must
     * already hold every loaded device of this class before another is created.
     */
    public AbstractDevice() {
        // id устройства на единицу больше наибольшего id устройств этого класса
        id = GlobalState.getDevices().getMaxIdForClass(this.getClass())+1;
        // getPrefix is abstract and is called here, during construction, so subclass overrides
        // must not rely on their own fields, which are not yet initialised at this point.
        setMasterId(new DeviceId(this.getPrefix(), id));
        logEvent("Создан");
    }

    /**
     * This is a shallow copy: the metric registry, timeout, router and log tab stay shared with
     * the original device.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void dispose() {
        // noop so far
    }

    // ------------------------------------------------------------
    // Simple getters/setters
    // ------------------------------------------------------------

    public int getId() {
        return id;
    }

    /**
     * Changing the id rebuilds the master id with the same host id and pushes it into the state,
     * so the device and its state keep the same radar id.
     */
    public void setId(int id) {
        this.id = id;
        setMasterId(new DeviceId(getMasterId().getHostId(), this.getPrefix(), id));
        this.getState().setRadarId(getMasterId());
        triggerModified();
    }

    /**
     * @return the name
     */
    @Override
    public String getName() {
        return name;
    }

    /**
     * @param text the name to set
     */
    public void setName(String text) {
        name = text;
    }

    /**
     * @return the place
     */
    @Override
    public String getPlace() {
        return place;
    }

    /**
     * @param text the place to set
     */
    public void setPlace(String text) {
        place = text;
    }

    @Override
    public String getStatus() {
        return status;
    }

    public void setStatus(String text) {
        status = text;
    }



    /** Switches the device between master and slave mode.
     * @param b - editing device or not
     */
    @Override
    public void setMasterMode(boolean b) {
        masterMode = b;
    }

    @Override
    public boolean isMasterMode() {
        return masterMode;
    }

    // -----------------------------------------------------------
    // Simple selection-related properties
    // -----------------------------------------------------------
    @Override
    public boolean isSelected() {
        return selected;
    }
    @Override
    public void toggleSelected() {
        selected = !selected;
    }

    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
    }

    // ------------------------------------------------------------------
    // Simple settings-related methods
    // ------------------------------------------------------------------

    @Override
    public boolean isKeepStats() {
        return keepStats;
    }

    public void setKeepStats(boolean keepStats) {
        this.keepStats = keepStats;
    }

    public DeviceId getConnectedVia() {
        return connectedVia;
    }

    public void setConnectedVia(DeviceId connectedVia) {
        this.connectedVia = connectedVia;
        this.triggerModified();
    }

    // ------------------------------------------------------------------
    // Current device (its info panel is shown)
    // ------------------------------------------------------------------

    @Override
    public void setCurrent(boolean b) {
        current = b;
    }

    @Override
    public boolean isCurrent() {
        return current;
    }

    // ------------------------------------------------------------------
    // For marking as changed, then saving in background
    // ------------------------------------------------------------------

    // For flagging by the device to let the application understand that save() is needed
    private transient boolean modified = false;

    public boolean isModified () {
        return modified;
    }

    /**
     * Cleared by whoever saves the device; the trigger methods only ever set the flag.
     */
    protected void resetModified () {
        modified = false;
    }

    protected void triggerModified () {
        modified = true;
    }

    /**
     * Only ORs the flag in, so a false argument never clears an earlier modification.
     */
    protected void triggerModified(boolean on){
        modified |= on;
    }


    // ------------------------------------------------------------------
    // Network-related methods - Radar always has a unique Master Id
    // ------------------------------------------------------------------

    public void setMasterId(DeviceId masterId) {
        this.masterId = masterId;
    }

    /**
     * @return ID of network-connected master to which I connect.
     *  It should be its state's radarId too, but in some extreme case it is not
     */
    @Override
    public DeviceId getMasterId() {
        return masterId;
    }

    // ------------------------------------------------------------------
    // Runtime timers-related methods
    // ------------------------------------------------------------------

    /**
     * You override this method in device if it requires periodic action.
     */
    public void onTimer(){
    }

    // ------------------------------------------------------------------
    // public timing getters
    // ------------------------------------------------------------------
    // Секунд до конца показа целей после последней прорисовки
    public static final int SECONDS_OUTDATED = 15 ;

    /**
     * Provide metrics for this radar.
     * @return metrics registry of this device
     */
    @Override
    public MetricRegistry getMetrics(){
        return metricRegistry;
    }

    /**
     * Online status depends only on this timer: the device counts as outdated SECONDS_OUTDATED
     * seconds after the last touch or forward time.
     */
    private final transient Timeout to = new Timeout(SECONDS_OUTDATED);
    public synchronized boolean isOutdated(){
        return to.isTimedOut();
    }
    @Override
    public boolean isOnline(){

        return !isOutdated();
    }
    public synchronized void touch(){
        to.reset();
    }

    public synchronized void setUpdateTime(Instant t){
        to.setForward(t);
    }

    /**
     * Despite the name, this returns the elapsed time from the timer, not an absolute timestamp.
     */
    public long getLastUpdateTime(){
        return to.getElapsedTime();
    }

    // ------------------------------------------------------------------
    // Command router from server to debugger and other observers
    // ------------------------------------------------------------------

    private transient DeviceCommandRouter router = new DeviceCommandRouter();

    /**
     * This method to be overridden if you have standard idea what action type do what.
     * @param a - action to do
     * @see IActionTarget
     */
    @Override
    public void acceptAction(OperatorAction a){
        // A bad command is logged to both the driver log and the system log and then dropped, so
        // callers never see a CommandException.
        try {
            router.acceptAction(a);
        } catch (CommandException e) {
            logEvent("Неверная команда от репликанта, "+e.getLocalizedMessage());
            log.log(Level.SEVERE, "Can't route incoming OperatorAction " + a, e);
        }
    }

    /**
     * To allow master-slave subscribing, remote debugger, etc.
     * @return - router which is able to notify observers of detailed driver's commands
     */
    @Override
    public DeviceCommandRouter getActionRouter(){
        return router;
    }

    // ------------------------------------------------------------------
    // Logging infrastructure
    // ------------------------------------------------------------------

    private final transient ErrorLogTextAreaTab driverLog = new ErrorLogTextAreaTab("История");

    @Override
    public ErrorLogTextAreaTab getDriverLog(){
        return driverLog;
    }


    /**
     * Каждая ошибка/отладочные сообщения будет добавлены в лог и показаны на экране
     * @param text - текст сообщения
     */
    @Override
    public void logEvent(String text) {
        // The on-screen log is written asynchronously on the UI thread, so it can appear after the
        // system log line and can be called from any thread.
        UiHelpers.runOnUiThreadAsync(() -> driverLog.println(formatNow() + ": " + text));
        log.info(text);
    }

    /**
     * Unique device type prefix. Used to construct RadarId
     * @return type prefix
     */
    public abstract String getPrefix();

    // ------------------------------------------------------------------
    // Equality Comparison
    // ------------------------------------------------------------------

    @Override
    public boolean equals(Object o) {
        // Equality leaves out id, place, status and all transient flags; two devices with the same
        // name, master id, link and settings compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbstractDevice that = (AbstractDevice) o;
        return keepStats == that.keepStats && active == that.active && Objects.equals(name, that.name)
                && Objects.equals(masterId, that.masterId) && Objects.equals(connectedVia, that.connectedVia);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, keepStats, active, masterId, connectedVia);
    }
}
