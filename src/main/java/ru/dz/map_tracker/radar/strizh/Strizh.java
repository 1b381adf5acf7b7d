/*
 * Strizh is one jammer-and-detector device: its plain fields hold settings that are saved and
 * compared (PC1/PC2 endpoints, climate unit endpoint, azimuth, suppression and detection radii,
 * alert and autostart flags), while its transient fields hold runtime parts built per instance: a
 * device controller, a state object, a map UI, panels and alert triggers. A daemon timer calls
 * onTimer every 100 ms; onTimer fades and ticks the state, and in master mode it also drives the
 * controller and polls the climate unit. Target updates carrying StrizhSignalParameters go to the
 * map frame's bottom panel and may fire a cause on the shared MultiAlertTrigger. The alert trigger
 * must exist before setName runs, which is why the constructor builds it first.
 */
package ru.dz.map_tracker.radar.strizh;

import java.awt.Dimension;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.api.pojo.ReconnectionSettings;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.replicant.cmd.ICommander;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.AbstractJammer;
import ru.dz.map_tracker.radar.IDetectorDevice;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.radar.ITargetCorrection;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.StrizhConfigDialog;
import ru.dz.map_tracker.ui.panels.GenericTablePanel;
import ru.dz.map_tracker.ui.windows.AlertTargetWindow;
import ru.dz.map_tracker.util.alert.AlertTrigger;
import ru.dz.map_tracker.util.alert.MultiAlertTrigger;
import ru.dz.map_tracker.util.alert.MultiAlertTriggerCause;

/**
 * Transient fields are runtime collaborators bound to this instance, so clone() rebuilds them; the
 * plain fields are the settings that equals, hashCode and updateFrom work with.
 */
public class Strizh extends AbstractJammer implements IDetectorDevice, ITargetCorrection, ICommander {

	private static final Logger log = Logger.getLogger(Strizh.class.getName());
	public static final String PREFIX = "str";
	public static String getInstanceTypeName() { return "РЭП Стриж"; }
	/**
	 * Built with this instance as owner; clone() replaces it so a copy never drives the original's
	 * connection.
	 */
	transient private StrizhDeviceController controller = new StrizhDeviceController(this);
	transient private StrizhInfoPanel ip = null;
	transient private StrizhControlPanel cp;
	private transient StrizhState state = new StrizhState(this);
	private transient StrizhMapUI mapUi = new StrizhMapUI(this);
	/**
	 * Package-visible; recreateAlert() closes this trigger and assigns a new one, so holders of an
	 * old reference keep a closed trigger.
	 */
	transient MultiAlertTrigger alert;
	private transient AlertTrigger climateAlert;
	/**
	 * Set only in recreateAlert(); true exactly when climateAlert was created there, and setName
	 * relies on it to avoid touching a null climateAlert.
	 */
	private transient boolean haveClimateAlert = false;

	/**
	 * Both are set to the local host in the constructor and stay null if that lookup fails.
	 */
	private InetAddress pc1Address, pc2Address;
	/**
	 * This initializer is overwritten with 10100 by the constructor.
	 */
	private int pc1Port = 11111;
	private int pc2Port = 0;
	private InetAddress climateAddress;
	private int climatePort = 23;
	private Azimuth angle = Azimuth.NORTH;
	private GeoDistance targetSuppressionRadius = GeoDistance.fromKilometers(2.0);
	private GeoDistance targetDetectionRadius = GeoDistance.fromKilometers(3.0);
	private boolean alertEnabled = true; // оповещение о срабатываниях
	private boolean autoStartEnabled = false;
	private boolean climateUnitEnabled = false;
	private int jammerAutostopTime = 30; // Автостоп подавления

	/**
	 * Left out of equals and hashCode, and its setter does not call triggerModified.
	 */
	private boolean jamAggregate = true;
	private ReconnectionSettings reconnectionSettings = new ReconnectionSettings();

	public Strizh() {
		pc1Port = 10100;
		// The inherited port field is assigned directly because setPort is overridden to do
		// nothing.
		port = 10100;
		try {
			// Both PCs start on the same address object.
			pc1Address = pc2Address = InetAddress.getLocalHost();
		} catch (UnknownHostException e) {
			ErrorLogDialog.addException(e);
		}
		// Must run before setName(), which dereferences alert.
		recreateAlert();

		// Each instance, including each clone, runs its own timer.
		startTimer();
	}

