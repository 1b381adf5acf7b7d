/*
 * Shared base for map simulators, holding the state that the device and list-editing interfaces
 * ask for: name, plus the active, master, current, selected and running flags. start and stop set
 * the running flag and fire a "running" property change to listeners added through
 * addStartStopListener, and online, running and connected all report that one flag. Subclasses
 * that override start and stop call the super versions so the flag and the event stay in step with
 * their own feed.
 */
package ru.dz.map_tracker.pipe.simulator;

import com.codahale.metrics.MetricRegistry;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Objects;
import java.util.logging.Logger;

import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IProtocolDriver;
import ru.dz.map_tracker.ui.dialogs.ErrorLogTextAreaTab;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;

/**
 * Abstract feeder scenario.
 *
 *
 */
public abstract class AbstractSimulator implements ICrudItem, IDevice, Cloneable {

	private static final Logger log = Logger.getLogger(AbstractSimulator.class.getName());

	private final PropertyChangeSupport pcs = new PropertyChangeSupport(this);

	boolean active = true;
	private String name = "?";
	private boolean master = true;
	private boolean current = false;
	private boolean selected = false;
	private boolean run = false;
	/**
	 * Each new instance takes the next number from the static counter, which is shared by every
	 * subclass.
	 */
	private final DeviceId deviceId = new DeviceId("sim",idCounter++);
	private static int idCounter = 0;

	@Override
	public Object clone() throws CloneNotSupportedException {
		// Object.clone makes a shallow copy, so the copy shares the deviceId object and the
		// PropertyChangeSupport with the source.
		return super.clone();
	}

	@Override
	public DeviceId getMasterId() {
		return deviceId; // on copy, we have cloned ID
	}

	protected AbstractSimulator() {
	}

	@Override
	public boolean isOnline() {
		return run;
	}

	@Override
	public boolean isRunning() {
		return run;
	}

	@Override
	public boolean isConnected() {
		return run;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String getPlace() { return ""; }

	@Override
	public String getStatus() {
		return "";
	}

	@Override
	public void setCurrent(boolean b) {
		current = b;
	}

	@Override
	public boolean isCurrent() {
		return current;
	}

	@Override
	public boolean isSelected() {
		return selected;
	}

	@Override
	public void toggleSelected() {
		selected = !selected;
	}

	@Override
	public void addStartStopListener(PropertyChangeListener listener) {
		pcs.addPropertyChangeListener(listener);
	}

	@Override
	public void removeStartStopListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	@Override
	public void setMasterMode(boolean b) {
		master = b;
	}

	@Override
	public boolean isMasterMode() {
		return master;
	}

	@Override
	public void start() {
		run = true;
		// The old value is passed as the negation of the new one because PropertyChangeSupport
		// fires nothing when old and new values are equal.
		pcs.firePropertyChange("running", !run, run);
	}

	@Override
	public void stop() {
		run = false;
		pcs.firePropertyChange("running", !run, run);
	}

	@Override
	public String getIconFileName() {
		return "icons8-curly-arrow-40.png";
	}

	@Override
	public void logEvent(String s) {
		log.info( s );
	}

	@Override
	public ErrorLogTextAreaTab getDriverLog() {
		return null;
	}

	@Override
	public void openControlPanel() {

	}

	@Override
	public IProtocolDriver getProtocol() {
		return null;
	}

	@Override
	public void updateFrom(IDevice so) {
	}

	@Override
	public MetricRegistry getMetrics() {
		return null;
	}

	/**
	 * Simulators act on no operator commands; an incoming action is only logged at severe level.
	 */
	@Override
	public void acceptAction(OperatorAction a) {
		log.severe("Action? "+a);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		AbstractSimulator that = (AbstractSimulator) o;
		// Only the flags and the name are compared; deviceId is not part of equality, so
		// simulators with different ids can be equal.
		return active == that.active &&
				master == that.master &&
				current == that.current &&
				selected == that.selected &&
				run == that.run &&
				Objects.equals(name, that.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(active, name, master, current, selected, run);
	}
}
