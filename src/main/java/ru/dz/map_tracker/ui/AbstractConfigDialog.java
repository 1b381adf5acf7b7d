/*
 * Base for device settings dialogs: config widgets register verifiers, acceptors and reloaders
 * with it through the IConfigDialog methods. On Save, doOperation first runs every verifier. Only
 * when all of them pass does it run every acceptor and then assignAll. On any failure it shows an
 * error message and returns false; on success it runs the onUpdate callback. reload reruns the
 * reloaders to refresh the widgets from the device. Helper methods place the standard widgets for
 * plain devices, map devices and radars, and build the color panel with a button that resets to
 * default colors.
 */
package ru.dz.map_tracker.ui;

import java.awt.GridBagConstraints;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JPanel;

import ru.dz.map_tracker.radar.AbstractDevice;
import ru.dz.map_tracker.radar.AbstractMapDevice;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;
import ru.dz.map_tracker.ui.widgets.config.ColorContourConfig;
import ru.dz.map_tracker.ui.widgets.config.ColorFillConfig;
import ru.dz.map_tracker.ui.widgets.config.DeviceIdentifierConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IntegratorSelectorConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCoordinatesConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDevicveEnableConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleDriverNameConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleVerticalStringConfig;
import ru.dz.map_tracker.ui.widgets.config.StatusComboboxConfig;

public abstract class AbstractConfigDialog extends AbstractMsgDialog implements UiDefaults, IConfigUiDefaults, IConfigDialog 
{
	/**
	 * Verifiers return false when a field's value is bad; they run before anything is written to
	 * the device.
	 */
	private final List<BooleanSupplier> checkers = new ArrayList<>();
	/**
	 * Acceptors write field values into the device and return false on failure.
	 */
	private final List<BooleanSupplier> acceptors = new ArrayList<>();
	private final List<Runnable> reloaders = new ArrayList<>();
	/**
	 * Optional; null means nothing extra runs after a successful save.
	 */
	private final Runnable onUpdate;
	
	/**
	 * When false, there is no Save operation name and the default-colors button is disabled.
	 */
	private boolean editable = true;
	private final String name;
	

	public AbstractConfigDialog(Window mf, String name, boolean editable, Runnable onUpdate) {
		super(mf, name);
		this.editable = editable;
		this.onUpdate = onUpdate;
		this.name = name;
	}

	@Override
	public boolean isEditable() {
		return editable;		
	}

	@Override
	protected final String getOperationName() {
		// Null when read-only; addDoCancelButtons, given null, shows only Cancel and makes it the
		// default button.
		return editable ? "Сохранить" : null;
	}

	/**
	 * Reloaders run in the order they were registered.
	 */
	protected void reload() {
		for( Runnable r : reloaders )
			r.run();		
	}

	@Override
	protected final boolean doOperation() 
	{
		boolean err = false;

		// Check values for parse errors
		for (BooleanSupplier c : checkers) {
			// Uses |= instead of a short-circuit test, so every verifier runs even after one
			// fails; for results true, false, true, err becomes true and the third still runs.
			err |= !c.getAsBoolean();
		}

		// Save only if all numeric values are good
		if (!err) {
			for (BooleanSupplier s : acceptors) {
				// Every acceptor runs even if an earlier one failed, so some values may already be
				// written when the error is reported.
				err |= !s.getAsBoolean();
			}

			try {
				// assignAll returns true to signal an error; any Throwable from it also counts as
				// an error.
				err |= assignAll();
			} catch (Throwable e) {
				err = true;
			}

		}

		if (err) {
			this.setMessage("Ошибка при заполнении полей");
			// On failure onUpdate is not run.
			return false;
		}
		else
		{
			if( onUpdate != null )
				onUpdate.run();

			return true;
		}
	}

	@Deprecated
	protected boolean assignAll() { return false; }

	@Override
	public void addVerifier(BooleanSupplier checker) {
		checkers.add(checker);			
	}

	@Override
	public void addAcceptor(BooleanSupplier acceptor) {
		acceptors.add(acceptor);			
	}

	@Override
	public void addReloader(Runnable reloader) {
		reloaders.add(reloader);			
	}

	@Override
	public Window getWindow() {
		// Widgets receive this dialog as their parent window.
		return this;		
	}

	protected void addAbstractDeviceConfigFields(JPanel cp, AbstractDevice iam) {
		// Each widget gets this dialog and a setter/getter pair for one device property; all of
		// them go into settingsBasicPanel, not the cp argument.
		new SimpleDriverNameConfig(this, settingsBasicPanel, n-> iam.setName(n), ()->iam.getName());
		new SimpleVerticalStringConfig(this, settingsBasicPanel, "Место установки", iam::setPlace, iam::getPlace, "Место установки оборудования (для пользователя)");
		new StatusComboboxConfig(this, settingsBasicPanel, iam::setStatus, iam::getStatus);
		// Integrator devices get no integrator selector.
		if( !(iam instanceof IntegratorDevice))
			new IntegratorSelectorConfig(this, settingsBasicPanel, iam::setConnectedVia, iam::getConnectedVia);
		new SimpleDevicveEnableConfig(this, settingsBasicPanel, active -> iam.setActive(active), ()->iam.isActive());
		new SimpleCheckboxConfig(this, settingsBasicPanel, "Собирать статистику", iam::setKeepStats, ()->iam.isKeepStats(), "generalCheckSave");
	}
	
