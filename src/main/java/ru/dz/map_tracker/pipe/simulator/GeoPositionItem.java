package ru.dz.map_tracker.pipe.simulator;

import java.util.Locale;
import java.util.Objects;

import javax.swing.JPanel;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.crud.ICrudItem;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;

/**
 * One point of a simulator's route, edited in the simulator's list of points; saved with the
 * settings as a bean.
 */
public class GeoPositionItem implements ICrudItem {

	private GeoPosition position = new GeoPosition(0, 0);
	private boolean active = true;

	public GeoPositionItem() {
	}

	public GeoPosition getPosition() {
		return position;
	}

	public void setPosition(GeoPosition position) {
		this.position = position;
	}

	@Override
	public void editUI(Runnable onSuccess) {
		new PointDialog(true, onSuccess);
	}

	@Override
	public void viewUI() {
		new PointDialog(false, null);
	}

	@Override
	public void initDefaults() {
		setPosition(GlobalState.getMapCenter());
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public void setActive(boolean b) {
		active = b;
	}

	@Override
	public String getName() {
		return String.format(Locale.ROOT, "%.6f, %.6f", position.getLatitude(), position.getLongitude());
	}

	@Override
	public String toString() {
		return getName();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof GeoPositionItem)) return false;
		GeoPositionItem p = (GeoPositionItem) o;
		return active == p.active && Objects.equals(position, p.position);
	}

	@Override
	public int hashCode() {
		return Objects.hash(position, active);
	}

	/** Edit card of a point: coordinates and the "active" flag. */
	private class PointDialog extends AbstractConfigDialog {

		PointDialog(boolean editable, Runnable onUpdate) {
			super(GlobalState.getMf(), "Точка маршрута", editable, onUpdate);
			fill();
			reload();
			setVisible(true);
		}

		public String getHelpFileName() {
			return "HeliSimulatorDialog.html";
		}

		@Override
		protected void fillControls(JPanel cp) {
			addVerticalSpacer(cp);
			new SimpleCoordinatesConfig(this, cp, p -> setPosition(p), () -> getPosition());
			new SimpleCheckboxConfig(this, cp, "Точка активна", a -> setActive(a), () -> GeoPositionItem.this.isActive());
			addVerticalSpacer(cp);
		}
	}
}
