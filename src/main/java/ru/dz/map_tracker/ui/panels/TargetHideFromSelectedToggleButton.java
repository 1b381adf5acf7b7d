/*
 * Wraps one toggle button bound both ways to the target's hide-from-selected flag. A click stores
 * the toggle state in the target, and each target-state update copies the flag back into the
 * toggle, so other views that change the flag stay in step.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JToggleButton;

import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Simple toggle button to set (reset) "hide from selected" status.
 */
public class TargetHideFromSelectedToggleButton extends TargetStateSubscribedPanel implements UiDefaults {

	private final TargetState targetState;
	private final JToggleButton toggleButton;

	public TargetHideFromSelectedToggleButton(TargetState targetState) {
		super(targetState);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		this.targetState = targetState;

		this.toggleButton = addToolToggleButton(this, "Настроить фильтр", 24, "Скрыть из значимых", e -> updateTargetState());
		// Syncs the toggle with the stored flag before it is added.
		setIsToggleSelected();

		add(toggleButton);
	}

	@Override
	protected void onTargetStateUpdate() {
		setIsToggleSelected();
	}

	private void updateTargetState() {
		boolean hideFromSelectedToggleSelected = toggleButton.getModel().isSelected();
		// Skips the setter when the toggle already matches the stored flag.
		if (hideFromSelectedToggleSelected != targetState.isHideFromSelected()) {
			targetState.setHideFromSelected(hideFromSelectedToggleSelected);
		}
	}

	private void setIsToggleSelected() {
		toggleButton.getModel().setSelected(targetState.isHideFromSelected());
	}


	@Override
	public void setEnabled(boolean enabled) {
		// Passes the enabled state to the inner toggle as well as the panel.
		for (Component c : getComponents())
			c.setEnabled(enabled);
		super.setEnabled(enabled);
	}
}
