package ru.dz.map_tracker.radar.serp;

import java.awt.Graphics2D;
import java.net.InetAddress;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.replicant.cmd.ActionDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.BooleanDeviceCommand;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.MapRenderContext;
import ru.dz.map_tracker.radar.AbstractJammerMapUI;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IJammerDevice;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.SerpBCRadarConfigDialog;

/**
 * SerpBC jammer/detector (models SB113, SB114, SB124), reached over UDP by SerpBCRadarProtocol:
 * polls its status, reports detections as targets at the device position and switches the jam
 * mode of its panels. Its info panel shows the state the driver reads; it has no map drawing or
 * control panel of its own.
 */
public class SerpBC extends AbstractRadar implements IJammerDevice, ITargetCorrection, ICommander {
	private static final Logger log = Logger.getLogger(SerpBC.class.getName());

	public static final String PREFIX = "serp";

	public static String getInstanceTypeName() {
		return "РЭП SerpBC";
	}

	private transient SerpBCRadarProtocol prot;
	private transient SerpBCRadarState state;
	private transient AbstractInfoPanel ip;
	private transient boolean jamming;
	private transient BooleanDeviceCommand jammerCmd;
	private transient ActionDeviceCommand toggleJammerCmd;

	private InetAddress address = InetAddress.getLoopbackAddress();
	private Azimuth angle = Azimuth.NORTH;
	private boolean alertEnabled = true;

	public SerpBC() {
		port = SerpBCRadarProtocol.DEFAULT_SEND_PORT_JAMMER;
		initRuntime();
	}

	/**
	 * Runtime parts: driver, state, panel, jam commands and map UI belong to one instance.
	 */
	private void initRuntime() {
		prot = null;
		ip = null;
		jamming = false;
		state = new SerpBCRadarState(this);
		jammerCmd = new BooleanDeviceCommand(this, "jammer", this::executeJammer);
		toggleJammerCmd = new ActionDeviceCommand(this, "toggleJammer", () -> executeJammer(!jamming));
		setMapUiDelegate(null);
	}

	/**
	 * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
	 * run on the original's driver.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		SerpBC c = (SerpBC) super.clone();
		c.initRuntime();
		c.state.setRadarId(state.getRadarId());
		return c;
	}

	@Override
	public void initDefaults() {
		setPosition(GlobalState.getMapCenter());
		setName("Новый " + getInstanceTypeName());
	}

	@Override
	public String getPrefix() {
		return PREFIX;
	}

	@Override
	public String getIconFileName() {
		return ICON_NAME;
	}

	@Override
	protected AbstractWaypoint createMapUiDelegate() {
		// Only the device icon is drawn.
		return new AbstractJammerMapUI(this) {
			@Override
			public void paintOnMap(Graphics2D g, MapRenderContext c) {
			}
		};
	}

	@Override
	public synchronized AbstractInfoPanel getInfoPanel(MapFrame mf) {
		ip = new SerpBCInfoPanel(mf, this);
		return ip;
	}

	public void updateInfoPanel() {
		if (ip != null) ip.reload();
	}

	@Override
	public void editUI(Runnable onUpdate) {
		new SerpBCRadarConfigDialog(GlobalState.getMf(), this, onUpdate);
	}

	@Override
	public void viewUI() {
		new SerpBCRadarConfigDialog(GlobalState.getMf(), this, false, null);
	}

	@Override
	public void openControlPanel() {
	}

	@Override
	public void openDetailedView() {
	}

	@Override
	public SerpBCRadarState getState() {
		return state;
	}

	@Override
	public SerpBCRadarProtocol getProtocol() {
		return prot;
	}

	@Override
	public void updateFrom(IDevice so) {
		super.updateFrom(so);
		SerpBC s = (SerpBC) so;
		address = s.address;
		angle = s.angle;
		alertEnabled = s.alertEnabled;
	}

	// ------------------------------------------------------------------
	// Settings
	// ------------------------------------------------------------------

	@Override
	public InetAddress getAddress() {
		return address;
	}

	public void setAddress(InetAddress address) {
		this.address = address;
		triggerModified();
	}

	public Azimuth getAngle() {
		return angle;
	}

	public void setAngle(Azimuth angle) {
		this.angle = angle;
		triggerModified();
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

	// ------------------------------------------------------------------
	// Driver
	// ------------------------------------------------------------------

	@Override
	public void start() {
		logEvent("Старт");
		if (!isMasterMode()) return;
		if (prot != null && prot.isRunning()) return;

		ErrorLogDialog.logException(() -> {
			if (prot == null) prot = new SerpBCRadarProtocol(this);
			prot.startDriver();
		});
	}

	@Override
	public void stop() {
		logEvent("Стоп");
		if (prot != null) prot.stopDriver();
	}

	// ------------------------------------------------------------------
	// Jammer commands; on a replica they go to the master
	// ------------------------------------------------------------------

	private void executeJammer(boolean on) {
		jamming = on;
		if (prot == null) {
			log.warning("SerpBC jam command before start");
			return;
		}
		prot.setModeJam(on);
	}

	@Override
	public synchronized void cmdJammer(boolean on) {
		logEvent("Режим подавления " + on);
		jammerCmd.execute(on);
	}

	@Override
	public void cmdToggleJammer() {
		logEvent("Режим подавления - переключение");
		toggleJammerCmd.execute();
	}

	// ------------------------------------------------------------------
	// Alerts: the device's alert is the "no link" bar message of its driver
	// ------------------------------------------------------------------

	@Override
	public void recreateAlert() {
		if (prot != null) prot.recreateAlert();
	}

	@Override
	public void acknowledgeAlert() {
	}

	@Override
	public void pauseDetection(boolean b) {
	}

	// ------------------------------------------------------------------
	// Target correction: detections are placed at the device itself
	// ------------------------------------------------------------------

	@Override
	public GeoDistance getTargetHeightCorrection() {
		return GeoDistance.fromMeters(0);
	}

	@Override
	public double getTargetEdaCorrection() {
		return 1.0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;
		SerpBC that = (SerpBC) o;
		return alertEnabled == that.alertEnabled && Objects.equals(address, that.address)
				&& Objects.equals(angle, that.angle);
	}

	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), address, angle, alertEnabled);
	}
}
