package ru.dz.map_tracker.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.FontUIResource;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.radar.IStartStop;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.help.HelpWindow;
import ru.dz.map_tracker.ui.help.WindowWithHelp;
import ru.dz.map_tracker.ui.url.resource.Handler;

/**
 * Static UI helpers: icons and images from the classpath, app icons and splash, fonts and
 * colours, the UI-thread helpers and type-name reflection.
 *
 * Icons named by file live in /icons/, icons named by label or id in /icons/label/ under the
 * stem given in {@link #LABEL_FILES}; each label icon is one image scaled to the requested size.
 */
public class UiHelpers {
	private static final Logger log = Logger.getLogger(UiHelpers.class.getName());

	private static final String ICONS = "/icons/";
	private static final String LABEL_ICONS = "/icons/label/";
	private static final String ANIMATIONS = "/animation/";
	private static final String APP_ICONS = "/icons/app/";
	private static final String SPLASH = "/splash.png";

	/** Instance to reach the UiDefaults getters from static code. */
	private static final UiDefaults defaults = new UiDefaults() {};

	/** Icon label (as shown in menus and tool bars) or icon id to file stem in /icons/label/. */
	private static final Map<String, String> LABEL_FILES = new HashMap<>();
	static {
		String [][] t = {
				{ "Стартовая позиция", "start-position" },
				{ "Отдалить", "zoom-out" },
				{ "Приблизить", "zoom-in" },
				{ "Фильтрация дубликатов целей", "kill-duplicates" },
				{ "Подавление БПЛА", "jam" },
				{ "Выключить подавление БПЛА", "jam-off" },
				{ "Автоматическое подавление БПЛА", "jam-auto" },
				{ "Подтвердить обнаружение", "ack-detection" },
				{ "Сопровождение цели", "follow-target" },
				{ "Отображение номеров целей", "target-ids" },
				{ "Отображение иконок объектов", "object-icons" },
				{ "РЛС Глобус", "radar-globus" },
				{ "Приоритет цели яркость", "target-brightness" },
				{ "Протокол ошибок", "error-log" },
				{ "Протокол ошибок без точки", "error-log-clean" },
				{ "Центрировать карту на объекте", "center-map" },
				{ "Тревога", "alarm" },
				{ "Включить радар", "radar-on" },
				{ "Остановить радар", "radar-stop" },
				{ "Панель управления радаром", "radar-control-panel" },
				{ "Переконфигурировать радар", "radar-reconfigure" },
				{ "Открыть отдельное окно", "open-window" },
				{ "Выделить цель как приоритетную", "target-critical" },
				{ "Выделить цель как ложную", "target-ignore" },
				{ "Передать цель в ПВО", "target-to-air-defence" },
				{ "Экспорт координат в CSV файл", "export-csv" },
				{ "Настроить фильтр", "setup-filter" },
				{ "Геоточка", "geo-point" },
				{ "Перемещаемая геоточка", "geo-point-movable" },
				{ "Выделенная геоточка", "geo-point-selected" },
				{ "Геозона выделенная", "geo-zone-selected" },
				{ "Геозона контур", "geo-zone-outline" },
				{ "Вертолет", "helicopter" },
				{ "БПЛА", "drone" },
				{ "Самолет", "plane" },
				{ "Крылатая ракета", "missile" },
				{ "Пульт управления БПЛА", "drone-remote-control" },
				{ "Птица", "bird" },
				{ "Ошибки", "errors" },
				{ "История", "history" },
				{ "События", "events" },
				{ "Информация", "information" },
				{ "Чат", "chat" },
				{ "Настройки", "settings" },
				{ "Сохранить настройки", "save-settings" },
				{ "Выход", "quit" },
				{ "Копировать координаты", "copy-coordinates" },
				{ "Вставить координаты", "paste-coordinates" },
				{ "Загрузить кэш", "load-cache" },
				{ "Добавить закладку", "add-bookmark" },
				{ "Удалить закладку", "remove-bookmark" },
				{ "Установить стартовую точку", "set-start-point" },
				{ "О программе", "about" },
				{ "Лицензия", "license" },
				{ "Открыть справочник", "help" },
				{ "Перейти на сайт ПМЦ Авангард", "site-1" },
				{ "Перейти на сайт ДЗ Системз", "site-2" },
				{ "Показать рекомендацию", "tip" },
				{ "Закрыть все окна", "close-all-windows" },
		};
		for( String [] e : t )
			LABEL_FILES.put(e[0], e[1]);
		// Icon ids used by the target tool bars are file stems themselves.
		for( String id : new String[] { "Ocubs0Z", "4rhzhh", "kskmkC6c2", "BBV8V1NzPl", "A1buaB", "7wzmva" } )
			LABEL_FILES.put(id, id);
	}

	private static final Map<String, BufferedImage> imageCache = Collections.synchronizedMap(new HashMap<>());

	// ============================== images and icons

