/*
 * Device model for the sensor. It joins its settings (address, detection radius, alert switch,
 * reconnection settings) with its runtime parts (protocol driver, state, map UI, controller).
 * start creates the protocol driver lazily, only in master mode, and starts it unless it is
 * already running; stop asks it to stop. accept records analyse results in the state history and
 * can raise an alert. acceptTarget turns a sensor target message into a target update and feeds it
 * into the global pipe.
 */
package ru.dz.map_tracker.radar.stc.skysensor;

import java.beans.PropertyChangeListener;
import java.net.InetAddress;
import java.time.Instant;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.ReconnectionSettings;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdateBuilder;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.geo.Speed;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.radar.TargetTypes;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;
import ru.cyvonor.rdmp.SkySensor;

public class StcSkySensor extends AbstractRadar
	implements ICommander, ITargetCorrection
{
	private static final Logger log = Logger.getLogger( StcSkySensor.class.getName() );
	public static String getInstanceTypeName() { 
		return "СТЦ Силок";	
	}
	public static final String PREFIX = "ss";

	/**
	 * Null until the first start in master mode. Until then, start/stop listener calls do nothing.
	 */
	private transient StcSkySensorProtocol prot;
	
	private transient StcSkySensorState state = new StcSkySensorState(this);
	private transient StcSkySensorMapUI mapUi = new StcSkySensorMapUI( this );
	private transient StcSkySensorInfoPanel iPanel = null;
	private transient StcSkySensorControlPanel cp = null;
	private transient StcSkySensorDeviceController controller = new StcSkySensorDeviceController(this);
	/**
	 * The description tracks the device name through setName.
	 */
	private final transient MultiAlertTrigger alert;
	
	private InetAddress	address;
	private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6.0);
	private boolean alertEnabled = true;

	private ReconnectionSettings reconnectionSettings = new ReconnectionSettings();
	
	public StcSkySensor() {
		port = StcSkyDefs.DEFAULT_PORT;
		// Defaults the address to the local host. The lookup runs inside
		// ErrorLogDialog.logException.
		ErrorLogDialog.logException(() -> address = InetAddress.getLocalHost() );
		alert = new MultiAlertTrigger( getInstanceTypeName()+" срабатывание (?)" );
	}

	/**
	 * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
	 * run on the original's driver, state or map UI.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// alert is final and is not replaced, so the copy shares the original's MultiAlertTrigger.
		StcSkySensor c = (StcSkySensor) super.clone();
		c.prot = null;
		c.state = new StcSkySensorState(c);
		// The copy keeps the original's radar id.
		c.state.setRadarId(state.getRadarId());
		c.mapUi = new StcSkySensorMapUI(c);
		// Drops the original's map delegate. createMapUiDelegate then returns the copy's own
		// mapUi.
		c.setMapUiDelegate(null);
		c.controller = new StcSkySensorDeviceController(c);
		return c;
	}

	@Override
	public void initDefaults() {
		setPosition( GlobalState.getMapCenter() );
		setName( "Новый "+getInstanceTypeName() );
	}
	@Override
	public void setName(String text) {
		super.setName(text);
		alert.setDescription( getInstanceTypeName()+" срабатывание ("+text+")" );
	}
	@Override
	public String getIconFileName() {
		return "rls-30.png";
	}
	@Override
	protected AbstractWaypoint createMapUiDelegate() {
		return mapUi;
	}
	@Override
	public void updateFrom(IDevice so) {
		super.updateFrom(so);
		var s = (StcSkySensor) so;
		this.address = s.address;
		this.alertEnabled = s.alertEnabled;
		this.targetDetectionRadius = s.targetDetectionRadius;
	}

	@Override
	public String getPrefix() {
		return PREFIX;
	}
	static public String formatHeader() {
		return " Название   Широта    Долгота";
	}

	/**
	 * Each call makes a new panel and replaces the stored one, so updateInfoPanel reloads only the
	 * newest.
	 */
	@Override
	public synchronized AbstractInfoPanel getInfoPanel( MapFrame mf ) {
		iPanel = new StcSkySensorInfoPanel(mf,this);
		return iPanel;
	}
	public void updateInfoPanel() {
		if( iPanel != null )
			iPanel.reload();
	}
	
	@Override
	public void onTimer() {
		state.onTimer();
	}
	@Override
	public void editUI( Runnable onUpdate ) {
		new StcSkySensorConfigDialog( GlobalState.getMf(), this, onUpdate );
	}
	@Override
	public void viewUI() {
		new StcSkySensorConfigDialog( GlobalState.getMf(), this, false, null );
	}
	@Override
	public void openDetailedView() {
	}

	@Override
	public InetAddress getAddress() { return address; }
	public void setAddress(InetAddress a) { 
		address = a; 
		triggerModified();
	}
	public boolean isAlertEnabled() {
		return alertEnabled;
	}
	public void setAlertEnabled(boolean alertEnabled) {
		this.alertEnabled = alertEnabled;
		triggerModified();
	}
	@Override
	public MultiAlertTrigger getAlertOwner() {
		return alert;
	}

	public GeoDistance getTargetDetectionRadius() {
		return targetDetectionRadius;
	}
	public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) {
		this.targetDetectionRadius = targetDetectionRadius;
		triggerModified();
	}

	@Override
	public StcSkySensorState getState() { return state; }

	@Override
	public StcSkySensorDeviceController getController() { return controller ; }

	@Override
	public StcSkySensorProtocol getProtocol() { return prot; }

	@Override
	public void start() {
		logEvent("Старт");
		// Logs "Старт" in every mode, but opens no connection unless in master mode.
		if( ! isMasterMode() ) return;
		// Prevents a second start. A stopped driver is reused rather than recreated.
		if( prot != null && prot.isRunning() )
			return;

		ErrorLogDialog.logException( () -> {
        	if( prot == null )
        		prot = new StcSkySensorProtocol(this);
			prot.startDriver();
        });
	}

	@Override
	public void stop() {
		logEvent("Стоп");
		if( prot != null )
			prot.stopDriver();
	}
	@Override
	public void addStartStopListener(PropertyChangeListener listener) {
		if( prot != null )
			prot.addStartStopListener(listener);
	}
	@Override
	public void removeStartStopListener(PropertyChangeListener listener) {
		if( prot != null )
			prot.removeStartStopListener(listener);
	}
	@Override
	public synchronized void openControlPanel() {
		cp = new StcSkySensorControlPanel(this);
		cp.showControlPanelWindow();
	}
	
	public void accept(StcSkyAnalyseResult dp) {
		state.getDetections().addUnique(dp);

		// The alert fires for every accepted result, whatever the history add did.
		if( isAlertEnabled() ) {
			var cause = new MultiAlertTriggerCause(alert, dp.toAlertString());
			cause.resetAfter(120);
			cause.trigger();					
		}
}

	/**
	 * The corrections are fixed: a zero height offset here and 1.0 below.
	 */
	@Override
	public GeoDistance getTargetHeightCorrection() {
		return GeoDistance.fromMeters(0.0);
	}

	@Override
	public double getTargetEdaCorrection() {
		return 1.0;
	}
	public void acceptTarget(SkySensor.Target t, Instant msgTime) 
	{
		// The target id pairs this device's master id with the sensor's own target id.
		var tid = new TargetId(getMasterId(),t.getId());
		
		@SuppressWarnings({ "rawtypes", "unchecked" })
		TargetUpdateBuilder<?> b = new TargetUpdateBuilder( tid, this );
		// propeller-driven objects get a separate target type
		if( t.hasObjectPropeller() && t.getObjectPropeller() ) {
			b.setType(TargetTypes.TARGET_TYPE_QUADROCOPTER);
		} else {
			b.setType(TargetTypes.TARGET_TYPE_UNKNOWN);
		}
		// Uses the sensor's detection time in epoch milliseconds when present, otherwise the time
		// of the message.
		if( t.hasDetectedTimestampMs() ) {
			b.setTime( Instant.ofEpochMilli( t.getDetectedTimestampMs() ) );
		} else {
			b.setTime(msgTime);
		}
		// The sensor's own position is set first. When the target reports coordinates, lat, lon
		// and height are set from them too.
		b.setPosition( getPosition() );
		if( t.hasPosition() ) {
			var coordinates = t.getPosition();
			b.setLat(coordinates.getLatitude());
			b.setLon(coordinates.getLongitude());
			b.setHeight(coordinates.getAltitude());
		}
		if( t.hasObjectSpeed() ) {
			// Speed is read as metres per second and direction as degrees; each is set only when
			// present.
			b.setSpeed( Speed.fromMetersPerSecond(t.getObjectSpeed()) );
		}
		if( t.hasDirection() ) {
			b.setDirection( Azimuth.fromDegrees(t.getDirection()) );
		}

		GlobalState.getPipe().acceptInput( b.build() );
	}

	public void setReconnectionSettings(ReconnectionSettings reconnectionSettings) {
		// Null installs fresh default settings, so the getter below never returns null after this
		// call.
		this.reconnectionSettings = Objects.requireNonNullElseGet(reconnectionSettings, ReconnectionSettings::new);
	}

	public ReconnectionSettings getReconnectionSettings() {
		return reconnectionSettings;
	}
}
