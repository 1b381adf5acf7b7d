/*
 * Represents one detector device on the map: it holds the settings that are copied between
 * instances, owns the runtime state, map UI, controller and alert trigger, and creates its
 * protocol driver lazily on start. Incoming detections reach accept(), which stores them in the
 * state and raises an alert when alerts are enabled. Setters that change settings call
 * triggerModified. Listener registration and pause forwarding reach the driver only once start()
 * has created it.
 */
package ru.dz.map_tracker.radar.rubezh.detector;

import java.awt.Dimension;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDetectorDevice;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;

public class RubezhDetector extends AbstractRadar implements ICommander, ITargetCorrection, IDetectorDevice
{
	private static final Logger log = Logger.getLogger(RubezhDetector.class.getName());

    public static final String PREFIX = "rd";

    static final int MAX_RADAR_MODULES = 3;

	/** Protocol communication implementation instance. */
	private transient RubezhDetectorProtocol prot;

	public static String getInstanceTypeName() {return "РЭР Рубеж";}

	/**
	 * state, mapUi and controller are built around this instance and are replaced in clone so a
	 * copy gets its own.
	 */
	private transient RubezhDetectorState state = new RubezhDetectorState(this);
	private transient RubezhDetectorMapUI mapUi = new RubezhDetectorMapUI(this);
	private transient RubezhDetectorInfoPanel iPanel = null;
	private transient RubezhDetectorControlPanel cp = null;
	private transient RubezhDetectorDeviceController controller = new RubezhDetectorDeviceController(this);
	/**
	 * The alert description ends in (?) until setName or recreateAlert puts the device name in.
	 */
	private transient MultiAlertTrigger alert;

	private InetAddress address;