	/**
	 * Reads a classpath image once; null (logged) when it is absent or unreadable.
	 */
	private static BufferedImage readImage(String path) {
		BufferedImage cached = imageCache.get(path);
		if( cached != null )
			return cached;

		URL url = UiHelpers.class.getResource(path);
		if( url == null ) {
			log.log(Level.WARNING, "No image " + path);
			return null;
		}
		try {
			BufferedImage img = ImageIO.read(url);
			if( img != null )
				imageCache.put(path, img);
			return img;
		} catch (IOException e) {
			log.log(Level.SEVERE, "Can't read image " + path, e);
			return null;
		}
	}

	private static BufferedImage blank(int size) {
		return new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
	}

	private static BufferedImage scaled(BufferedImage src, int size) {
		if( src.getWidth() == size && src.getHeight() == size )
			return src;
		BufferedImage out = blank(size);
		Graphics2D g = out.createGraphics();
		g.drawImage(src.getScaledInstance(size, size, Image.SCALE_SMOOTH), 0, 0, null);
		g.dispose();
		return out;
	}

	/**
	 * Icon from a file name in /icons/, e.g. "icons8-close-16.png"; null for a null name or a
	 * missing file.
	 */
	public static Icon getIcon(String fileName) {
		if( fileName == null )
			return null;
		BufferedImage img = readImage(ICONS + fileName);
		return img == null ? null : new ImageIcon(img);
	}

	/**
	 * Icon for a menu or tool bar label (or icon id) at the given size. Never null: an unknown
	 * label gives a blank icon of that size.
	 */
	public static Icon getIcon(String label, int size) {
		return new ImageIcon(getBufferedImage(label, size));
	}

	/**
	 * Unselected (grey) or selected (full colour) variant of a label icon.
	 */
	public static Icon getToggleIcon(String label, int size, boolean selected) {
		BufferedImage img = getBufferedImage(label, size);
		return new ImageIcon(selected ? img : GrayFilter.createDisabledImage(img));
	}

	public static Icon getGrayScaleIcon(String fileName) {
		BufferedImage img = readImage(ICONS + fileName);
		return img == null ? null : new ImageIcon(GrayFilter.createDisabledImage(img));
	}

	/**
	 * Label image scaled to size; never null.
	 */
	public static BufferedImage getBufferedImage(String label, int size) {
		String stem = LABEL_FILES.get(label);
		if( stem == null )
			log.log(Level.WARNING, "No icon for label " + label);
		BufferedImage img = stem == null ? null : readImage(LABEL_ICONS + stem + ".png");
		return img == null ? blank(size) : scaled(img, size);
	}

	/**
	 * Image from a file name in /icons/ (device map icons); null for a null name or a missing
	 * file.
	 */
	public static BufferedImage loadImage(String fileName) {
		if( fileName == null )
			return null;
		return readImage(ICONS + fileName);
	}

	/**
	 * Source frames of an animation: /animation/&lt;stem&gt;-0.png, -1.png ... as far as they go.
	 */
	public static List<Image> loadAnimation(String stem) {
		List<Image> out = new ArrayList<>();
		for( int i = 0; UiHelpers.class.getResource(ANIMATIONS + stem + "-" + i + ".png") != null; i++ )
			out.add(readImage(ANIMATIONS + stem + "-" + i + ".png"));
		if( out.isEmpty() )
			log.log(Level.SEVERE, "No animation " + stem);
		return out;
	}

	/**
	 * New transparent image of the same size as img.
	 */
	public static BufferedImage sameSize(Image img) {
		return new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
	}

	private static final int [] APP_ICON_SIZES = { 16, 32, 48, 64 };

	/**
	 * Application icon in several sizes, for setIconImages.
	 */
	public static List<Image> getMainAppIcon() {
		List<Image> out = new ArrayList<>();
		for( int size : APP_ICON_SIZES ) {
			BufferedImage img = readImage(APP_ICONS + "app-" + size + ".png");
			if( img != null )
				out.add(img);
		}
		return out;
	}

	public static Image getMainAppIcon80() {
		BufferedImage img = readImage(APP_ICONS + "app-80.png");
		return img == null ? blank(80) : img;
	}

	// ============================== fonts and colours

	public static Font getDefaultFilePanelFont() {
		return UiState.DEFAULT_FILE_PANEL_FONT != null ? UiState.DEFAULT_FILE_PANEL_FONT : UiState.monoFont;
	}

	public static Font getDefaultMenuFont() {
		return defaults.defaultMenuFont();
	}

	public static Color getBgSelected() {
		return defaults.getBgSelected();
	}

	/**
	 * Same colour with alpha in 0..1.
	 */
	public static Color SetAlpha(Color c, double alpha) {
		return new Color(c.getRed(), c.getGreen(), c.getBlue(), (int) Math.round(255 * alpha));
	}

