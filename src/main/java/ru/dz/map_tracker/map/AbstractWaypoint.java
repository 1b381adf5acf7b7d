/*
 * Base for everything drawn on the map: a geographic point that subclasses paint through
 * paintOnMap, release through dispose and may refresh from the periodic onTimer hook. Clicking a
 * waypoint logs a selection event and opens its info panel.
 */
package ru.dz.map_tracker.map;

import java.awt.Graphics2D;
import java.awt.Image;
import java.time.Instant;

import org.jxmapviewer.viewer.DefaultWaypoint;
import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.info.IHasInfoPanel;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public abstract class AbstractWaypoint extends DefaultWaypoint implements IHasInfoPanel {

	public AbstractWaypoint(GeoPosition pos) {
		super(pos);
	}

	public abstract void dispose();
	/**
	 * Called on each timer pass over the displayed waypoints; does nothing unless overridden.
	 */
	public void onTimer() { }

	/**
	 * Device UIs are logged by type and name, radar targets by id, and other waypoints not at all;
	 * every kind then gets its info panel shown.
	 */
	protected void onClick() {
		if( this instanceof AbstractDeviceMapUI ) {
			var amu = (AbstractDeviceMapUI)this;
			ErrorLogDialog.addEvent(EventType.SelectDevice,
					UiHelpers.getInstanceTypeName(amu.getIam().getClass(),"unknown type")
					+" "+amu.getIam().getName(),
					Instant.now(),
					"map",
					"Выбор устройства",
					null
					);
		} else if( this instanceof RadarTargetWaypoint ) {
			var rtw = (RadarTargetWaypoint)this;
			ErrorLogDialog.addEvent(EventType.SelectTarget,
					rtw.getId().toString(),
					Instant.now(),
					"map",
					"Выбор цели",
					null
					);
		}
		GlobalState.getMf().showInfoPanel(this);
	}

	public abstract void paintOnMap( Graphics2D g, MapRenderContext c );

	protected abstract Image getLabelImage();

}
