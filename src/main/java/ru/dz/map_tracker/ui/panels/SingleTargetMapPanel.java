/*
 * Shows one target on a JXMapViewer map, and the target's device too when asked, with mouse
 * panning, click centering, wheel zoom and keyboard panning. Each target-state update refreshes
 * the target waypoint and repaints the map. On every paint, the overlay painter recenters the map
 * on the target's latest position while following is on, but only when that position has changed.
 * Dragging the map turns following off. The TargetFollowContext is exposed so other code can turn
 * following back on, which recenters the map at once.
 */
package ru.dz.map_tracker.ui.panels;

import java.awt.BorderLayout;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashSet;
import java.util.Set;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.input.CenterMapListener;
import org.jxmapviewer.input.PanKeyListener;
import org.jxmapviewer.input.PanMouseInputListener;
import org.jxmapviewer.input.ZoomMouseWheelListenerCenter;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.WaypointPainter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.map.AbstractWaypoint;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.map.SwingWaypointOverlayPainter;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.AbstractMapDevice;
import ru.dz.map_tracker.radar.IDevice;

/**
 * Simple map view for one target, with zoom and pan, drawn with {@link SwingWaypointOverlayPainter}.
 */
public class SingleTargetMapPanel extends TargetStateSubscribedPanel {
	/**
	 * Built before the constructor body runs; its setter only touches mapViewer and targetState
	 * when called, so declaration order does not matter here.
	 */
	private final TargetFollowContext targetFollowContext = new TargetFollowContext();
	private final TargetState targetState;
	private final JXMapViewer mapViewer = new JXMapViewer();
	private final RadarTargetWaypoint radarTargetWaypoint;

	public SingleTargetMapPanel(TargetState targetState) {
		this(targetState, true, true);
	}

	public SingleTargetMapPanel(TargetState targetState, boolean showDevice) {
		this(targetState, showDevice, true);
	}

	public SingleTargetMapPanel(TargetState targetState, boolean showDevice, boolean followTarget) {
		super(targetState);
		this.targetState = targetState;

		// Runs after targetState is assigned, so enabling follow here passes the null guard and
		// centers the map on the last update's position.
		targetFollowContext.setFollowingEnabled(followTarget);

		mapViewer.setTileFactory(GlobalState.getTileFactory());

		// The zoom level is 6 when the device waypoint is also drawn and 3 when only the target is
		// shown.
		mapViewer.setZoom(showDevice ? 6 : 3);
		mapViewer.setAddressLocation(targetState.getPosition());

		PanMouseInputListener mouseListener = new PanMouseInputListener(mapViewer);
		mapViewer.addMouseListener(mouseListener);
		mapViewer.addMouseMotionListener(mouseListener);
		// Recenters the map on the clicked point; unlike dragging, this leaves the follow flag
		// unchanged.
		mapViewer.addMouseListener(new CenterMapListener(mapViewer));
		// Manual panning stops following the target
		mapViewer.addMouseMotionListener(new MouseAdapter() {
			@Override
			public void mouseDragged(MouseEvent e) {
				// With following off, doPaint stops recentering, so the user's pan stays in place;
				// wheel zoom and key panning do not change the flag.
				targetFollowContext.setFollowingEnabled(false);
			}
		});
		mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCenter(mapViewer));
		mapViewer.addKeyListener(new PanKeyListener(mapViewer));

		WaypointPainter<AbstractWaypoint> pt = getWaypointPainter();
		mapViewer.setOverlayPainter(pt);

		Set<AbstractWaypoint> waypoints = new HashSet<>();

		radarTargetWaypoint = new RadarTargetWaypoint(targetState);
		radarTargetWaypoint.setAlwaysBright(true);

		waypoints.add(radarTargetWaypoint);

		if (showDevice) {
			IDevice device = GlobalState.getDevices().getDeviceByTargetId(targetState.getId());
			// A null device or a device that is not an AbstractMapDevice fails this pattern match,
			// so only the target waypoint is drawn.
			if(device instanceof AbstractMapDevice mapDevice)
				waypoints.add(mapDevice.getWaypoint());
		}

		// The waypoint set is fixed here; later updates change the target waypoint's contents
		// through update() and never replace the set.
		pt.setWaypoints(waypoints);

		setLayout(new BorderLayout());
		add(mapViewer, BorderLayout.CENTER);
	}

	@Override
	protected void onTargetStateUpdate() {
		// Refresh the waypoint before repaint so the next doPaint draws it, and follows it, at its
		// new position.
		radarTargetWaypoint.update();
		repaint();
	}

	public TargetFollowContext getTargetFollowContext() {
		return targetFollowContext;
	}

	private WaypointPainter<AbstractWaypoint> getWaypointPainter() {
		return new SwingWaypointOverlayPainter() {
			// Starts as null, so the first paint with following on always recenters, because
			// equals against null is false.
			private GeoPosition lastPositionSet;

			@Override
			protected void doPaint(Graphics2D g, JXMapViewer jxMapViewer, int width, int height) {
				super.doPaint(g, jxMapViewer, width, height);
				if (targetFollowContext.isFollowingEnabled()) {
					GeoPosition lastTargetPosition = targetState.getLastUpdate().getPosition();
					// Repeated repaints at an unchanged position skip setCenterPosition, so the
					// map is moved only when the target moves.
					if (!lastTargetPosition.equals(lastPositionSet)) {
						mapViewer.setCenterPosition(lastTargetPosition);
						lastPositionSet = lastTargetPosition;
					}
				}
			}
		};
	}

	/**
	 * Inner, non-static class, so it reads the enclosing panel's targetState and mapViewer
	 * directly.
	 */
	public class TargetFollowContext {

		private boolean followingEnabled;

		public boolean isFollowingEnabled() {
			return followingEnabled;
		}

		public void setFollowingEnabled(boolean followingEnabled) {
			this.followingEnabled = followingEnabled;
			// Turning following on recenters at once instead of waiting for the target to move,
			// because doPaint skips positions it has already centered on.
			if (followingEnabled && targetState != null) {
				mapViewer.setCenterPosition(targetState.getLastUpdate().getPosition());
			}
		}
	}
}