	private void startTimer() {
		// A daemon timer does not keep the JVM alive; the first run comes after 100 ms, then at a
		// fixed rate.
		Timer timer = new Timer(true);
		TimerTask tt = new TimerTask() {

			@Override
			public void run() {
				onTimer();
			}
		};
		// Период соответствует 10 Гц (раз в 100 мс)
		timer.scheduleAtFixedRate(tt, 100, 100);
	}

	/**
	 * The copy edited in the settings dialog gets its own runtime parts, so once applied it does not
	 * run on the original's driver, state or map UI; it gets its own timer as well.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone() copies fields shallowly, so every runtime part shared with the original is
		// replaced below.
		Strizh c = (Strizh) super.clone();
		c.state = new StrizhState(c);
		// The fresh state would otherwise lose the radar id the original was tracking under.
		c.state.setRadarId(state.getRadarId());
		c.mapUi = new StrizhMapUI(c);
		// Clears the delegate copied from the original, which still points at the original's map
		// UI.
		c.setMapUiDelegate(null);
		c.controller = new StrizhDeviceController(c);
		c.startTimer();
		return c;
	}

	@Override
	public void initDefaults() {
		setPosition(GlobalState.getMapCenter());
		setName("Новый " + getInstanceTypeName());
	}

	@Override
	public String getIconFileName() {
		return "rep-30.png";
	}

	@Override
	protected AbstractWaypoint createMapUiDelegate() {
		return mapUi;
	}

	@Override
	public void setName(String name) {
		super.setName(name);
		// Depends on alert being non-null, so recreateAlert() must have run first.
		alert.setDescription("Стриж сработывание (" + getName() + ")");
		if(haveClimateAlert) {
			climateAlert.setDescription("Стриж отказ (" + getName() + ")");
		}
	}

	@Override
	public void updateFrom(IDevice so) {
		// Copies the connection and geometry settings only; climate settings, autostart,
		// jammerAutostopTime, jamAggregate and reconnectionSettings keep this instance's values. A
		// non-Strizh argument fails the cast with ClassCastException.
		super.updateFrom(so);

		Strizh s = (Strizh) so;
		pc1Address = s.pc1Address;
		pc2Address = s.pc2Address;

		pc1Port = s.pc1Port;
		pc2Port = s.pc2Port;

		angle = s.angle;
		targetSuppressionRadius = s.targetSuppressionRadius;
		targetDetectionRadius = s.targetDetectionRadius;
		alertEnabled = s.alertEnabled;

	}

	@Override
	public String getPrefix() {
		return PREFIX;
	}

	public static String formatHeader() {
		return " Стриж      Широта    Долгота  Азимут";
	}

	@Override
	public synchronized StrizhInfoPanel getInfoPanel(MapFrame mf) {
		// Each call replaces ip, so reload() refreshes only the most recently created info panel.
		ip = new StrizhInfoPanel(mf, this);
		return ip;
	}

	@Override
	public void editUI(Runnable onUpdate) {
		new StrizhConfigDialog(GlobalState.getMf(), this, onUpdate);
	}

	@Override
	public void viewUI() {
		new StrizhConfigDialog(GlobalState.getMf(), this, false, null);
	}

	@Override
	public StrizhState getState() {
		return state;
	}

	@Override
	public void pauseDetection(boolean p) {
		if (p) {
			logEvent("Детектирование заблокировано запуском подавления");
		} else {
			logEvent("Детектирование разблокировано (конец подавления)");
		}
		// The log entry is written before the controller is told, whichever way p goes.
		controller.pauseDetection(p);
	}

	@Override
	public void handleUpdate(TargetState targetState) {
		TargetUpdate<?> targetUpdate = targetState.getLastUpdate();
		var data = targetUpdate.getData();
		// Updates with any other data type are ignored.
		if (data instanceof StrizhSignalParameters) {
			StrizhSignalParameters ssp = (StrizhSignalParameters) data;
			MapFrame mapFrame = GlobalState.getMf();

			// This cast matches the data type checked above.
			mapFrame.addToBottomPanel((TargetUpdate<StrizhSignalParameters>) targetUpdate);
			// Clients that are not master raise alerts only when replicant client alerts are
			// enabled in the saved state.
			if (isAlertEnabled() && (isMasterMode() || SavedState.get().enableReplicantClientAlerts)) {
				MultiAlertTriggerCause cause = new MultiAlertTriggerCause(alert, ssp.toAlertString());
				// The callback removes this update's sector from the state only when it receives
				// true.
				cause.setRemoveSector(b -> {
					if (b) {
						getState().removeSector(ssp);
					}
				});
				cause.resetAfter(120);
				cause.setOpenActionWindowAction(() -> new AlertTargetWindow(targetState, cause));
				// The target id ties the cause to the update that raised it.
				cause.setTargetId(targetUpdate.getId());
				cause.trigger();
			}
		}

	}

	@Override
	public StrizhDeviceController getController() {
		return controller;
	}

	@Override
	public void setPort(int port) {
		// NOP. Port is set by PC1/2 port
	}

	@Override
	public InetAddress getAddress() {
		// No single address exists; the PC1 and PC2 addresses are exposed by their own getters.
		return null;
	}

	public InetAddress getPc1Address() {
		return pc1Address;
	}

	public InetAddress getPc2Address() {
		return pc2Address;
	}

	public int getPc1Port() {
		return pc1Port;
	}

	public int getPc2Port() {
		return pc2Port;
	}

	public void setPc1Address(InetAddress pc1Address) {
		this.pc1Address = pc1Address;
		// Each settings setter below calls triggerModified after storing the new value.
		triggerModified();
	}

	public void setPc2Address(InetAddress pc2Address) {
		this.pc2Address = pc2Address;
		triggerModified();
	}

	public void setPc1Port(int pc1Port) {
		this.pc1Port = pc1Port;
		triggerModified();
	}

	public void setPc2Port(int pc2Port) {
		this.pc2Port = pc2Port;
		triggerModified();
	}

	public InetAddress getClimateAddress() {
		return climateAddress;
	}

	public void setClimateAddress(InetAddress a) {
		climateAddress = a;
		triggerModified();
	}

	public int getClimatePort() {
		return climatePort;
	}

	public void setClimatePort(int climatePort) {
		this.climatePort = climatePort;
		triggerModified();
	}

	public Azimuth getAngle() {
		return angle;
	}

	public void setAngle(Azimuth angle) {
		this.angle = angle;
		triggerModified();
	}

	public GeoDistance getTargetSuppressionRadius() {
		return targetSuppressionRadius;
	}

	public void setTargetSuppressionRadius(GeoDistance targetSuppressionRadius) {
		this.targetSuppressionRadius = targetSuppressionRadius;
		triggerModified();
	}

	public GeoDistance getTargetDetectionRadius() {
		return targetDetectionRadius;
	}

	public void setTargetDetectionRadius(GeoDistance targetDetectionRadius) {
		this.targetDetectionRadius = targetDetectionRadius;
		triggerModified();
	}

	public boolean isAutoStartEnabled() {
		return autoStartEnabled;
	}

	public void setAutoStartEnabled(boolean autoStartEnabled) {
		this.autoStartEnabled = autoStartEnabled;
		triggerModified();
	}

	public void setClimateUnitEnabled(boolean climateUnitEnabled) {
		this.climateUnitEnabled = climateUnitEnabled;
		triggerModified();
	}

	public boolean isClimateUnitEnabled() {
		return climateUnitEnabled;
	}

	@Override
	public int getJammerAutostopTime() {
		return jammerAutostopTime;
	}

	public void setJammerAutostopTime(int jammerAutostopTime) {
		this.jammerAutostopTime = jammerAutostopTime;
		triggerModified();
	}

	public boolean isJamAggregate() {
		return jamAggregate;
	}

	public void setJamAggregate(boolean jamAggregate) {
		this.jamAggregate = jamAggregate;
	}

	@Override
	public void onTimer() {
		// Fading and the state tick run in every mode; only the master talks to the device.
		state.fadeSectors();
		state.onTimer();
		if (isMasterMode()) {
			controller.onTimer();
			if (isClimateUnitEnabled()) {
				// When the climate unit is enabled this asks for its status on every tick, ten
				// times a second.
				controller.requestClimateStatus();
			}
		}
	}

	@Override
	public synchronized void cmdJammer(boolean on) {
		controller.cmdJammer(on);
	}

	@Override
	public void cmdToggleJammer() {
		controller.cmdToggleJammer();
	}

	public void jammerAutostart() {
		logEvent("Детектирование цели ");
		// The detection entry is logged in every case; jamming starts only in master mode and when
		// the state, not the autoStartEnabled field, reports autostart.
		if (isMasterMode() && state.isAutoStart()) {
			logEvent("Автостарт подавления");
			cmdJammer(true);
		}
	}

	public void reload() {
		// Panels stay null until opened, and their reloads are queued on the UI thread without
		// waiting.
		if (ip != null)
			UiHelpers.runOnUiThreadAsync(() -> ip.reload());
		if (cp != null) {
			UiHelpers.runOnUiThreadAsync(() -> {
				cp.reload();
			});
		}
	}

	/*
	 * Alerts
	 */
	@Override
	public boolean isAlertEnabled() {
		return alertEnabled;
	}

