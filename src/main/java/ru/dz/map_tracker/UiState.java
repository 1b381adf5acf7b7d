/*
 * Holds the persisted layout of the main window: divider positions, the colour scheme and the
 * fonts, stored in their own file apart from SavedState. The static DEFAULT_* colours are fixed,
 * but the DEFAULT_* fonts stay null until loadFonts reads the bundled font files from /fonts/ and
 * registers them. load() therefore loads fonts first and only then reads the file, falling back to
 * a new instance on failure. resetColors and resetFonts restore the defaults and ask UiHelpers to
 * reload the UI.
 */
package ru.dz.map_tracker;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import ru.dz.map_tracker.ui.UiHelpers;

/**
 * TODO
 *  - LookAndFeel
 *  - цвета окошка ошибки
 */
public class UiState extends AbstractSavedState {

    /*** Размер нижней секции окна  */
    public int bottomPanelDividerLocation = 650;

    /*** Размер левой секции окна */
    public int leftPanelDividerLocation = 400;
    /*** Размер верхней секции левой секции окна */
    public int leftPanelTopDividerLocation = 400;
    /*** Размер нижней секции левой секции окна */
    public int leftPanelBottomDividerLocation = 400;
    /*** Размер секции окна задач и правой */
    public int rightPanelDividerLocation = 400;
    /*** Размер секции окна задач */
    public int rightPanelTopDividerLocation = 400;


//## editUiState

    /**
     * Цвет фона (панелей управления и пр.)
     */
    public Color bg = DEFAULT_BG;

    /**
     * Static fields are set before any instance exists, so the instance colour fields above always
     * start from these values.
     */
    public final static Color DEFAULT_BG = java.awt.Color.decode("#052F5F");

    /**
     * Цвет фона (панелей) для выделенных объектов
     */
    public Color bgSelected = DEFAULT_BG_SELECTED;
    public final static Color DEFAULT_BG_SELECTED = java.awt.Color.decode("#008080");

    /**
     * Цвет переднего плана (текст и пр).
     */
    public Color fg = DEFAULT_FG;
    public final static Color DEFAULT_FG = java.awt.Color.decode("#89DAFF");

    /**
     * Цвет переднего плана (текст и пр) для выделенных объектов.
     */
    public Color fgHighlited = DEFAULT_FG_HIGHLIGHTED;
    public final static Color DEFAULT_FG_HIGHLIGHTED = java.awt.Color.decode("#ffff00");

    /**
     * Цвет индикатора работы
     */
    public Color fgRunning = DEFAULT_FG_RUNNING;
    public final static Color DEFAULT_FG_RUNNING = java.awt.Color.green;

    /**
     * Цвет индикатора отказа
     */
    public Color fgFailed = DEFAULT_FG_FAILED;
    public final static Color DEFAULT_FG_FAILED = java.awt.Color.red;

    /**
     * Цвет затемненного текста или некоей информации более низкого уровня, чем обычный
     */
    public Color fgDim = DEFAULT_FG_DIM;
    public final static Color DEFAULT_FG_DIM = java.awt.Color.decode("#999900");

    /**
     * Цвет фона текстового поля
     */
    public Color bgText = DEFAULT_BG_TEXT;
    public final static Color DEFAULT_BG_TEXT = java.awt.Color.black;

    /**
     * Цвет текста в тексовом поле
     */
    public Color fgText = DEFAULT_FG_TEXT;
    public final static Color DEFAULT_FG_TEXT = java.awt.Color.yellow;

    /**
     * Цвет курсора в тектовом поле
     */
    public Color fgCaret = DEFAULT_FG_CARET;
    public final static Color DEFAULT_FG_CARET = java.awt.Color.yellow;

    /**
     * Цвет текста в тексовом поле в режиме "выкл."
     */
    public Color fgTextInactive = DEFAULT_FG_INACTIVE;
    public final static Color DEFAULT_FG_INACTIVE = java.awt.Color.lightGray;

    /**
     * Overwrites only the colours, not the divider sizes or fonts, then reloads UI settings so the
     * change is shown.
     */
    public void resetColors() {
        bg = DEFAULT_BG;
        bgSelected = DEFAULT_BG_SELECTED;

        fg = DEFAULT_FG;
        fgHighlited = DEFAULT_FG_HIGHLIGHTED;
        fgRunning = DEFAULT_FG_RUNNING;
        fgFailed = DEFAULT_FG_FAILED;
        fgDim = DEFAULT_FG_DIM;

        bgText = DEFAULT_BG_TEXT;
        fgText = DEFAULT_FG_TEXT;
        fgCaret = DEFAULT_FG_CARET;
        fgTextInactive = DEFAULT_FG_INACTIVE;

        UiHelpers.reloadUiSettings();
    }