	protected void addAbstractMapDeviceConfigFields(JPanel cp, AbstractMapDevice ed) {
		addAbstractDeviceConfigFields(cp, ed);

		// Adds a spacer to cp, then places the coordinates editor in settingsIdPanel.
		addVerticalSpacer(cp);
		new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> ed.setPosition(pos), ()->ed.getPosition() );		
	}

	protected void addAbstractRadarConfigFields(JPanel cp, AbstractRadar iam) {
		addAbstractDeviceConfigFields(cp, iam);

		// Same field set as the map-device helper, plus the device identifier editor, before the
		// coordinates.
		new DeviceIdentifierConfig(this, settingsIdPanel, iam);
		new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> iam.setPosition(pos), ()->iam.getPosition() );		
	}

	protected void addAbstractRadarConfigFields(JPanel cp, AbstractRadar iam, GridBagConstraints constraints) {
		// Adds the same widgets as the two-argument overload.
		addAbstractDeviceConfigFields(cp, iam);

		new DeviceIdentifierConfig(this, settingsIdPanel, iam);
		new SimpleCoordinatesConfig(this, settingsIdPanel, pos -> iam.setPosition(pos), ()->iam.getPosition() );
	}

	protected JPanel fillColorControls(AbstractMapDevice r)
	{
		// Sets up the color panel's grid before the named boxes are placed into its sub-panels.
		setupGridLayoutColorPanel();

		final Box sub = makeNamedVerticalBox(colorActivePanel, "Активный");
		sub.add(defaultVerticalStrut());

		final ColorFillConfig activeColorFillConfig = new ColorFillConfig( this, sub, r::setActiveFillColor, r::getActiveFillColor, r::setFillActiveColor, r::isFillActiveColor );
		final ColorContourConfig activeColorContourConfig = new ColorContourConfig( this, sub, r::setActiveContourColor, r::getActiveContourColor,
				r::setActiveContourThickness, r::getActiveContourThickness, r::setPaintActiveContour, r::isPaintActiveContour );

		// Declared final outside the branch so the button listener can capture them; they stay
		// null unless the device is a Strizh.
		final ColorContourConfig activeColorSupressionContourConfig;
		final ColorFillConfig activeSuppressionFillConfig;
		final ColorFillConfig activeTargetFillConfig;
		
		// Only Strizh devices get the suppression contour, suppression fill and active-target fill
		// editors.
		if (r instanceof Strizh) {
			activeColorSupressionContourConfig = new ColorContourConfig( this, sub, "Контур подавления:", r::setActiveSuppressionContourColor, r::getActiveSuppressionContourColor,
					r::setActiveSuppressionContourThickness, r::getActiveSuppressionContourThickness, r::setPaintActiveSuppressionContour, 
					r::isPaintActiveSuppressionContour );
			activeSuppressionFillConfig = new ColorFillConfig( this, sub, "Заливка подавления:", r::setActiveSuppressionFillColor, r::getActiveSuppressionFillColor, r::setActiveSuppressionFillEnabled, r::isActiveSuppressionFillEnabled );
			activeTargetFillConfig = new ColorFillConfig( this, sub, "Заливка активной цели:", r::setActiveTargetFillColor, r::getActiveTargetFillColor, r::setActiveTargetFillEnabled, r::isActiveTargetFillEnabled );
		}			
		else {
			activeColorSupressionContourConfig = null;
			activeSuppressionFillConfig = null;
			activeTargetFillConfig = null;
		}

		sub.add(defaultVerticalStrut());
		
		final Box sub1 = makeNamedVerticalBox(colorDisablePanel, "Отключенный");

		sub1.add(defaultVerticalStrut());

		final ColorFillConfig disableColorFillConfig = new ColorFillConfig( this, sub1, r::setDisableFillColor, r::getDisableFillColor, r::setFillDisableColor, r::isFillDisableColor );
		final ColorContourConfig disableColorContourConfig = new ColorContourConfig(this, sub1, r::setDisableContourColor, r::getDisableContourColor,
				r::setDisableContourThickness, r::getDisableContourThickness, r::setPaintDisableContour, r::isPaintDisableContour );

		sub1.add(defaultVerticalStrut());

		final JButton defaultButton = new JButton("Установить значения по умолчанию");
		// Disabled for read-only dialogs, so defaults cannot be applied without a Save option.
		defaultButton.setEnabled(editable);
		defaultButton.addActionListener(e -> {
			// Resets the widgets to AbstractMapDevice's default colors, with contour thickness 2.
			activeColorFillConfig.setComponentValues(AbstractMapDevice.DEFAULT_ACTIVE_FILL_COLOR, true);
			activeColorContourConfig.setComponentValues(AbstractMapDevice.DEFAULT_ACTIVE_CONTOUR_COLOR, 2, false);

			// Same type test as when the widgets were built, so the three nullable configs are
			// used only when they exist.
			if( r instanceof Strizh) {
				activeColorSupressionContourConfig.setComponentValues(AbstractMapDevice.DEFAULT_ACTIVE_SUPRESSION_CONTOUR_COLOR, 2, true);
				activeSuppressionFillConfig.setComponentValues(AbstractMapDevice.DEFAULT_ACTIVE_SUPRESSION_FILL_COLOR, true );
				activeTargetFillConfig.setComponentValues(AbstractMapDevice.DEFAULT_ACTIVE_TARGET_FILL_COLOR, true);
			}
			
			disableColorFillConfig.setComponentValues(AbstractMapDevice.DEFAULT_DISABLE_FILL_COLOR, true);
			disableColorContourConfig.setComponentValues(AbstractMapDevice.DEFAULT_DISABLE_CONTOUR_COLOR, 2, false);
		});

		colorButtonPanel.add(defaultButton);

		// Returns the shared color panel, which holds the active and disabled boxes and the button
		// row.
		return colorPanel;
	}

}