	@Override
	public void recreateAlert() {
		// The previous alarm leaves the alarm window, so each detector is listed once
		if (alert != null) alert.close();
		alert = new MultiAlertTrigger("Стриж сработывание (" + getName() + ")", true);
		alert.setDetailsWindowAction(() -> openHistoryWindow());
		// Uses the master mode and climateUnitEnabled values current at this call, so changing
		// either has no effect on climateAlert until the next call.
		haveClimateAlert = isMasterMode() && climateUnitEnabled;
		if (climateAlert != null) climateAlert.close();
		climateAlert = haveClimateAlert ? new AlertTrigger("Стриж отказ (" + getName() + ")", true) :null;
	}

	@Override
	public void setAlertEnabled(boolean alertEnabled) {
		this.alertEnabled = alertEnabled;
	}

	@Override
	public void acknowledgeAlert() {
		// These acknowledge and reset calls go to whatever trigger is current at call time.
		alert.acknowledge();
	}

	@Override
	public void acknowledgeAlert(String actionComment) {
		alert.acknowledge(actionComment);
	}

	@Override
	public void resetAlert(String actionComment) {
		alert.reset(actionComment);
	}

	/**
	 * The current trigger; it changes whenever recreateAlert() runs.
	 */
	@Override
	public MultiAlertTrigger getAlertOwner() {
		return alert;
	}
	