    /**
     * This stays null until loadFonts runs. Any UiState built before then, including the initial
     * static instance, keeps null fonts until load() replaces it.
     */
    public static Font DEFAULT_NORMAL_FONT;
    public Font normalFont = DEFAULT_NORMAL_FONT;
    public static Font DEFAULT_FILE_PANEL_FONT;
    public Font filePanelFont = DEFAULT_FILE_PANEL_FONT;
    public static Font DEFAULT_CLOCK_FONT;
    public Font mapFont = DEFAULT_MAP_FONT;
    public Font clockFont = DEFAULT_CLOCK_FONT;
    public static Font DEFAULT_MAP_FONT;
    public static Font DEFAULT_HELP_FONT;
    public Font helpFont = DEFAULT_HELP_FONT;

//## endUiState

    public void resetFonts() {
        normalFont = DEFAULT_NORMAL_FONT;
        filePanelFont = DEFAULT_FILE_PANEL_FONT;
        mapFont = DEFAULT_MAP_FONT;
        clockFont = DEFAULT_CLOCK_FONT;
        helpFont = DEFAULT_HELP_FONT;
        UiHelpers.reloadUiSettings();
    }

    private static final String defaultSaveName = ".maptracker.ui";
    private static UiState ss = new UiState();

    public static UiState get() { return ss; }

    /**
     * Font failures are only logged, so the settings file is still read. Loading fonts first means
     * the fallback new UiState() picks up the fonts just derived.
     */
    public static void load() {
        try {
            loadFonts();
        } catch (FontFormatException | IOException e) {
            GlobalState.log.log(Level.SEVERE, "Load fonts", e);
        }

        Path fName = getDefaultFilePath(defaultSaveName);

        try {
            // Any failure, including a file holding another type, leaves a new UiState with
            // default colours and the fonts from loadFonts.
            ss = (UiState) AbstractSavedState.load(fName);
        } catch (Exception e) {
            ss = new UiState();
            errorMessage(fName, e);
        }
    }

    public static void save() {
        Path fName = getDefaultFilePath(defaultSaveName);
        AbstractSavedState.save(fName, ss);
    }

    /**
     * Fallback face returned by loadFont, so the defaults can still be derived when a bundled file
     * is missing.
     */
    public final static Font monoFont = new Font("Monospaced", Font.PLAIN, 18);

    /**
     * Keyed by font face name, so a later face with the same name overwrites an earlier one.
     */
    public static Map<String, Font> allFonts = new HashMap<>();

    public static void loadFonts() throws FontFormatException, IOException {
        GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();

        // The clock reuses the file-panel face at 30 points instead of 16. If the file fails, both
        // fall back to monoFont at these sizes.
        DEFAULT_FILE_PANEL_FONT = loadFont("JetBrainsMono-Medium.ttf", ge).deriveFont(16f);
        DEFAULT_CLOCK_FONT = DEFAULT_FILE_PANEL_FONT.deriveFont(30f);

        DEFAULT_HELP_FONT = loadFont("SofiaSansExtraCondensed-VariableFont_wght.ttf", ge).deriveFont(23f);
        DEFAULT_MAP_FONT = loadFont("SofiaSansSemiCondensed-VariableFont_wght.ttf", ge).deriveFont(18f);
        // Italic faces are only registered with the graphics environment and are not kept as
        // defaults.
        loadFont("SofiaSansSemiCondensed-Italic-VariableFont_wght.ttf", ge);

        DEFAULT_NORMAL_FONT = loadFont("SofiaSans-VariableFont_wght.ttf", ge).deriveFont(18f) ;
        loadFont("SofiaSans-Italic-VariableFont_wght.ttf", ge);

        loadFont("Roboto-Regular.ttf", ge);
        loadFont("Roboto-Bold.ttf", ge);
        loadFont("RobotoMono.ttf", ge);

        // Includes every font the environment knows, system fonts as well as the ones registered
        // above.
        for (Font f : ge.getAllFonts()) {
            allFonts.put(f.getFontName(), f);
        }
    }

    /**
     * Any failure, including a missing resource, is logged and returns monoFont, so the deriveFont
     * calls in loadFonts() still produce usable default fonts.
     */
    private static Font loadFont(String fontName, GraphicsEnvironment ge) throws FontFormatException, IOException {
        // Paths are absolute inside the classpath, so the files must sit in a top-level fonts
        // folder.
        try(InputStream rs = UiState.class.getResourceAsStream( "/fonts/" + fontName) ) {
            Font f = Font.createFont(Font.TRUETYPE_FONT, rs);
            ge.registerFont(f);
            GlobalState.log.log( Level.FINE, "Got font " + fontName );
            return f;
        }
        catch(Throwable e) {
            GlobalState.log.log( Level.SEVERE, "Load font " + fontName, e );
            return monoFont;
        }
    }



}
