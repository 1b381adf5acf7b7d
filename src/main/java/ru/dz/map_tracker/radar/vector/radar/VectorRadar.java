/*
 * Device model for a radar reached over UDP. It keeps settings: angle, detection radius, height
 * and EDA corrections, device address and port, and the inherited local port. It ties them to
 * transient runtime parts: state, map waypoint, info and control panels, and a device controller
 * that also supplies the protocol. Timer ticks go to the state, editing and viewing open
 * VectorRadarConfigDialog, and clone together with updateFrom lets a copy be edited and then
 * applied to a live instance. The angle, radius and correction setters call triggerModified, while
 * setAddress and setServerPort do not.
 */
package ru.dz.map_tracker.radar.vector.radar;

import java.net.InetAddress;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IRadarDevice;

public class VectorRadar extends AbstractRadar implements IRadarDevice, ICommander
{
	private static final Logger log = Logger.getLogger(VectorRadar.class.getName());

	public static final String PREFIX = "vr";

	public static String getInstanceTypeName() {
		return "РЛС Вектор";
	}

	/**
	 * transient keeps these runtime objects out of Java serialization; clone rebuilds state, map
	 * UI and controller so that each is bound to the copy.
	 */
	private transient VectorRadarState state = new VectorRadarState(this);
	private transient VectorRadarMapUI mapUi = new VectorRadarMapUI(this);

	/**
	 * Stays null until getInfoPanel runs, which is why updateInfoPanel checks for null.
	 */
	private transient VectorRadarInfoPanel iPanel = null;
	private transient VectorRadarControlPanel cp = null;

	private transient VectorRadarDeviceController controller;

	/**
	 * Угол по-умолчанию - на север
	 */
	private Azimuth angle = Azimuth.NORTH;

	/**
	 * Расстояние до которого он берет цели
	 */
	private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(6);
	/**
	 * Коррекция высоты цели над уровнем моря
	 */
	private GeoDistance targetHeightAboveSeaCorrection = GeoDistance.fromMeters(0);
	/**
	 * Коррекция ЭПР
	 * Множитель!
	 */
	private double targetEdaCorrection = 1.0;

	/**
	 * UDP address
	 */
	private InetAddress serverAddress;

	/**
	 * UDP port
	 */
	private int serverPort = 6001;

	/**
	 * Defaults are local port 5001 (the field is inherited) and loopback port 6001 for the device,
	 * the same pair that ParserDriverGson hardcodes.
	 */
	public VectorRadar() {
		port = 5001; // Default local port
		controller = new VectorRadarDeviceController(this);
		serverAddress = InetAddress.getLoopbackAddress();
	}

	/**
	 * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
	 * run on the original's driver, state or map UI.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone is shallow, so without the replacements below the copy would share state,
		// map UI and controller with this instance; the radar id is carried into the new state.
		VectorRadar c = (VectorRadar) super.clone();
		c.state = new VectorRadarState(c);
		c.state.setRadarId(state.getRadarId());
		c.mapUi = new VectorRadarMapUI(c);
		c.setMapUiDelegate(null);
		c.controller = new VectorRadarDeviceController(c);
		return c;
	}

	@Override
	public void initDefaults() {
		setPosition(GlobalState.getMapCenter());
		setName("Новый "+getInstanceTypeName());
	}

	@Override
	public String getIconFileName() {
		return "rls-30.png";
	}

	@Override
	protected AbstractWaypoint createMapUiDelegate() {
		return mapUi;
	}

	/**
	 * Update data from edited/recreated object config.
	 * Does not copy map UI - uses old instance!
	 */
	@Override
	public void updateFrom(IDevice so) {
		// Only setting fields are copied; state, controller, map UI and panels stay as they are,
		// so the running parts keep working with the new values.
		super.updateFrom(so);
		VectorRadar s = (VectorRadar) so;
		port = s.port;
		angle = s.angle;
		targetDetectionRadius = s.targetDetectionRadius;
		targetHeightAboveSeaCorrection = s.targetHeightAboveSeaCorrection;
		targetEdaCorrection = s.targetEdaCorrection;
		serverAddress = s.serverAddress;
		serverPort = s.serverPort;
	}

	@Override
	public String getPrefix() {
		return PREFIX ;
	}

	@Override
	public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
		// Each call builds a fresh panel and replaces iPanel, so updateInfoPanel reloads only the
		// most recent one.
		iPanel = new VectorRadarInfoPanel(mf, this);
		return iPanel;
	}

	/**
	 * Reload only info panel data, if present
	 */
	public void updateInfoPanel() {
		if( null != iPanel) iPanel.reload();
	}

	@Override
	public void onTimer() {
		state.onTimer();
	}

	@Override
	public void editUI(Runnable onUpdate) {
		new VectorRadarConfigDialog(GlobalState.getMf(), this, onUpdate);
	}

	@Override
	public void viewUI() {
		new VectorRadarConfigDialog(GlobalState.getMf(), this, false, null);
	}

	public Azimuth getAngle() {
		return angle;
	}

	public void setAngle(Azimuth angle) {
		this.angle = angle;
		triggerModified();
	}

	public void setAngle(int angle) {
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
		return targetHeightAboveSeaCorrection;
	}

	public void setTargetHeightCorrection(GeoDistance targetHeightAboveSeaCorrection) {
		this.targetHeightAboveSeaCorrection = targetHeightAboveSeaCorrection;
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
	public InetAddress getAddress() {
		return serverAddress;
	}

	public void setAddress(InetAddress serverAddress) {
		this.serverAddress = serverAddress;
	}


	public int getServerPort() {
		return serverPort;
	}

	public void setServerPort(int serverPort) {
		this.serverPort = serverPort;
	}

	@Override
	public VectorRadarState getState() {
		return state;
	}

	@Override
	public VectorRadarDeviceController getController() {
		return controller;
	}

	@Override
	public VectorRadarProtocol getProtocol() {
		// Delegates to the controller, so after clone the copy reports its own new controller's
		// protocol.
		return controller.getProtocol();
	}

	@Override
	public synchronized void openControlPanel() {
		// Each call creates and shows a new window and keeps only the latest one in cp.
		cp = new VectorRadarControlPanel(this);
		cp.showControlPanelWindow();
	}

	@Override
	public boolean isStoppable() {
		return controller.isStoppable();
	}

	@Override
	public void cmdFollow(TargetId tid) {
		// Unused
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		VectorRadar that = (VectorRadar) o;
		// Compares superclass fields plus angle, radius, height correction and EDA factor; port,
		// server address and server port are not compared, so radars differing only there are
		// equal.
		return Objects.equals(targetDetectionRadius, that.targetDetectionRadius)
				&& Objects.equals(targetHeightAboveSeaCorrection, that.targetHeightAboveSeaCorrection)
				&& Objects.equals(angle, that.angle)
				&& targetEdaCorrection == that.targetEdaCorrection;
	}

	@Override
	public int hashCode() {

		// Hashes the superclass hash plus the four fields that equals compares.
		return Objects.hash(
				super.hashCode(),
				angle, targetDetectionRadius, targetHeightAboveSeaCorrection, targetEdaCorrection
		);
	}

	@Override
	public void openDetailedView() {
		// No such
	}


}