	/**
	 * Pushes the UiState normal font to the look's font defaults (not for a custom look, whose
	 * theme sets them) and refreshes every open window.
	 */
	public static void reloadUiSettings() {
		runOnUiThreadNowOrAsync(() -> {
			Font f = UiState.get().normalFont;
			if( f != null && !GlobalState.get().isCustomLook() ) {
				FontUIResource uf = new FontUIResource(f);
				for( Object key : new ArrayList<>(UIManager.getLookAndFeelDefaults().keySet()) ) {
					if( key instanceof String && ((String) key).endsWith(".font") )
						UIManager.put(key, uf);
				}
			}
			for( Window w : Window.getWindows() ) {
				SwingUtilities.updateComponentTreeUI(w);
				w.repaint();
			}
		});
	}

	// ============================== UI thread

	public static void runOnUiThreadAsync(Runnable r) {
		SwingUtilities.invokeLater(r);
	}

	/**
	 * Runs r now on the UI thread, or waits until the UI thread has run it.
	 */
	public static void runOnUiThread(Runnable r) {
		if( SwingUtilities.isEventDispatchThread() ) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		} catch (java.lang.reflect.InvocationTargetException e) {
			ErrorLogDialog.addException(e.getCause());
		}
	}

	public static void runOnUiThreadNowOrAsync(Runnable r) {
		if( SwingUtilities.isEventDispatchThread() )
			r.run();
		else
			SwingUtilities.invokeLater(r);
	}

	// ============================== windows and components

	public static void centerControlLocationAbs(Window w) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		w.setLocation(Math.max(0, (screen.width - w.getWidth()) / 2), Math.max(0, (screen.height - w.getHeight()) / 2));
	}

	/**
	 * Components of class c inside container, searching inside children when nested.
	 */
	public static <T extends JComponent> List<T> getDescendantsOfType(Class<T> c, Container container, boolean nested) {
		List<T> out = new ArrayList<>();
		for( Component child : container.getComponents() ) {
			if( c.isInstance(child) )
				out.add(c.cast(child));
			if( nested && child instanceof Container )
				out.addAll(getDescendantsOfType(c, (Container) child, true));
		}
		return out;
	}

	// ============================== type names

	/**
	 * Result of c's public static String getInstanceTypeName(), or dflt when c has none.
	 */
	public static String getInstanceTypeName(Class<?> c, String dflt) {
		try {
			Method m = c.getMethod("getInstanceTypeName");
			if( Modifier.isStatic(m.getModifiers()) && m.getReturnType() == String.class ) {
				String name = (String) m.invoke(null);
				if( name != null )
					return name;
			}
		} catch (ReflectiveOperationException e) {
			// no such method: fall back
		}
		return dflt;
	}

	public static String getInstanceTypeNameOrClassName(Class<?> c) {
		return getInstanceTypeName(c, c.getSimpleName());
	}

	/**
	 * Device type name and device name, e.g. "РЛС Глобус Север".
	 */
	public static String getFullNameDevice(IStartStop d) {
		return getInstanceTypeNameOrClassName(d.getClass()) + " " + d.getName();
	}

	// ============================== browser and help

	public static void visitSite(String url) {
		if( !Desktop.isDesktopSupported() )
			return;
		try {
			Desktop.getDesktop().browse(new URI(url));
		} catch (Exception e) {
			ErrorLogDialog.addException(e);
		}
	}

	/**
	 * Opens the help viewer on w's help page, or on the index when w has none.
	 */
	public static void showHelp(Window w) {
		String page = (w instanceof WindowWithHelp) ? ((WindowWithHelp) w).getHelpFileName() : null;
		HelpWindow.showPage(page);
	}

	// ============================== start and splash

	private static boolean uiStarted = false;

	/**
	 * One-time UI initialisation: the resource: URL handler used by help pages.
	 */
	public static synchronized void startUI() {
		if( uiStarted )
			return;
		uiStarted = true;
		Handler.register();
	}

	private static JWindow splash;
	/** The splash closes itself after this time even if hideSplash is not called (frame rebuilds). */
	private static final int SPLASH_MAX_MS = 10000;

	public static void showSplash() {
		if( GraphicsEnvironment.isHeadless() )
			return;
		runOnUiThreadAsync(() -> {
			if( splash != null )
				return;
			BufferedImage img = readImage(SPLASH);
			if( img == null )
				return;
			JWindow w = new JWindow();
			w.add(new JLabel(new ImageIcon(img)));
			w.pack();
			centerControlLocationAbs(w);
			w.setVisible(true);
			splash = w;
			Timer t = new Timer(SPLASH_MAX_MS, e -> hideSplash());
			t.setRepeats(false);
			t.start();
		});
	}

	public static void toFrontSplash() {
		runOnUiThreadAsync(() -> {
			if( splash != null )
				splash.toFront();
		});
	}

	public static void hideSplash() {
		runOnUiThreadAsync(() -> {
			if( splash != null ) {
				splash.setVisible(false);
				splash.dispose();
				splash = null;
			}
		});
	}
}