    private Azimuth angle = Azimuth.NORTH;
    private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6);
    private GeoDistance targetHeightCorrection = GeoDistance.fromMeters(0);
    private double targetEdaCorrection = 1.0;
    private boolean alertEnabled = true;
	private boolean autoStartEnabled = false;

	public RubezhDetector() {
		// If getLocalHost throws inside logException the assignment does not run, so address stays
		// null.
		port = 80;
		ErrorLogDialog.logException(()-> address = InetAddress.getLocalHost());

		alert = new MultiAlertTrigger("Рубеж РЭР срабатывание (?)");
	}

    /**
     * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
     * run on the original's driver, state or map UI.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the copy shares alert, the info and control
        // panels and the history table with the original.
        RubezhDetector c = (RubezhDetector) super.clone();
        c.prot = null;
        c.state = new RubezhDetectorState(c);
        c.state.setRadarId(state.getRadarId());
        c.mapUi = new RubezhDetectorMapUI(c);
        c.setMapUiDelegate(null);
        c.controller = new RubezhDetectorDeviceController(c);
        return c;
    }

	@Override
	public void initDefaults()
	{
		setPosition(GlobalState.getMapCenter());
		setName("Новый "+getInstanceTypeName());
	}
	public void setName(String name )
	{
		super.setName(name);
		// The alert description follows the name so alarms show which detector fired.
		alert.setDescription("Рубеж РЭР срабатывание ("+getName()+")");
	}

	@Override
	public String getIconFileName()
	{
		return "rls-30.png";
	}

	@Override
	protected AbstractWaypoint createMapUiDelegate()
	{
		return mapUi;
	}

	@Override
	public void updateFrom( IDevice so )
	{
		// so must be a RubezhDetector, or the cast after the base update throws
		// ClassCastException.
		super.updateFrom(so);
		// Copies address, angle, detection radius, alert flag and the height and EDA corrections;
		// auto-start is not taken over.
		RubezhDetector s = (RubezhDetector) so;

		address = s.address;
		angle = s.angle;
		targetDetectionRadius = s.targetDetectionRadius;
        alertEnabled = s.alertEnabled;
		targetHeightCorrection = s.targetHeightCorrection;
		targetEdaCorrection = s.targetEdaCorrection;
	}

	public String getPrefix()
	{
		return PREFIX;
	}

	public static String formatHeader()
	{
		return " РЭР        Широта    Долгота  Азимут";
	}


	@Override
	public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf)
	{
		// A new panel is created on each call and replaces the one kept for updateInfoPanel, so
		// only the latest panel is reloaded.
		iPanel = new RubezhDetectorInfoPanel(mf,this);

		return iPanel;
	}


	public void updateInfoPanel() {
		// Before the first getInfoPanel call there is nothing to reload.
		if( iPanel == null) return;
		iPanel.reload();
	}

	@Override
	public void onTimer() {
		state.onTimer();
	}


	@Override
	public void editUI(Runnable onUpdate) {
		new RubezhDetectorConfigDialog(GlobalState.getMf(),this,onUpdate);
	}
	@Override
	public void viewUI() {
		new RubezhDetectorConfigDialog(GlobalState.getMf(),this,false,null);
	}

	public InetAddress getAddress()
	{
		return address;
	}

	public void setAddress(InetAddress a) {
    	address = a;
    	triggerModified();
	}


	public Azimuth getAngle()
	{
		return angle;
	}

	public void setAngle( Azimuth angle )
	{
		this.angle = angle;
		triggerModified();
	}

	public void setAngle( int angle )
	{
		this.angle = Azimuth.fromDegrees(angle);
		triggerModified();
	}

    public GeoDistance getTargetDetectionRadius() {
        return targetDetectionRadius;
    }

    public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) {
        this.targetDetectionRadius = targetDetectionRadius;
        triggerModified();
    }

    @Override
    public GeoDistance getTargetHeightCorrection() {
        return targetHeightCorrection;
    }

	public void setTargetHeightCorrection(GeoDistance targetHeightCorrection) {
		this.targetHeightCorrection = targetHeightCorrection;
		triggerModified();
	}

	@Override
	public double getTargetEdaCorrection() {
		return targetEdaCorrection;
	}
	public void setTargetEdaCorrection(double targetEdaCorrection) {
		this.targetEdaCorrection = targetEdaCorrection;
		triggerModified();
	}

	@Override
	public RubezhDetectorState getState() {
		return state;
	}

	public RubezhDetectorProtocol getProtocol() {return prot;}

	@Override
	public RubezhDetectorDeviceController getController() {return controller;}

	@Override
	public void start() {
		// The event is logged before the checks, so it is recorded even when start does nothing.
		logEvent("Старт");
		// Only a master-mode instance drives the device; otherwise start returns without creating
		// a driver.
		if (!isMasterMode())		return;
		if( prot != null && prot.isRunning() )		return;
		ErrorLogDialog.logException( ()-> {
			// The driver is created once and reused across stop and start; failures in creating or
			// starting it go to ErrorLogDialog.logException.
			if( prot == null )
				prot = new RubezhDetectorProtocol(this);
			prot.startDriver();
		});
	}

	@Override
	public void stop() {
		logEvent("Стоп");
		// Without a prior start there is no driver, so stop only logs.
		if( prot != null )
			prot.stopDriver();
	}

	@Override
	public void addStartStopListener(PropertyChangeListener listener)
	{
		// A listener passed before the first start() is not kept anywhere, since the driver does
		// not yet exist.
		if (prot != null)
		{
			prot.addStartStopListener(listener);
		}
	}

	@Override
	public void removeStartStopListener(PropertyChangeListener listener)
	{
		if (prot != null)
		{
			prot.removeStartStopListener(listener);
		}
	}


	/**
	 * Both commands delegate to the controller while holding this object's monitor, so they never
	 * overlap with each other or with the other synchronized methods here.
	 */
	public synchronized void cmdStart() {
		controller.cmdStart();
	}

	public synchronized void cmdStop() {
		controller.cmdStop();
	}

	@Override
	public synchronized void openControlPanel() {
		// Each call opens a new control panel window instead of reusing cp.
		cp = new RubezhDetectorControlPanel(this);
		cp.showControlPanelWindow();
	}


	private transient AtomicInteger nextTid = new AtomicInteger();
	private transient GenericTablePanel<TrapSignalLevel> htable;

	/**
	 * Every detection is stored, but an alert is raised only when alerts are enabled; each call
	 * creates a new cause with a reset value of 120.
	 */
	public void accept(TrapSignalLevel dp) {
		state.addDetection(dp);

		if( isAlertEnabled() ) {
			var cause = new MultiAlertTriggerCause(alert, dp.toStringShort());
			cause.resetAfter(120);
			cause.trigger();
		}
	}

	@Override
	public boolean isAlertEnabled() {
		return alertEnabled;
	}

	@Override
	public void setAlertEnabled(boolean alertEnabled) {
		this.alertEnabled = alertEnabled;
		triggerModified();
	}

	@Override
	public void acknowledgeAlert() {
		alert.acknowledge();
	}

	@Override
	public MultiAlertTrigger getAlertOwner() {
		return alert;
	}

	public boolean isAutoStartEnabled() {
		return autoStartEnabled;
	}

	public void setAutoStartEnabled(boolean autoStartEnabled) {
		this.autoStartEnabled = autoStartEnabled;
		triggerModified();
	}

	public synchronized void openHistoryWindow() {
		// The table and its data model are built once and reused; the model is given the state's
		// detection list at that first call.
		if (htable == null) {
			try {
				RubezhDetectorHistoryListDataModel dm = new RubezhDetectorHistoryListDataModel(getState().getDetections());
				htable = new RubezhDetectorTablePanel(this,GlobalState.getMf(),dm);
				htable.setMinimumSize(new Dimension(800,600));
			} catch (IOException e) {
				log.log(Level.SEVERE, "openHistoryWindow",e);
				logEvent("Ошибка окна истории: "+e.getLocalizedMessage());
				// On failure htable stays null, so the next call tries again.
				return;
			}
		}
		htable.openPanelWindow();
	}

	@Override
	public void openDetailedView() {
	}

	@Override
	public void recreateAlert() {
		// The previous alarm leaves the alarm window, so each detector is listed once
		if (alert != null) alert.close();
		// The new trigger picks up the current name; anything still holding the old trigger keeps
		// a closed one.
		alert = new MultiAlertTrigger("Рубеж РЭР срабатывание (" + getName() + ")");
	}

	@Override
	public void pauseDetection( boolean pause )
	{
		// The message depends on the direction; the pause reaches the driver only if one has been
		// created, otherwise it is just logged.
		if( pause )
			logEvent("Детектирование заблокировано запуском подавления");
		else
			logEvent("Детектирование разблокировано (конец подавления)");

		if( prot != null )
			prot.pauseDetection(pause);
	}
}
