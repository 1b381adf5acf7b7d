/*
 * Shows three toggle buttons for the ignore, attention and critical status tags, grouped so that
 * only one can be selected. Clicking a toggle sets that tag as the target's status. Construction
 * and each target-state update select the toggle for the status tag the target carries. The button
 * map lets the update path find the button for a tag.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.api.pojo.tag.TargetTags;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.ui.UiDefaults;

public class TargetMonitoringStatusPanel extends TargetStateSubscribedPanel implements UiDefaults {

	/**
	 * Adding the toggles to one group makes selecting one deselect the others.
	 */
	private final ButtonGroup targetStatusTogglesGroup = new ButtonGroup();
	/**
	 * Keyed by tag id so updateModelCurrentTargetStatus can find the button for a tag found on the
	 * target.
	 */
	private final Map<TargetTagId, JToggleButton> targetStatusToggles = new HashMap<>(); 
	
	public TargetMonitoringStatusPanel(TargetState targetState) {
		super(targetState);
		super.setLayout(new BoxLayout(this, BoxLayout.X_AXIS));

		addTagStatusToggle("BBV8V1NzPl", TargetTagId.ignore);
		addTagStatusToggle("A1buaB", TargetTagId.attention);
		addTagStatusToggle("7wzmva", TargetTagId.critical);

		updateModelCurrentTargetStatus(targetState);
	}

	@Override
	protected void onTargetStateUpdate() {
		// Uses the target state held by the superclass, since this class keeps no field of its
		// own.
		updateModelCurrentTargetStatus(targetState);
	}
	
	private void updateModelCurrentTargetStatus(TargetState targetState) {
		TargetTags tags = targetState.getTags();
		// If several status tags are present, the last one in iteration order stays selected; if
		// none is present, the group keeps its previous selection.
		for (TargetTagId statusTag: TargetTagId.getStatusTags()) {
			if (tags.has(statusTag)) {			
				JToggleButton jToggleButton = targetStatusToggles.get(statusTag);
				targetStatusTogglesGroup.setSelected(jToggleButton.getModel(), true);
			}
		}
	}

	private void addTagStatusToggle(String icon, TargetTagId targetTagId) {
		JToggleButton toggleButton = addToolToggleButton(this, icon, 24, targetTagId.getTitle(), e -> setTargetStatus(targetTagId));
		targetStatusTogglesGroup.add(toggleButton);
		targetStatusToggles.put(targetTagId, toggleButton);
	}
	
	private void setTargetStatus(TargetTagId targetTagId) {
		Set<TargetTagId> statusTags = TargetTagId.getStatusTags();
		// Rejects tags outside the status set with a RuntimeException before the target state is
		// changed.
		if (!statusTags.contains(targetTagId)) {
			throw new RuntimeException("Invalid target status type " + targetTagId);
		}
		targetState.setStatusTag(targetTagId);
	}

	@Override
	public void setEnabled(boolean enabled) {
		for (Component c : getComponents())
			c.setEnabled(enabled);
		super.setEnabled(enabled);
	}

}