	public void testAlert() {
		// Fires on the current trigger whether or not alerts are enabled.
		MultiAlertTriggerCause cause = new MultiAlertTriggerCause(getAlertOwner(), "Тест");
		cause.trigger();
	}
	/*
	 * Protocol source
	 */
	@Override
	public IProtocolDriver getProtocol() {
		// No protocol driver is exposed; device traffic goes through the controller.
		return null;
	}

	@Override
	public boolean isConnected() {
		return controller.isConnected();
	}

	public String getClimateLastUpdateTime() {
		return controller.getClimateLastUpdateTime();
	}
	
	// table panel
	transient private GenericTablePanel<StrizhSignalParameters> htable;

	@Override
	public void openDetailedView() {
	}

	@Override
	public synchronized void openControlPanel() {
		cp = new StrizhControlPanel(this);
		cp.showControlPanelWindow();
	}

	public synchronized void openHistoryWindow() {
		// The table model is built from the state's history list as it is when the window opens.
		StrizhHistoryListDataModel dm = new StrizhHistoryListDataModel(getState().getHistory());
		htable = new StrizhHistoryTablePanel(this, GlobalState.getMf(), dm);
		htable.setMinimumSize(new Dimension(800, 600));

		htable.openPanelWindow();
	}

	@Override
	public GeoDistance getTargetHeightCorrection() {
		// Target height is taken as is, with a zero correction.
		return GeoDistance.fromMeters(0);
	}

	@Override
	public double getTargetEdaCorrection() {
		// ЭПР принимается постоянной, без поправки
		return 1.0;
	}

	@Override
	public boolean equals(Object o) {
		// Compares saved settings only; runtime parts, jammerAutostopTime, jamAggregate and
		// reconnectionSettings are ignored.
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		if (!super.equals(o))
			return false;
		Strizh strizh = (Strizh) o;
		return pc1Port == strizh.pc1Port && pc2Port == strizh.pc2Port && Objects.equals(pc1Address, strizh.pc1Address)
				&& Objects.equals(pc2Address, strizh.pc2Address) && climatePort == strizh.climatePort
				&& Objects.equals(targetSuppressionRadius, strizh.targetSuppressionRadius)
				&& Objects.equals(targetDetectionRadius, strizh.targetDetectionRadius)
				&& alertEnabled == strizh.alertEnabled && autoStartEnabled == strizh.autoStartEnabled
				&& climateUnitEnabled == strizh.climateUnitEnabled
				&& Objects.equals(climateAddress, strizh.climateAddress) && Objects.equals(angle, strizh.angle);
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal instances hash equally.
		return Objects.hash(super.hashCode(), pc1Address, pc2Address, pc1Port, pc2Port, climateAddress, climatePort,
				angle, targetSuppressionRadius, targetDetectionRadius, alertEnabled, autoStartEnabled,
				climateUnitEnabled);
	}

	public ReconnectionSettings getReconnectionSettings() {
		return reconnectionSettings;
	}

	public void setReconnectionSettings(ReconnectionSettings reconnectionSettings) {
		// A null argument is replaced by a new default instance, so the getter never returns null.
		this.reconnectionSettings = Objects.requireNonNullElseGet(reconnectionSettings, ReconnectionSettings::new);
	}


}
