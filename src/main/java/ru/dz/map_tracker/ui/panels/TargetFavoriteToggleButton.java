/*
 * Wraps one toggle button bound both ways to the target's favourite flag. A click writes the
 * toggle state into the target state, and each target-state update copies the flag back into the
 * toggle.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JToggleButton;

import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.UiDefaults;

/**
 * Simple toggle button to set (reset) favorite status.
 */
public class TargetFavoriteToggleButton extends TargetStateSubscribedPanel implements UiDefaults {

	private final TargetState targetState;
	private final JToggleButton toggleButton;

	public TargetFavoriteToggleButton(TargetState targetState) {
		super(targetState);
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		this.targetState = targetState;

		this.toggleButton = addToolToggleButton(this, "Выделить цель как приоритетную", 24, "Избранное", e -> updateTargetState());		
		// Syncs the toggle with the current flag before the button is shown.
		setIsToggleSelected();

		add(toggleButton);
	}

	@Override
	protected void onTargetStateUpdate() {
		setIsToggleSelected();
	}

	private void updateTargetState() {
		boolean favoriteToggleSelected = toggleButton.getModel().isSelected();
		// Writes only when the toggle and the flag differ, so a click that matches the stored flag
		// changes nothing.
		if (favoriteToggleSelected != targetState.isFavorite()) {
			targetState.setFavorite(favoriteToggleSelected);
		}
	}

	private void setIsToggleSelected() {
		toggleButton.getModel().setSelected(targetState.isFavorite());
	}


	@Override
	public void setEnabled(boolean enabled) {
		// Passes the enabled state to the inner toggle, since disabling the panel alone would not
		// disable it.
		for (Component c : getComponents())
			c.setEnabled(enabled);
		super.setEnabled(enabled);
	}
}
