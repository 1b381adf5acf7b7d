/*
 * Builds a non-floating toolbar of icon buttons that act on one target, followed by embedded
 * panels for monitoring status, target type, favourite and hide-from-selected. Separators between
 * buttons appear only when the custom look is on; the wider separators around the embedded panels
 * are always added. The follow button runs a Runnable that does nothing until
 * setFollowTargetEnabler replaces it. setEnabled passes the state down to every child.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;

import javax.swing.JToolBar;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.windows.TargetUITools;

/**
 * Toolbar (action bar) with all actions for a single target.
 */
public class SingleTargetToolBar extends JToolBar implements UiDefaults {

	/**
	 * A no-op default means a follow click before the setter is called does nothing instead of
	 * failing on null.
	 */
	private Runnable followTargetEnabler = () -> {
	};
	private final TargetState targetState;

	public SingleTargetToolBar(TargetState targetState, boolean enableFollowTargetButton) {
		this.targetState = targetState;
		setAlignmentX(Component.LEFT_ALIGNMENT);

		setFloatable(false);

		// The lambda reads the field when clicked, so an enabler set after construction still
		// takes effect.
		if (enableFollowTargetButton)
			addToolButton(this, "Центрировать карту на объекте", 24, "Следить за целью",
					event -> followTargetEnabler.run());

		addToolButton(this, "Центрировать карту на объекте", 24, "Центрировать главную карту на цели",
				event -> GlobalState.getMf().calculateZoomFrom(targetState));

		if(GlobalState.get().isCustomLook()) {
			addSeparator(toolbarSeparatorSize(1));
		}

		addToolButton(this, "Подавление БПЛА", 24, "Подавление БПЛА",
				event -> killDrones());

		if(GlobalState.get().isCustomLook()) {
			addSeparator(toolbarSeparatorSize(1));
		}

		addToolButton(this, "Ocubs0Z", 24, "Передать цель в другой АРМ",
				event -> toAnotherInstance());

		if(GlobalState.get().isCustomLook()) {
			addSeparator(toolbarSeparatorSize(1));
		}

		addToolButton(this, "4rhzhh", 24, "Навести на цель камеру/тепловизор",
				event -> toAnotherInstance());

		if(GlobalState.get().isCustomLook()) {
			addSeparator(toolbarSeparatorSize(1));
		}

		addToolButton(this, "Передать цель в ПВО", 24, "Передать цель в систему ПВО",
				event -> toAnotherInstance());

		if(GlobalState.get().isCustomLook()) {
			addSeparator(toolbarSeparatorSize(1));
		}

		addToolButton(this, "Сопровождение цели", 24, "Режим сопровождения цели",
				event -> GlobalState.getMf().cmdFollowTarget(targetState.getId()));

		if(GlobalState.get().isCustomLook()) {
			addSeparator(toolbarSeparatorSize(1));
		}

		addToolButton(this, "Экспорт координат в CSV файл", 24, "Экспорт координат цели в csv",
				event -> TargetUITools.saveToCSV(targetState, SingleTargetToolBar.this));

		addSeparator(toolbarSeparatorSize(10));

		add(new TargetMonitoringStatusPanel(targetState));

		addSeparator(toolbarSeparatorSize(10));

		add(new TargetTypeSelectionPanel(targetState));

		addSeparator(toolbarSeparatorSize(10));

		add(new TargetFavoriteToggleButton(targetState));

		addSeparator(toolbarSeparatorSize(4));

		add(new TargetHideFromSelectedToggleButton(targetState));
	}

	private void toAnotherInstance() {
	}
	private void killDrones() {
	}

	public void setFollowTargetEnabler(Runnable followTargetEnabler) {
		this.followTargetEnabler = followTargetEnabler;
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Each embedded panel overrides setEnabled the same way, so disabling the toolbar cascades
		// down to their inner buttons.
		for (Component c : getComponents())
			c.setEnabled(enabled);
		super.setEnabled(enabled);
	}

}
