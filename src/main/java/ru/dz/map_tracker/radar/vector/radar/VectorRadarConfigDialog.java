/*
 * Swing dialog that edits or shows a VectorRadar's settings in two tabs, settings and colors. The
 * constructor fills the controls, then reloads them from the radar, then shows the dialog. Each
 * widget receives a setter and a getter of the radar, so values move between dialog and radar
 * without fields here. The three-argument constructor opens the dialog editable, and
 * VectorRadar.viewUI uses the four-argument one with editable false and no callback. Widget ranges
 * and units are set in fillSettingsControls.
 */
package ru.dz.map_tracker.radar.vector.radar;

import java.awt.Frame;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import ru.dz.map_tracker.geo.GeoDistance;
import ru.dz.map_tracker.ui.AbstractConfigDialog;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.GeoDistanceConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleAzimuthConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDoubleConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleNumberConfig;

public class VectorRadarConfigDialog extends AbstractConfigDialog implements IConfigUiDefaults, IConfigDialog {

	private final VectorRadar r;

	public VectorRadarConfigDialog(Frame frame, VectorRadar radar, Runnable onUpdate) {
		this(frame, radar, true, onUpdate);
	}

	public VectorRadarConfigDialog(Frame frame, VectorRadar radar, boolean editable, Runnable onUpdate) {
		super(frame, VectorRadar.getInstanceTypeName(), editable, onUpdate);
		this.r = radar;
		// fill must come before reload so the widgets exist when values are loaded into them;
		// setVisible comes last, after both.
		fill();
		reload();
		setVisible(true);
	}

	@Override
	public String getHelpFileName() {
		return "VectorRadarDialog.html";
	}

	@Override
	protected void fillControls(JPanel cp) {
		JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP); // или LEFT/RIGHT/BOTTOM
		tabbedPane.addTab("Настройки", fillSettingsControls());
		tabbedPane.addTab("Цвета", fillColorControls(r));
		cp.add(tabbedPane);
	}


	protected JPanel fillSettingsControls() {

		// Common //
		setupGridLayoutSettingsPanel(false);
		// Fields common to all radars are added first, before the radar-specific widgets.
		addAbstractRadarConfigFields(settingsPanel, r);


		// Rls-specific //
		new SimpleAzimuthConfig(this, settingsGeoPanel, a -> r.setAngle(a), () -> r.getAngle());

		// The radius is edited in kilometres within 0 to 100, so the default of 6 km shows as 6.
		new GeoDistanceConfig(
				this,
				settingsGeoPanel,
				"Радиус обнаружения целей",
				r::setTargetDetectionRadius,
				r::getTargetDetectionRadius,
				GeoDistance.unit.KILOMETERS,
				0.0,
				100.0d);

		// The height correction is edited in metres from -100 to 100, so a target can be shifted
		// down as well as up.
		new GeoDistanceConfig(this,
				settingsGeoPanel,
				"Поправка высоты цели, м",
				r::setTargetHeightCorrection,
				r::getTargetHeightCorrection,
				GeoDistance.unit.METERS,
				-100.0, 100.0
				);

		// The EDA factor is accepted from 0 to 1000; the radar's default is 1.0.
		new SimpleDoubleConfig(
				this,
				settingsGeoPanel,
				"Коэффициент ЭПР",
				r::setTargetEdaCorrection,
				r::getTargetEdaCorrection,
				0.0d,
				1000d);

		// The local UDP port is limited to 1..65535; the next widget edits the device address and
		// its port together but stores them through separate setters.
		new SimpleNumberConfig(this, settingsExtraPanel, "наш UDP порт", r::setPort, r::getPort, 1, 65535, "");
		new IpAddressPortConfig(this, settingsExtraPanel, "Адрес и порт устройства", r::setAddress, r::getAddress, r::setServerPort, r::getServerPort);


		return settingsPanel;
	}
}
