/*
 * Builds and runs the main map window: a JXMapViewer surrounded by left, right and bottom panels
 * in nested split panes, plus a menu bar, a toolbar and a message bar. A 50 ms Swing timer drives
 * animation, removal of outdated data through the MainModel and repainting. A one-second timer
 * requests a reload that refreshes the model and both side panels, with an atomic flag merging
 * requests that overlap. Mouse and keyboard handlers pan, zoom, pick the nearest waypoint and
 * build context menus, and a selected item's info panel goes to the left or right side. Jammer and
 * radar-follow commands run under MainModel.lockWaypoints, and a replicant client forwards follow
 * commands as operator actions for the host to apply in acceptAction.
 */
package ru.dz.map_tracker.map;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.time.Instant;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSeparator;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.Timer;
import javax.swing.WindowConstants;
import javax.swing.border.MatteBorder;
import javax.swing.event.MenuEvent;

import org.jxmapviewer.JXMapViewer;
import org.jxmapviewer.input.CenterMapListener;
import org.jxmapviewer.input.PanKeyListener;
import org.jxmapviewer.input.PanMouseInputListener;
import org.jxmapviewer.input.ZoomMouseWheelListenerCursor;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.WaypointPainter;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.Messages;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.IActionTarget;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.pojo.StrizhSignalParameters;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.api.pojo.tag.TargetTagId;
import ru.dz.map_tracker.geo.GeoTools;
import ru.dz.map_tracker.info.AbstractInfoPanel;
import ru.dz.map_tracker.info.IHasInfoPanel;
import ru.dz.map_tracker.info.RadarTargetInfoPanel;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.map.zone.GeoZones;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.AbstractDeviceMapUI;
import ru.dz.map_tracker.radar.IDevice;
import ru.dz.map_tracker.radar.IJammerDevice;
import ru.dz.map_tracker.radar.IRadarDevice;
import ru.dz.map_tracker.radar.strizh.StrizhHistoryDataModel;
import ru.dz.map_tracker.ui.AbstractFrame;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.bar.MsgBarIcon;
import ru.dz.map_tracker.ui.bar.MsgBarIconContainer;
import ru.dz.map_tracker.ui.bar.MsgBarIconErrorMessage;
import ru.dz.map_tracker.ui.bar.MsgBarIconMessage;
import ru.dz.map_tracker.ui.dialogs.AddBookmarkMsgDialog;
import ru.dz.map_tracker.ui.dialogs.DownloadCacheDialog;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.LoginDialog;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleConfirmDialog;
import ru.dz.map_tracker.ui.help.TipOfTheDayLoader;
import ru.dz.map_tracker.ui.help.WhatsNewLoader;
import ru.dz.map_tracker.ui.panels.BottomPanel;
import ru.dz.map_tracker.ui.panels.LeftPanel;
import ru.dz.map_tracker.ui.panels.RightTabPanel;
import ru.dz.map_tracker.util.AboutWindow;
import ru.dz.map_tracker.util.HistoryList;
import ru.dz.map_tracker.util.Version;
import ru.dz.map_tracker.util.auth.IAuth;

/**
 * The frame is also the IActionTarget for operator actions, so a "follow" command forwarded by a
 * replicant client is applied on the host through acceptAction.
 */
@SuppressWarnings("serial")
public class MapFrame extends AbstractFrame implements UiDefaults, IActionTarget {
	private static final Logger log = Logger.getLogger(MapFrame.class.getName());

	/**
	 * Model bound to this frame; it is fetched during field initialization, before the constructor
	 * body runs, and every reload, timer tick and target update passes through it.
	 */
	private final MainModel mm = GlobalState.getMainModel(this);

