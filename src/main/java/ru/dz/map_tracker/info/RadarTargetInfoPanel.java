/*
 * Side-panel view of one radar target: fill builds a name/type header, a toolbar, a column of
 * labelled value rows and a height history graph, and reload copies the target's current position,
 * height, heading, speed, size, update time, zones and tags into them. Azimuth and distance are
 * measured against the device that GlobalState reports for this target's id. Toolbar buttons act
 * on the target by recentring the main map, opening a separate window, starting follow mode
 * through the MapFrame, or setting a critical or ignored tag on its state. reload reads fields
 * that only fill assigns, so fill must have run before the first reload.
 */
package ru.dz.map_tracker.info;

import java.awt.datatransfer.Transferable;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import org.jxmapviewer.viewer.GeoPosition;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.info.pair.HorInfoPair;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.map.RadarTargetWaypoint;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.ui.windows.SingleTargetMapWindow;

public class RadarTargetInfoPanel extends AbstractInfoPanel {

	private HorInfoPair nameAndType;
	private JLabel rtLatt;
	private JLabel rtLong;
	private JLabel rtHeihgt;
	private JLabel rtDirecton;
	private JLabel zone;
	private JLabel tags;
	private JLabel rtSpeed;
	private JLabel rtSize;
	private JLabel rtTime;
	private JLabel rtAzimuth;
	private JLabel rtDistance;
	/**
	 * Target shown by this panel, fixed for the panel's lifetime; every reload and toolbar action
	 * reads it.
	 */
	private final RadarTargetWaypoint rt;
	private HistoryGraph graph;


	public RadarTargetInfoPanel( MapFrame mf, RadarTargetWaypoint rt) {
		super(mf);
		this.rt = rt;
		reload();
	}


	@Override
	protected void fill(JPanel info) {

		nameAndType = new HorInfoPair(info, "Цель");

		JToolBar toolBar = addToolBar();
		fillToolBar(toolBar);

		zone =    addPair( "В Зоне");
		tags =    addPair( "Метки");

		rtLatt =  addPair( "Широта");
		rtLong =  addPair( "Долгота");
		rtHeihgt =  addPair( "Высота, м");

		rtDirecton = addPair( "Направление, °");
		rtDirecton.setToolTipText("В градусах");
		rtSpeed = addPair( "Скорость, м/с");

		rtSize = addPair( "ЭПР");
		rtSize.setToolTipText("Размер цели, условные единицы.");

		rtTime = addPair( "Время обновления");

		rtAzimuth = addPair( "Азимут, °");
		rtDistance = addPair( "Расстояние до радара, м");

		// The graph goes straight into the info panel rather than through addPair, and reload
		// decides whether it is visible.
		graph = new HistoryGraph();
		graph.setAlignmentX(JLabel.LEFT_ALIGNMENT);
		info.add(graph);
		
	}


	private void fillToolBar(JToolBar tb) {

		tb.setBackground(getBg());

		addToolButton(tb, "Центрировать карту на объекте", 32, "Центрировать карту на цели", c -> {
			rt.showOnMainMap();
		});

		tb.addSeparator(toolbarSeparatorSize(1));

		addToolButton(tb, "Открыть отдельное окно", 32, "Открыть отдельное окно", c -> {
			openSingleTargetWindow();
		});

		tb.addSeparator(toolbarSeparatorSize(1));

		addToolButton(tb, "Подавление БПЛА", 32, "Подавление БПЛА", c -> {
			killDrones();
		});

		tb.addSeparator(toolbarSeparatorSize(1));

		addToolButton(tb, "Передать цель в ПВО", 32, "Передать цель в систему ПВО", c -> {
			killDrones();
		});

		tb.addSeparator(toolbarSeparatorSize(1));

		addToolButton(tb, "Сопровождение цели", 32, "Режим сопровождения цели", c -> {
			mf.cmdFollowTarget(rt.getId());
		});

		tb.addSeparator(toolbarSeparatorSize(1));

		// Tag buttons change only the target's state; the tags row shows the change when reload
		// next reads that state.
		addToolButton(tb, "Выделить цель как приоритетную", 32, TargetTagId.critical.title + " цель", c -> rt.getState().setCriticalTag());

		tb.addSeparator(toolbarSeparatorSize(1));

		addToolButton(tb, "Выделить цель как ложную", 32, TargetTagId.ignore.title + " цель", c -> rt.getState().setIgnoredTag());

	}

	private void openSingleTargetWindow() {
		new SingleTargetMapWindow(rt.getState());
	}


	private void killDrones() {
		var s = rt.getState();
		s.getTail().forEach( (x) -> System.out.println(x) );
		System.out.println();
	}

	/**
	 * Shared by all panels; withZone lets the HH:mm:ss pattern format time values that carry no
	 * zone of their own, in the machine's local zone.
	 */
	private static final DateTimeFormatter timeFormatter =
			DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault());

	
	@Override
	public void reload()  {
		nameAndType.setName( rt.getTypeName() );
		nameAndType.setValue( rt.getName() );
		
		GeoPosition p = rt.getPosition();
		rtLatt.setText( String.format("%.6f", p.getLatitude() ) );
		rtLong.setText( String.format("%.6f", p.getLongitude() ) );
		rtHeihgt.setText( String.format("%.2f", rt.getHeight()) );

		// With no direction in the last update the label is left as it was and may still show an
		// earlier heading.
		if( rt.getState().getLastUpdate().getDirection() != null)
			rtDirecton.setText( String.format("%.2f", rt.getState().getLastUpdate().getDirection().toDegreesCw()));
		rtSpeed.setText( String.format("%.2f", rt.getSpeed().toMetersPerSecond()));

		// Size is rounded to a whole number, e.g. 2.6 shows as 3.
		rtSize.setText( String.format("%.0f", rt.getSize()));

		rtTime.setText( timeFormatter.format(rt.getState().getLastUpdate().getTime() ) );


		IDevice device = GlobalState.getDevices().getDeviceByTargetId( rt.getId() );

		// Without a device for this target, azimuth and distance keep their previous text.
		if( device != null )
		{
			rtAzimuth.setText( String.format("%.2f", Azimuth.forPoints( rt.getPosition(), device.getPosition() ).toDegreesCw() ) );
			rtDistance.setText( String.format("%.2f", GeoTools.distance( rt.getPosition(), device.getPosition() ).toMeters() ) );
		}
		// Zone names are joined with commas and no spaces: zones A and B give "A,B", and no zones
		// give "-".
		String s = null;
		for( AbstractTriggerGeoZone z : rt.getZones() ) {
			if (s == null) {
				s = z.getName();
			} else {
				s += ("," + z.getName());
			}
		}
		zone.setText(s == null ? "-" : s);

		tags.setText( rt.getState().getTagsText() );

		// The setting is read on every reload, so toggling it shows or hides the graph at the next
		// refresh; heights are only pushed to the graph while it is shown.
		boolean showGraph = MinorState.get().displayTargetHeightDiagram;

		if( showGraph )
			graph.update(rt.getHeights());

		graph.setVisible( showGraph );

		repaint();
	}

	@Override
	protected Transferable getTransferable() {
		return null;
	}

	@Override
	protected void fillPopUpMenu() {}


}
