/*
 * CRUD editor for GeoPositionItem points: it edits a copy of the given list and copies the result
 * back into it on accept.
 */
package ru.dz.map_tracker.ui.widgets.config;

import java.util.List;

import javax.swing.JComponent;

import ru.dz.map_tracker.pipe.simulator.GeoPositionItem;
import ru.dz.map_tracker.ui.dialogs.IConfigDialog;

public class CoordinatesCrudPanelConfig extends GenericCrudPanelConfig<GeoPositionItem> {

	public CoordinatesCrudPanelConfig(IConfigDialog owner, JComponent tab, List<GeoPositionItem> listToEdit) {
		super(owner, tab, listToEdit, GeoPositionItem.class, "точку");
	}

}