	// GUI elements
	private final JSplitPane splitVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT, true);
	/**
	 * splitLeft holds the left panel and splitRight; splitRight holds splitVertical and the right
	 * panel; splitVertical stacks the map above the bottom panel container.
	 */
	private final JSplitPane splitLeft = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);
	private final JSplitPane splitRight = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, true);

	private final JPanel mainPanels = new JPanel();
	/**
	 * Border the glass pane carries while it is hidden; changeBorder(null) puts it back after an
	 * alert colour.
	 */
	private final MatteBorder defaultBorder = BorderFactory.createMatteBorder(10, 10, 10, 10, getBg());

	private final LeftPanel leftPanel = new LeftPanel(this);
	private final RightTabPanel rightPanel = new RightTabPanel(this);
	/**
	 * Package-visible so other map classes can reach the history table; its data model starts with
	 * an empty history list that addToBottomPanel appends to.
	 */
	final BottomPanel bottomPanel = new BottomPanel(this, new StrizhHistoryDataModel(new HistoryList<>()));

	/**
	 * Swing calls getComponentPopupMenu on every popup trigger, so this override builds a new menu
	 * each time, and createPopupMenu chooses between the target menu and the general map menu from
	 * what lies under the pointer.
	 */
	private final JXMapViewer mapViewer = new JXMapViewer() {
		@Override
		public JPopupMenu getComponentPopupMenu() {
			return createPopupMenu();
		}
	};
	/**
	 * The painter owns the waypoint set that is drawn, and getNearest searches that same set, so
	 * picking always matches what is on screen.
	 */
	private final WaypointPainter<AbstractWaypoint> swingWaypointPainter = new SwingWaypointOverlayPainter();

	private JMenu goToMenu;
	/**
	 * Filter on/off item; makeMainMenu creates it disabled.
	 */
	JCheckBoxMenuItem targetFilterSwitchMi;

	// messages
	private final MessageBar messageBar = new MessageBar(mapViewer);

	// Timers
	private final Timer timer = new Timer(50, e -> on50MsecTimer());
	/**
	 * Swing timers fire on the event dispatch thread: the fast one every 50 ms for animation and
	 * repaint, the slow one every second for a full reload.
	 */
	private final Timer oneSecTimer = new Timer(1000, e -> onOneSecondTimer());

	public void stopTimers() {
		timer.stop();
		oneSecTimer.stop();
	}
	
	/**
	 * Initial delays are set again before each start, so after stopTimers and startTimers the
	 * first tick comes one full interval later.
	 */
	public void startTimers() {
		timer.setInitialDelay(50);
		timer.start();
		oneSecTimer.setInitialDelay(1000);
		oneSecTimer.start();
	}
	
	/**
	 * The map viewer is configured first, then the split panes are nested and their saved divider
	 * positions restored, then the toolbar, message bar and menus are added, and finally both side
	 * panels load their content.
	 */
	public MapFrame() {
		super(Version.getProgramName() + " - Карта");

		// setup parameters
		setMinimumSize(new Dimension(1024, 960));
		// Preferred size only; the split panes give the map whatever room the dividers leave.
		mapViewer.setPreferredSize(new Dimension(600, 400));
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);

		// Sets up tiles, listeners and the overlay, and performs the first model load before the
		// viewer is placed in the layout.
		initMapViewer();

		setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
		// Zero minimum sizes let dragging and the one-touch buttons collapse the side panels
		// completely, because JSplitPane keeps each side at or above its minimum size.
		rightPanel.setMinimumSize(new Dimension());
		leftPanel.setMinimumSize(new Dimension());

		JPanel bottomContainer = new JPanel(new BorderLayout());
		bottomContainer.add (bottomPanel, BorderLayout.CENTER);
		// The bottom toolbar is filled by the bottom panel but starts hidden.
		JToolBar bottomToolBar = newToolBar();
		bottomToolBar.setVisible(false);
		bottomContainer.add(bottomToolBar, BorderLayout.NORTH);
		bottomPanel.fillToolBar(bottomToolBar);
		// Each resize of the map records where the vertical divider now sits, so the bottom panel
		// height is kept in UiState; the left and right panels use the same pattern for their
		// dividers.
		mapViewer.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				UiState.get().bottomPanelDividerLocation = splitVertical.getDividerLocation();
			}
		});
		splitVertical.setTopComponent(mapViewer);
		splitVertical.setBottomComponent(bottomContainer);
		// Restores the divider positions saved by the resize listeners.
		splitVertical.setDividerLocation(UiState.get().bottomPanelDividerLocation);
		splitVertical.setOneTouchExpandable(true);
		splitVertical.setDividerSize(16);

		splitRight.setLeftComponent(splitVertical);
		splitRight.setRightComponent(rightPanel);
		splitRight.setDividerLocation(UiState.get().rightPanelDividerLocation);
		splitRight.setOneTouchExpandable(true);
		splitRight.setDividerSize(16);
		splitLeft.setLeftComponent(leftPanel);
		splitLeft.setRightComponent(splitRight);
		splitLeft.setDividerLocation(UiState.get().leftPanelDividerLocation);
		splitLeft.setOneTouchExpandable(true);
		splitLeft.setDividerSize(16);
		leftPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				UiState.get().leftPanelDividerLocation = splitLeft.getDividerLocation();
			}
		});
		rightPanel.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				UiState.get().rightPanelDividerLocation = splitRight.getDividerLocation();
			}
		});

		mainPanels.setLayout(new BoxLayout(mainPanels, BoxLayout.X_AXIS));
		// The custom look adds a small vertical margin; the standard look instead gets the default
		// background colour further down.
		if (GlobalState.get().isCustomLook())
			mainPanels.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 0));
		
		mainPanels.add(splitLeft);

		getContentPane().setLayout(new BorderLayout());
		// getToolBar fills the toolbar here, which also creates followButton and
		// errorListToolButton; methods that change their icons rely on this having run.
		getContentPane().add(getToolBar(), BorderLayout.NORTH);
		getContentPane().add(mainPanels, BorderLayout.CENTER);
		mainPanels.setAlignmentX(0.0f);

		// Message bar visibility comes from SavedState; the bar is then placed at the bottom of
		// the window.
		showMessageBar(SavedState.get().showMessageBar);
		getContentPane().add(messageBar.getComponent(), BorderLayout.SOUTH);

		setJMenuBar(makeMainMenu());
		// Starts with the glass pane hidden and carrying the default border.
		changeBorder(null);

		if (!GlobalState.get().isCustomLook())
			getContentPane().setBackground(getBg());

		// The side panels load their content only after the whole layout exists.
		rightPanel.reload();
		leftPanel.reload();
	}

	@SuppressWarnings("serial")
	private void initMapViewer() {
		// Tiles come from the shared tile factory in GlobalState.
		mapViewer.setTileFactory(GlobalState.getTileFactory());

		// Opens at zoom level 10, centred on the start position kept in MinorState.
		mapViewer.setZoom(10);
		mapViewer.setAddressLocation(MinorState.get().startPosition);

		// Add interactions
		PanMouseInputListener panListener = new PanMouseInputListener(mapViewer) {
			@Override
			public void mouseMoved(MouseEvent e) {
				// Panning still works as usual, and the pointer position is handed to the message
				// bar, which shows cursor information on the next 50 ms tick.
				super.mouseMoved(e);
				messageBar.noteMousePosition(e.getPoint());
			}
			@Override
			public void mouseExited(MouseEvent e) {
				super.mouseExited(e);
				// Lets the message bar stop showing cursor information once the pointer leaves the
				// map.
				messageBar.noteMouseExit();
			}
		};

		mapViewer.addMouseListener(panListener);
		mapViewer.addMouseMotionListener(panListener);

		// A mouse press is first offered to the waypoint click listener; CenterMapListener
		// recentres the map only if the event was not consumed, so a click that a waypoint handles
		// does not also move the map.
		mapViewer.addMouseListener(new MouseAdapter() {

			final MapClickWaypointListener mapClickWaypointListener = new MapClickWaypointListener();
			final CenterMapListener centerMapListener = new CenterMapListener(mapViewer);

			@Override
			public void mousePressed(MouseEvent e) {
				mapClickWaypointListener.mousePressed(e);
				if (!e.isConsumed())
					centerMapListener.mousePressed(e);
			}

		});

		// The wheel zooms around the cursor; keys pan the map through PanKeyListener and are also
		// passed to MapKeyListener.
		mapViewer.addMouseWheelListener(new ZoomMouseWheelListenerCursor(mapViewer));
		mapViewer.addKeyListener(new PanKeyListener(mapViewer));
		mapViewer.addKeyListener(new MapKeyListener());

		mapViewer.setOverlayPainter(swingWaypointPainter);

		// First data load, so waypoints are present before the frame is shown.
		mm.reloadData();
	}

	void setWaypoints(Set<AbstractWaypoint> waypoints) {
		// Replaces the set that the overlay painter draws and that getNearest searches.
		swingWaypointPainter.setWaypoints(waypoints);
	}

	/**
	 * Largest pixel distance at which a click still counts as hitting a waypoint.
	 */
	private static final int MIN_PIXEL_DISTANCE = 15;

	/**
	 * Returns the waypoint closest to a pixel on the map, or null if there are no waypoints or the
	 * closest one is 15 pixels or more away. For example, a waypoint 10 px from the click is
	 * returned, while one 20 px away gives null.
	 */
	public AbstractWaypoint getNearest(Point pixelCoordinates) {
		// overlays coordinates calculation
		Set<AbstractWaypoint> wp = swingWaypointPainter.getWaypoints();
		if (wp.isEmpty())
			return null;

		// Holder object so the tail lambda below can update the best distance and match, which
		// plain local variables would not allow.
		class NearestSearchState {
			double dist = Double.MAX_VALUE;
			AbstractWaypoint nearest = null;
		}
			
		NearestSearchState context = new NearestSearchState();

		for (AbstractWaypoint w : wp) {
			// A radar target counts at the distance of the closest point of its tail, so clicking
			// anywhere along its track picks it.
			if (w instanceof RadarTargetWaypoint rtw) {
				// radar targets are matched by any point of their tail
				rtw.getState().getTail().forEach(tailPos -> {
					Point2D tailPoint = mapViewer.convertGeoPositionToPoint(tailPos);
					double tailDistance = tailPoint.distance(pixelCoordinates);
					// Tail points use <=, so on an equal distance the target checked later wins;
					// other waypoints need a strictly smaller distance.
					if (tailDistance <= context.dist) {
						context.dist = tailDistance;
						context.nearest = w;
					}
				});
			} else {
				// check if the waypoint is nearer than the previous one
				GeoPosition pos = w.getPosition();
				Point2D point = mapViewer.convertGeoPositionToPoint(pos);
                double pd = point.distance(pixelCoordinates);
                if (pd < context.dist)
                	{ context.dist= pd; context.nearest = w; }
			}
		}
		// The threshold is checked once, after the loop, against the best distance found.
		if (context.dist < MIN_PIXEL_DISTANCE) {
			return context.nearest;
		} else
			return null;

	}

	/**
	 * 50 msec timer.
	 */
	private void on50MsecTimer() {
		// Each tick goes through ErrorLogDialog.logException with doOnTimer as the work.
		ErrorLogDialog.logException(this::doOnTimer);
	}
	
	/**
	 * Runs on the event dispatch thread: advances the animation state, removes outdated model
	 * data, refreshes the clock and cursor text, then repaints the whole frame.
	 */
	private void doOnTimer() {
		GlobalState.triggerAnimation();

		mm.cleanOutdated();

		// update messages
		messageBar.updateClockAndCursorInfo();

		// draw updates
		repaint();
	}

	/**
	 * One second timer 
	 */
	private void onOneSecondTimer() {
		// Runs reload on the UI thread; since reload merges requests, a slow reload does not let
		// ticks pile up.
		UiHelpers.runOnUiThread(this::reload);
	}


	// ================================ MENUS ================================
	
	/** Создаём всплывающее меню для окошка карты. */
	public JPopupMenu makePopupMenu() {
		// getLocation is overridden to return the point passed to show, which is relative to the
		// invoker, so copyMousePositionToClipboard can turn it into a map position; it is null
		// until the menu has been shown.
		JPopupMenu popup = new JPopupMenu() {
			private Point desiredLocation;
			@Override public Point getLocation() { return desiredLocation; }
			@Override public void show(Component invoker, int x, int y) {
				desiredLocation = new Point(x, y);
				super.show(invoker, x, y);
				
			}

		};
		// General map menu: go to start position, add a bookmark at the map centre, copy the geo
		// position under the click.
		newMi(popup, Messages.getString("MapFrame.ToStartPoint"), e -> toolBarGoToStart(), "Стартовая позиция", 16);

		newMi(popup, Messages.getString("MapFrame.AddBookMark"), e -> addBookmark(), "Добавить закладку", 16);

		newMi(popup, Messages.getString("MapFrame.CopyMouseGeoPos"), e -> copyMousePositionToClipboard(popup), "Копировать координаты",16);
		return popup;
	}

	private JMenuBar makeMainMenu() {
		// Builds the menu bar; the F-keys, Ctrl+C/V, keypad plus and minus, bookmark digits and
		// the filter keys are bound here as menu accelerators.
		JMenuBar mainMenu = defaultMenuBar();

		// Escape works anywhere in the focused window, not only while the menu bar has focus.
		mainMenu.registerKeyboardAction(e -> onEscape(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Ctrl+T only flips MinorState.hideNonDisplayed; the map picks up the change on the next
		// reload.
		mainMenu.registerKeyboardAction(
				e -> {
					MinorState.get().hideNonDisplayed= ! MinorState.get().hideNonDisplayed;
					}, KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK),
				JComponent.WHEN_IN_FOCUSED_WINDOW);

		JMenu fileMenu = new JMenu(Messages.getString("MapFrame.FileMenu")); //$NON-NLS-1$

		// F3, F4, F5 and F8 open their windows through GlobalState handlers.
		newMi(fileMenu, Messages.getString("MapFrame.HistoryMenuItem"), e -> GlobalState.onF3Key(), KeyEvent.VK_F3, 0,"История",16);
		newMi(fileMenu, Messages.getString("MapFrame.EventsMenuItem"), e -> GlobalState.onF4Key(), KeyEvent.VK_F4, 0,"События",16);
		newMi(fileMenu, Messages.getString("MapFrame.InformationMenuItem"), e -> GlobalState.onF5Key(), KeyEvent.VK_F5, 0,"Информация",16);
		newMi(fileMenu, Messages.getString("MapFrame.ChatMenuItem"), e -> GlobalState.onF8Key(), KeyEvent.VK_F8, 0,"Чат",16);

		fileMenu.add(new JSeparator());
		// Settings items are passed to IAuth.addConfigMenuItem after creation; newMi returns the
		// created item, which is what makes this chaining possible.
		IAuth.addConfigMenuItem(
				newMi(fileMenu, Messages.getString("MapFrame.SettingsMenuItem"), e -> GlobalState.onF9Key(), KeyEvent.VK_F9, 0,"Настройки", 16));
		// Shift+F9 writes all three state stores, SavedState, MinorState and UiState, and then
		// confirms in the message bar.
		IAuth.addConfigMenuItem(newMi(fileMenu, Messages.getString("MapFrame.SaveSettingsMenuItem"), e -> {
			SavedState.save();
			MinorState.save();
			UiState.save();
			setMessage("Настройки сохранены");
		}, KeyEvent.VK_F9, ActionEvent.SHIFT_MASK, "Сохранить настройки", 16));

		fileMenu.add(new JSeparator());
		newMi(fileMenu, Messages.getString("MapFrame.QuitMenuItem"), e -> Main.terminateProgram(), KeyEvent.VK_F4,
				ActionEvent.ALT_MASK, "Выход",16);

		mainMenu.add(fileMenu);

		JMenu mapMenu = new JMenu(Messages.getString("MapFrame.MapMenu"));
		newMi(mapMenu, Messages.getString("MapFrame.CopyGeoPosMenuItem"), e -> copyMapCenterToClipboard(), KeyEvent.VK_C,
				ActionEvent.CTRL_MASK, "Копировать координаты", 16).setToolTipText(Messages.getString("MapFrame.CopyGeoPosMenuItemToolTip")); //$NON-NLS-1$
		newMi(mapMenu, Messages.getString("MapFrame.PasteGeoPosMenuItem"), e -> pasteMapCenterFromClipboard(), KeyEvent.VK_V,
				ActionEvent.CTRL_MASK, "Вставить координаты", 16).setToolTipText(Messages.getString("MapFrame.PasteGeoPosMenuItemToolTip")); //$NON-NLS-1$
		mapMenu.add(new JSeparator());
		// VK_ADD and VK_SUBTRACT are the numeric keypad plus and minus keys.
		newMi(mapMenu, Messages.getString("MapFrame.ZoomInMenuItem"), e -> zoomIn(), KeyEvent.VK_ADD, 0, "Приблизить", 16); //$NON-NLS-1$
		newMi(mapMenu, Messages.getString("MapFrame.ZoomOutMenuItem"), e -> zoomOut(), KeyEvent.VK_SUBTRACT, 0, "Отдалить", 16); //$NON-NLS-1$
		mapMenu.add(new JSeparator());
		
		newMi(mapMenu, Messages.getString("MapFrame.LoadMapCacheMenuItem"), e -> openDownloadCacheDialog(), KeyEvent.VK_M, ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK, "Загрузить кэш", 16)
			.setToolTipText(Messages.getString("MapFrame.LoadMapCacheMenuItemToolTip")); //$NON-NLS-1$
		mainMenu.add(mapMenu);

		// The placeholder item shows only until the menu is first opened, because fillgoToMenuMenu
		// rebuilds the whole menu every time it is selected.
		goToMenu = new JMenu(Messages.getString("MapFrame.BookmarksMenu"));

		newMi(goToMenu, Messages.getString("MapFrame.NoBookmarks"), e -> {
		});
		goToMenu.addMenuListener(new MenuListenerAdapter() {
			@Override
			public void menuSelected(MenuEvent e) {
				fillgoToMenuMenu();
			}
		});
		mainMenu.add(goToMenu);

		JMenu filterMenu = new JMenu(Messages.getString("MapFrame.FilterMenu"));
		newMi(filterMenu, Messages.getString("MapFrame.SetupFilterMenuItem"), e -> mm.setTargetFilter(), KeyEvent.VK_F, ActionEvent.CTRL_MASK, "Настроить фильтр", 16);
		// Alt+F turns the target filter on or off; Ctrl+F opens the filter setup.
		targetFilterSwitchMi = newToggleMi(filterMenu, Messages.getString("MapFrame.EnableFilterMenuItem"), e -> mm.applyTargetFilter(), KeyEvent.VK_F, ActionEvent.ALT_MASK);
		targetFilterSwitchMi.setEnabled(false);
		mainMenu.add(filterMenu);

		// filler
		mainMenu.add(Box.createHorizontalGlue());

		// The horizontal glue added just before pushes the help menu to the right edge of the bar.
		JMenu helpMenu = new JMenu(Messages.getString("MapFrame.HelpMenu"));
		newMi(helpMenu, Messages.getString("MapFrame.AboutMenuItem"), e -> AboutWindow.open(), "О программе", 16);
		newMi(helpMenu, "Лицензия", e -> Main.openLicenseWindow(this), "Лицензия", 16);
		helpMenu.add(new JSeparator());
		newMi(helpMenu, Messages.getString("MapFrame.HelpMenuItem"), e -> UiHelpers.showHelp(this), KeyEvent.VK_F1, 0, "Открыть справочник", 16);
		newMi(helpMenu, Messages.getString("MapFrame.GoAvangardSiteMenuItem"),e -> UiHelpers.visitSite("https://vendor-one.example/"), "Перейти на сайт ПМЦ Авангард",16);
		newMi(helpMenu, Messages.getString("MapFrame.GoDzSystemsSiteMenuItem"),e -> UiHelpers.visitSite("http://vendor-two.example"), "Перейти на сайт ДЗ Системз",16);
		helpMenu.add(new JSeparator());
		// Ctrl+Shift+F1 shows a tip on demand; the next item makes tips that were switched off
		// appear again.
		newMi(helpMenu, Messages.getString("MapFrame.ShowTipMenuItem"), e -> showTipOfTheDay(), KeyEvent.VK_F1, ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK, "Показать рекомендацию", 16);
		newMi(helpMenu, Messages.getString("MapFrame.EnableAllTipsMenuItem"), e -> TipOfTheDayLoader.reenableAllTips());
		helpMenu.add(new JSeparator());
		newMi(helpMenu, Messages.getString("MapFrame.ErrorsMenuItem"), e -> openErrorDialog(), KeyEvent.VK_E,
				ActionEvent.SHIFT_MASK | ActionEvent.CTRL_MASK, "Ошибки", 16);
		newMi(helpMenu, Messages.getString("MapFrame.CloseSecondaryWindowsMenuItem"), e -> GlobalState.onBackspaceKey(),
				KeyEvent.VK_BACK_SPACE, 0, "Закрыть все окна", 16);

		// Submenu listing every open window, rebuilt by ScreenManager each time it is opened.
		JMenu allWindowsMi = new JMenu();
		allWindowsMi.setText("Все окна");
		allWindowsMi.setIcon(UiHelpers.getIcon("Информация", 16));
		allWindowsMi.setMnemonic('W');
		helpMenu.add(allWindowsMi);
		allWindowsMi.addMenuListener(new MenuListenerAdapter() {
			@Override
			public void menuSelected(MenuEvent e) {
				ScreenManager.fillAllWindowsMenu(allWindowsMi);
			}
		});
		mainMenu.add(helpMenu);

		return mainMenu;
	}

	private void openDownloadCacheDialog() {
		new DownloadCacheDialog(this);
	}

	/** Fill "bookmarks" menu. */
	private void fillgoToMenuMenu() {
		// Rebuilds the bookmarks menu from MinorState.bookmarks in the map's key order, with a
		// remove submenu holding one entry per bookmark, followed by add-bookmark and
		// set-start-point items.
		Map<String, GeoPosition> bm = MinorState.get().bookmarks;
		goToMenu.removeAll();
		JMenu removeMenu = new JMenu(Messages.getString("MapFrame.RemoveBookmarkSubMenu"));
		removeMenu.setIcon(UiHelpers.getIcon("Удалить закладку", 16));
		int nBookmark = 0;
		// The counter grows only when a shortcut is given, so the first nine bookmarks get Ctrl+1
		// through Ctrl+9; at the tenth, nBookmark is 9, the test 9 > 8 holds, and later bookmarks
		// get no shortcut.
		for (String el : bm.keySet()) {
			if (nBookmark > 8)
				newMi(goToMenu, el, e -> goToBookmark(el));
			else
				newMi(goToMenu, el, e -> goToBookmark(el), KeyEvent.VK_1 + nBookmark++, ActionEvent.CTRL_MASK);

			// Each lambda captures its own bookmark name, so every item acts on the entry it
			// shows.
			newMi(removeMenu, el, e -> removeBookmark(el));
		}
		goToMenu.addSeparator();
		newMi(goToMenu, Messages.getString("MapFrame.AddBookmarkMenuItem"), e -> addBookmark(), "Добавить закладку", 16);
		goToMenu.add(removeMenu);
		goToMenu.addSeparator();
		newMi(goToMenu, Messages.getString("MapFrame.SetStartPointMenuItem"), e -> setStartPoint(), "Установить стартовую точку", 16);

	}

	/**
	 * The new start position lives in MinorState, which the save-settings item writes out.
	 */
	private void setStartPoint() {
		MinorState.get().startPosition = mapViewer.getCenterPosition();
		setMessage(Messages.getString("MapFrame.StartPointSetMessage"));
	}

	private void removeBookmark(String el) {
		// Asks for confirmation before removing; a bookmark name not present in the map leaves the
		// map unchanged.
		if (SimpleConfirmDialog.ask(Messages.getString("MapFrame.RemoveBookmark") + el + "'", Messages.getString("MapFrame.RemoveBookmarkTitle"))) {
			MinorState.get().bookmarks.remove(el);

			setMessage(Messages.getString("MapFrame.BookmarkRemovedMessage"));
		}
	}

	private void goToBookmark(String name) {
		// A name with no stored position yields null, which centerMapAt ignores.
		GeoPosition target = MinorState.get().bookmarks.get(name);

		centerMapAt(target);
	}

	private void addBookmark() {
		// The dialog starts from the current map centre, but the stored position is the dialog's
		// target, and putting an existing name replaces the older bookmark.
		GeoPosition target = mapViewer.getCenterPosition();

		AddBookmarkMsgDialog bd = new AddBookmarkMsgDialog(this, target);

		if (bd.isAccepted()) {
			String name = bd.getName();

			MinorState.get().bookmarks.put(name, bd.getTarget());
			setMessage(Messages.getString("MapFrame.BookmarkAddedMessage"));
		}
	}

	public GeoPosition getMapCenter() {
		return mapViewer.getCenterPosition();
	}

	private void copyMousePositionToClipboard(JPopupMenu popup) {
		// Uses the invoker-relative click point remembered by the popup's getLocation override.
		GeoPosition pos = mapViewer.convertPointToGeoPosition(popup.getLocation());
		String out = copyPositionToClipboard(pos);
		setMessage(Messages.getString("MapFrame.MouseGeoposCopiedMessage") + out);
	}

	private void zoomOut() {
		// In JXMapViewer a larger zoom number shows a wider area, so zooming out adds one and
		// zooming in subtracts one.
		mapViewer.setZoom(mapViewer.getZoom() + 1);
	}

	private void zoomIn() {
		mapViewer.setZoom(mapViewer.getZoom() - 1);
	}

	/**
	 * Escape clears the message line, drops the current selection and its info panels, and
	 * reloads.
	 */
	private void onEscape() {
		setMessage("");
		deselectCurrentItem();
		reload();
	}

	/**
	 * Move map to the specified location.
	 * 
	 * @param position Position to center at; ignored if null.
	 */
	public void centerMapAt(GeoPosition position) {
		if (position == null)
			return;
		// Recentres without changing the zoom, then reports the new centre in the message bar.
		mapViewer.setCenterPosition(position);
		setMessage(Messages.getString("MapFrame.MapCenteredMessage") + position);
	}

	/**
	 * Calculate needed zoom from target track positions.
	 * 
	 * @param rt Target.
	 */
	public void calculateZoomFrom(RadarTargetWaypoint rt) {
		// Uses the target's state so its whole track can be fitted on screen.
		calculateZoomFrom(rt.getState());
	}
	
	public void calculateZoomFrom(TargetState ts) {
		// The tail is copied into a set and, together with the current position, passed to
		// GeoTools.calculateZoomFrom, which works on the map viewer.
		Set<GeoPosition> positions = new HashSet<>(ts.getTail());
		GeoPosition position = ts.getPosition();
		
		GeoTools.calculateZoomFrom(mapViewer, positions, position);
		setMessage(Messages.getString("MapFrame.MapCenteredMessage") + position);
	}

	/**
	 * Bounding rectangle of the positions in pixel coordinates at the given zoom.
	 */
	private static Rectangle2D generateBoundingRect(JXMapViewer mapViewer, Set<GeoPosition> positions, int zoom) {
		// The positions must not be empty, since the first one seeds a zero-size rectangle; each
		// further point is added, growing the rectangle until it covers all of them at the given
		// zoom.
		Point2D point1 = mapViewer.getTileFactory().geoToPixel(positions.iterator().next(), zoom);
		Rectangle2D rect = new Rectangle2D.Double(point1.getX(), point1.getY(), 0, 0);
		
		for (GeoPosition pos: positions) {
			Point2D point = mapViewer.getTileFactory().geoToPixel(pos,zoom);
			rect.add(point);
		}
		return rect;
	}

	/**
	 * Item currently marked with setCurrent(true); showInfoPanel and deselectCurrentItem keep
	 * exactly this item marked.
	 */
	private IHasInfoPanel prevItem = null;
	/** The item whose info panel is on the right; it stays there while a target is selected. */
	private IHasInfoPanel rightItem = null;
	/**
	 * Called when an item (with IHasInfoPanel) selected. 
	 */
	public void showInfoPanel(IHasInfoPanel item) {
		// Selecting the already selected item does nothing; otherwise the old item is unmarked and
		// the new one marked before its panel is shown.
		if (item == prevItem)
			return;
		if (prevItem != null) {
			prevItem.setCurrent(false);
		}
		prevItem = item;
		item.setCurrent(true);
		AbstractInfoPanel p = item.getInfoPanel(this);
		// Radar target panels go to the left panel; any other panel goes to the right, and that
		// item is remembered in rightItem so it can be swapped after a device reload.
		if (p instanceof RadarTargetInfoPanel) {
			leftPanel.setInfoPanel(p);
			leftPanel.reload();
			
		} else {
			rightPanel.setInfoPanel(p);
			rightItem = item;
		}
	}
	
	/**
	 * The devices were loaded anew (settings applied): a device's info panel on screen drives the
	 * replaced copy, so the panel of the device now running under its id takes its place.
	 */
	public void showInfoPanelOfRunningDevice() {
		// A device map UI is resolved to its underlying object first; the running device is then
		// looked up by that device's master id, and nothing changes if none is found or it is
		// already the one shown.
		IHasInfoPanel item = rightItem instanceof AbstractDeviceMapUI w ? w.getIam() : rightItem;
		IDevice running = item instanceof IDevice d ? GlobalState.getDevices().getDeviceByDeviceId(d.getMasterId()) : null;
		if (running == null || running == item)
			return;
		// If the replaced device is still the selection, showInfoPanel moves the current mark as
		// well; otherwise only the right panel and rightItem are swapped.
		if (rightItem == prevItem) {
			showInfoPanel(running);
		} else {
			rightPanel.setInfoPanel(running.getInfoPanel(this));
			rightItem = running;
		}
	}

	public void deselectCurrentItem() {
		// Both side panels are cleared only when there was a selection; rightItem is left as it
		// is.
		if (prevItem != null) {
			prevItem.setCurrent(false);
			prevItem = null;
			leftPanel.setInfoPanel(null);
			rightPanel.setInfoPanel(null);
		}
	}

	private void copyMapCenterToClipboard() {
		GeoPosition pos = getMapCenter();

		String out = copyPositionToClipboard(pos);
		setMessage(Messages.getString("MapFrame.MapCenterCopiedMessage") + out);
	}

	private String copyPositionToClipboard(GeoPosition pos) {
		// Locale.US forces a dot as decimal separator, so the comma between the values cannot be
		// mistaken for part of a number; for example latitude 55.75 and longitude 37.6 become
		// "55.750000, 37.600000", which the paste action reads back.
		String out = String.format(Locale.US, "%f, %f", pos.getLatitude(), pos.getLongitude());
		StringSelection stringSelection = new StringSelection(out);
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		clipboard.setContents(stringSelection, null);
		return out;
	}

	private void pasteMapCenterFromClipboard() {
		Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		try {
			// The clipboard is expected to hold text; any failure, such as non-text content or a
			// number that cannot be parsed, ends in the catch below.
			String data = (String) clipboard.getData(DataFlavor.stringFlavor);

			// Spaces, commas, semicolons and colons all separate fields, so "55.75, 37.6" and
			// "55.75;37.6" both give two parts; input with any other number of fields is reported
			// and ignored.
			String[] parts = data.split("[\\s,;:]+");
			if (parts.length != 2) {
				setMessage(Messages.getString("MapFrame.NoCoordsInClipDataMessage") + data);
				return;
			}
			double lat = Double.parseDouble(parts[0]);
			double lon = Double.parseDouble(parts[1]);
			centerMapAt(new GeoPosition(lat, lon));
		} catch (Throwable e) {
			setMessage(Messages.getString("MapFrame.NoCoordsInClipMessage"));
		}
	}

	public RadarTargetWaypoint[] getRadarTargets() {
		// Delegates to the MainModel's static list of radar target waypoints.
		return MainModel.getRadarTargets();
	}


	public void updateTarget(TargetState stateFor) {
		mm.updateTarget(stateFor);
	}

	private final AtomicBoolean isReloadScheduled = new AtomicBoolean(false);
	
	/*
	 * Main reload method.
	 */
	public void reload() {
		// compareAndExchange returns the old value, so only the call that switches the flag from
		// false to true schedules doReload; ten calls before the reload runs therefore trigger one
		// reload.
		if (!isReloadScheduled.compareAndExchange(false, true))
			UiHelpers.runOnUiThreadNowOrAsync(this::doReload);
			
	}

	private void doReload() {
		// The flag is cleared before the work starts, so a reload requested during this one is
		// scheduled again instead of being lost.
		isReloadScheduled.set(false);
		mm.reloadData();
		rightPanel.reload();
		leftPanel.reload();
	
	}

	public void showMessageBar(boolean show) {
		// Only the message panel is hidden; the clock item placed in the toolbar stays visible.
		messageBar.messagePanel.setVisible(show);
	}

	/*
	 * ================================ TOOLBAR ================================
	 */
	private final JToolBar toolBar = newToolBar();
	/**
	 * Both buttons are created inside fillToolBar; changeErrorListToolButtonIcon and
	 * cmdFollowTarget use them, so the toolbar must be built first.
	 */
	private JButton errorListToolButton;
	private JButton followButton;
	

	protected JToolBar getToolBar() {
		// Every call appends another full set of buttons, so the constructor calls this once.
		fillToolBar();
		return toolBar;
	}

	protected void fillToolBar() {
		// The toggle buttons below write straight into SavedState or MinorState when clicked.
		SavedState ss = SavedState.get();
		MinorState ms = MinorState.get();
		addToolButton("Стартовая позиция", 32, Messages.getString("MapFrame.StartPosToolbarTip"), c -> toolBarGoToStart());

		addToolBarSeparator();

		addToolButton("Отдалить", 32, "Отдалить", c -> zoomOut());
		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		addToolButton("Приблизить", 32, "Приблизить", c -> zoomIn());
		addToolBarSeparator();
		// The duplicate filter and target id toggles only set their flags; the icon, device and
		// track opacity toggles also call reload so the map redraws at once.
		JToggleButton killDuplicatesButton = new JToggleButton();
		killDuplicatesButton.setIcon(UiHelpers.getIcon("Фильтрация дубликатов целей", 32));
		killDuplicatesButton.setSelectedIcon(UiHelpers.getIcon("Фильтрация дубликатов целей", 32));
		killDuplicatesButton.setToolTipText(Messages.getString("MapFrame.KillDuplicatesTip"));
		killDuplicatesButton.setSelected(ss.killDuplicates);
		killDuplicatesButton.addActionListener(a -> {
			ss.killDuplicates = killDuplicatesButton.isSelected();
		});
		toolBar.add(killDuplicatesButton);

		addToolBarSeparator();
		
		addToolButton("Подавление БПЛА", 32, Messages.getString("MapFrame.EnableJammersToolbarTip"), c -> allJammers(true));
		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		addToolButton("Выключить подавление БПЛА", 32, Messages.getString("MapFrame.DisableJammersToolbarTip"),
				c -> allJammers(false));
		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		addToolButton("Подтвердить обнаружение", 32, Messages.getString("MapFrame.AckCopterDetectionToolbarTip"),
				c -> resetAlerts("сброс всех тревог с главной панели управления"));
		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		
		// This button drops any target following; cmdFollowTarget changes its icon to show whether
		// a target is being followed.
		followButton = addToolButton("Сопровождение цели", 32, Messages.getString("MapFrame.TurnOfTargetFollowModeToolbarTip"),
				c -> cmdFollowNothing());

		addToolBarSeparator();
		
		JToggleButton showTargetIdButton = new JToggleButton();
		showTargetIdButton.setIcon(UiHelpers.getIcon("Отображение номеров целей", 32));
		showTargetIdButton.setSelectedIcon(UiHelpers.getIcon("Отображение номеров целей", 32));
		showTargetIdButton.setToolTipText(Messages.getString("MapFrame.DisplayTargetIdsToolbarTip"));
		showTargetIdButton.setSelected(ss.showTargetId);
		showTargetIdButton.addActionListener(a -> {
			ss.showTargetId = showTargetIdButton.isSelected();
		});
		toolBar.add(showTargetIdButton);

		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		
		JToggleButton showTargetIconsButton = new JToggleButton();
		showTargetIconsButton.setSelectedIcon(UiHelpers.getIcon("Отображение иконок объектов", 32));
		showTargetIconsButton.setIcon(UiHelpers.getIcon("Отображение иконок объектов", 32));
		showTargetIconsButton.setToolTipText(Messages.getString("MapFrame.DisplayTargetIconsToolbarTip"));
		showTargetIconsButton.setSelected(ms.displayMapTargetIcons);
		showTargetIconsButton.addActionListener(a -> {
			ms.displayMapTargetIcons = showTargetIconsButton.isSelected();
			reload();
		});
		toolBar.add(showTargetIconsButton);
		
		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		
		JToggleButton showDeviceIconsButton = new JToggleButton();
		showDeviceIconsButton.setSelectedIcon(UiHelpers.getIcon("РЛС Глобус", 32));
		showDeviceIconsButton.setIcon(UiHelpers.getIcon("РЛС Глобус", 32));
		showDeviceIconsButton.setToolTipText(Messages.getString("MapFrame.DisplayDeviceIconsToolbarTip"));
		showDeviceIconsButton.setSelected(ms.displayMapDeviceIcons);
		showDeviceIconsButton.addActionListener(a -> {
			ms.displayMapDeviceIcons = showDeviceIconsButton.isSelected();
			reload();
		});
		toolBar.add(showDeviceIconsButton);

		if (GlobalState.get().isCustomLook())
			toolBar.addSeparator(toolbarSeparatorSize(1));
		
		JToggleButton showTrackOpacityButton = new JToggleButton();
		showTrackOpacityButton.setSelectedIcon(UiHelpers.getIcon("Приоритет цели яркость", 32));
		showTrackOpacityButton.setIcon(UiHelpers.getIcon("Приоритет цели яркость", 32));
		showTrackOpacityButton.setToolTipText(Messages.getString("MapFrame.TrackOpacityToolbarTip"));
		showTrackOpacityButton.setSelected(ms.displayTraceOpacity);
		showTrackOpacityButton.addActionListener(a -> {
			ms.displayTraceOpacity = showTrackOpacityButton.isSelected();
			reload();
		});
		toolBar.add(showTrackOpacityButton);
		
		// Glue pushes the clock and the error log button to the right end of the toolbar.
		toolBar.add(Box.createHorizontalGlue());
		toolBar.add(messageBar.makeClockToolbarItem());

		// Added last, so it sits at the far right.
		errorListToolButton = addToolButton("Протокол ошибок", 32, Messages.getString("MapFrame.ErrorsLogToolbarTip"), c -> openErrorDialog());
	}
	
	private void changeErrorListToolButtonIcon(boolean haveMessage) {
		// The icon with a dot marks unseen errors; opening the error log switches back to the
		// plain icon.
		Icon icon = UiHelpers.getIcon(haveMessage ? "Протокол ошибок" : "Протокол ошибок без точки", 32);
		errorListToolButton.setIcon(icon);
	}

	private void openErrorDialog() {
		changeErrorListToolButtonIcon(false);
		ErrorLogDialog.open();
	}

	private void toolBarGoToStart() {
		// Unlike centerMapAt, this leaves the message line unchanged.
		mapViewer.setCenterPosition(MinorState.get().startPosition);
	}

	public void notifyAboutError() {
		// Called when an error is recorded, so the toolbar shows that the error log has something
		// new.
		changeErrorListToolButtonIcon(true);
	}

	protected JButton addToolButton(String icon, String toolTip, ActionListener l) {
		return addToolButton(toolBar, icon, toolTip, l);
	}

	protected JButton addToolButton(String iconLabel, int iconSize, String toolTip, ActionListener l) {
		return addToolButton(toolBar, iconLabel, iconSize, toolTip, l);
	}

	protected void addToolBarSeparator() {
		addToolBarSeparator(toolBar);
	}


	/**
	 * Check GeoPosition against preferences' zones.
	 * 
	 * @param p Position.
	 * @return Zone if position is inside some zone or null if not.
	 */
	public AbstractTriggerGeoZone checkGeoZones(GeoPosition p) {
		// With no zones configured, no position is inside a zone.
		GeoZones zones = SavedState.get().zones;
		if (zones == null)
			return null;
		return zones.contain(p);
	}


	// ================================ Radar devices integration ======================

	public void allJammers(boolean on) {
		// The device commands run while holding MainModel.lockWaypoints, so they do not interleave
		// with model updates that take the same lock.
		synchronized (MainModel.lockWaypoints) {
			GlobalState.getDevices().forInterface(IJammerDevice.class, d -> ((IJammerDevice) d).cmdJammer(on));
		}
	}

	public void acknowledgeAlerts(String actionComment) {
		synchronized (MainModel.lockWaypoints) {
			// acknowledgeAlerts and resetAlerts differ only in the device method called; the
			// toolbar's confirm-detection button uses resetAlerts.
			GlobalState.getDevices().forInterface(IJammerDevice.class, (d) -> ((IJammerDevice) d).acknowledgeAlert(actionComment));
		}
	}

	public void resetAlerts(String actionComment) {
		synchronized (MainModel.lockWaypoints) {
			GlobalState.getDevices().forInterface(IJammerDevice.class, (d) -> ((IJammerDevice) d).resetAlert(actionComment));	
		}
	}
	
	// ---------- MESSAGES ------------------------------------------------------

	public void setMessage(String string) {
		// The text stays until replaced; Escape clears it by passing an empty string.
		messageBar.setMessage(string);
	}

	public MsgBarIconContainer getInformer() {
		return messageBar.getInformer();
	}
	
	public MsgBarIcon addInformerMessage(String msg) {
		// Every informer message is also recorded in the error log as an event with no target,
		// timestamped now; the returned icon is the handle to pass to removeInformerIcon.
		ErrorLogDialog.addEvent(new TargetEvent(EventType.Message, null, Instant.now(), msg));
		return new MsgBarIconMessage(getInformer(), msg).setActive(true);
	}

	public MsgBarIcon addInformerError(String msg) {
		ErrorLogDialog.addEvent(new TargetEvent(EventType.Error, null, Instant.now(), msg));
		return new MsgBarIconErrorMessage(getInformer(), msg).setActive(true);
	}
	
	public void removeInformerIcon(MsgBarIcon msg) {
		getInformer().remove(msg);
	}

	// ---------- TARGETS --------------------------------------------------------

	/** Get JXMapViever  */
	public JXMapViewer getMapViewer() {
		return mapViewer;
	}

	/**
	 * Shared controller object that other code reaches through this public field.
	 */
	public final DetectorBlockController detectorBlockController = new DetectorBlockController();
	private TargetId targetToFollow = null;

	public void cmdFollowTarget(TargetId tid) {
		// A grey icon means no target is being followed, a coloured one that a target is being
		// followed.
		if (tid == null)
			followButton.setIcon(UiHelpers.getGrayScaleIcon("icons8-preview-pane-30.png"));
		else 
			followButton.setIcon(UiHelpers.getIcon("icons8-preview-pane-30.png"));
				
		// A replicant client only sends the command, encoded as a "follow" operator action;
		// targetToFollow and the radars change on the host, whose acceptAction calls back into
		// this method.
		if (GlobalState.isReplicantClient())
			new OperatorAction("follow", MapFrame.class, "", JsonAPI.encodeTargetId(tid)).send();
		else {
			synchronized (MainModel.lockWaypoints) {
				targetToFollow = tid;
				// Each radar first gets cmdFollow(null) to drop whatever it followed before, then
				// the new id when one was given; a null id therefore stops following on all
				// radars.
				GlobalState.getDevices().forInterface(IRadarDevice.class, d -> {
					((IRadarDevice) d).cmdFollow(null);
					if (tid != null)
						((IRadarDevice) d).cmdFollow(tid);
				});
			}
		}
	}

	public void cmdFollowNothing() {
		cmdFollowTarget(null);
	}

	public boolean isFollowingTarget() {
		// True only after the host path of cmdFollowTarget has stored a target.
		if (this.targetToFollow != null)
			return true;
		else
			return false;
	}
	
	/**
	 * The designated target to follow.
	 */
	public TargetId getFollowingTarget() {
		return targetToFollow;
	}

	/**
	 * Only for host device.
	 */
	@Override
	public void acceptAction(OperatorAction a) {
		// Only the host applies actions; a replicant client would just send them out again.
		if (GlobalState.isReplicantClient())
			return;
		
		switch (a.getCommandName()) {
		case "follow":
			// The parameter is the encoded TargetId written by cmdFollowTarget; decoding it and
			// calling cmdFollowTarget applies the follow on this host.
			String sid = a.getParameterString();
			TargetId id = JsonAPI.decodeTargetId(sid);
			cmdFollowTarget(id);
			return;
		default:
			log.warning("No target cmd " + a.getCommandName()+ " for " + a.getTargetClass());
		}
	}

	public void changeBorder (Color color) {
		// The root pane's default glass pane is a JPanel; a colour shows a 10-pixel border over
		// the whole window, and null hides the glass pane again.
		JPanel pane = (JPanel)getGlassPane();
		if (color != null) {
			pane.setBorder(BorderFactory.createMatteBorder(10, 10, 10, 10, color));
			pane.setVisible(true);
		} else {
			pane.setBorder(defaultBorder);
			pane.setVisible(false);
		}
		
	}

	public void setMapFrameParameters(String login, String password) {
		// Login flow before the frame is shown: size, maximize from settings, then log in with the
		// given credentials or fall back to LoginDialog.
		GlobalState gs = GlobalState.get();
		setSize(1200, 800);
		setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		if (SavedState.get().maximizeOnStart)
			setExtendedState(getExtendedState() | Frame.MAXIMIZED_BOTH);

		setMessage(Messages.getString("Main.Login"));
		// A given login is remembered even when no password came with it.
		if (login != null)
			MinorState.get().lastLogin = login;
		if (login != null && password != null)
			gs.access = IAuth.login(login, password);

		// If the credentials were missing or rejected, the login dialog is shown, and rejecting it
		// calls Main.terminateProgram.
		if (!gs.access.isLoggedIn()) {
			LoginDialog ld = new LoginDialog(this);
			if (!ld.isAccepted())
				Main.terminateProgram();
			gs.access = ld.getAccessRights();
		}
		// Checked again because the dialog's access rights may still not be logged in.
		if (!gs.access.isLoggedIn())
			Main.terminateProgram();
		setMessage(Messages.getString("Main.LoggedInAs") + gs.access.getLogin() + Messages.getString("Main.WithRights") + gs.access.toString());
		// The successful login is recorded as a Login event carrying the user's rights.
		ErrorLogDialog.addEvent(new TargetEvent(EventType.Login, gs.access.getLogin(), Instant.now(), gs.access.rights(), Messages.getString("Main.LoggedInAs")));
		WhatsNewLoader.checkWhatsNew();

		// The frame becomes visible only after login succeeds.
		setVisible(true);
	}

	private JPopupMenu createPopupMenu() {
		// getMousePosition gives the pointer relative to the map, or null when the pointer is not
		// over it.
		Point pixelCoordinates = mapViewer.getMousePosition();
		// mouse position is null when the pointer is outside the map
		AbstractWaypoint nearest = pixelCoordinates == null ? null : getNearest(pixelCoordinates);
		// Only a radar target near the pointer gets the target menu; other waypoints and empty map
		// get the general map menu.
		if (nearest instanceof RadarTargetWaypoint rtw)
			return makeRadarTargetPopupMenu(rtw);
		else
			return makePopupMenu();	
	}
	
	private JPopupMenu makeRadarTargetPopupMenu(RadarTargetWaypoint rtw) {
		JPopupMenu popup = new JPopupMenu() {

			@Override
			public void show(Component invoker, int x, int y) {
				// выделяем строку списка под курсором
				if (invoker instanceof JList jList) {	          
		            // When the menu is opened from a list, the row under the cursor is selected
		            // first, so the menu acts on the row that was clicked; locationToIndex gives
		            // -1 for an empty list, and then nothing is selected.
		            int row = jList.locationToIndex(new Point(x, y));
		            if (row != -1)
		        		jList.setSelectedIndex(row);
				}
				super.show(invoker, x, y);
			}
			
		};
		// Each item sets a tag on the target's state, with titles taken from the TargetTagId
		// constants.
		popMi (popup, TargetTagId.critical.title + " цель", a -> rtw.getState().setCriticalTag());
		popMi (popup, TargetTagId.ignore.title + " цель", a -> rtw.getState().setIgnoredTag());
		popMi (popup, TargetTagId.attention.title + " цель", a -> rtw.getState().setAttentionTag());
		// Target type submenu built by TargetTagId from a supplier of this target's state.
		popMi (popup, TargetTagId.generateTargetTypeMenu(rtw::getState));
		return popup;
	}

	public void addToBottomPanel(TargetUpdate<StrizhSignalParameters> targetUpdate) {
		// The update is appended to the history model, then the bottom panel reloads to show it.
		bottomPanel.getDataModel().add(targetUpdate);
		bottomPanel.reload();
	}
}
