/*
 * Holds the application settings that are stored in the file named by defaultSaveName, and one
 * shared instance of them is reached through get(). load() replaces that instance with the stored
 * one, or with a new default instance when reading fails. It then moves entries from the per-type
 * radar lists into radars and calls apply(), which pushes the animate flag and a chat
 * configuration change to GlobalState. save() writes the current instance back to the same file.
 * The static DB parameter getters read the shared instance, so they reflect the last load.
 */
package ru.dz.map_tracker;

import java.awt.Color;
import java.net.InetAddress;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import ru.dz.map_tracker.api.open.AbstractApiParam;
import ru.dz.map_tracker.api.pojo.tag.TargetTagBlackWhiteListCrudItem;
import ru.dz.map_tracker.db.DbParameters;
import ru.dz.map_tracker.map.zone.GeoZones;
import ru.dz.map_tracker.pipe.simulator.AbstractSimulator;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.radar.globus.GlobusRadar;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;
import ru.dz.map_tracker.radar.snmp.SnmpDisplay;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.ipfilter.AbstractBlackWhiteList;
import ru.dz.map_tracker.util.ipfilter.IpAddressBlackWhiteListCrudItem;

/**
 * Настройки, которые сохраняются в файле.
 *
 */
public class SavedState extends AbstractSavedState {

    // Old per-type radar lists, merged into radars on load
    public List<CkbRadar> ckbRadarList = new ArrayList<>();
    public List<GlobusRadar> globusRadarList = new ArrayList<>();
    public List<StcRadar> stcRadarList = new ArrayList<>();

    // Radars and other info sources
    public List<AbstractRadar> radars = new ArrayList<>();
    public List<AbstractRadar> detectors = new ArrayList<>();
    public List<AdsbReceiver> adsbList = new ArrayList<>();

    public List<SnmpDisplay> snmpList = new ArrayList<>();
    public List<AbstractSimulator> simulatorList = new ArrayList<>();
    public List<IntegratorDevice> integratorList = new ArrayList<>();
    public List<AbstractApiParam> apiList = new ArrayList<>();

    public GeoZones zones = new GeoZones();

    public boolean showSplashScreen = true;
    public boolean maximizeOnStart = true;
    public boolean clockShowMsec = true;
    public boolean animate = false;
    public boolean enableSimulator = false;
    public boolean killDuplicates = true;
    public boolean zabbixj = true;
    public boolean showRadarArea = true;
    public boolean showTargetId = true;
    public boolean showTargetTail = true;
    public boolean showZoneLabel = false;
    public boolean showZoneMark = false;
    public boolean showMessageBar = true;

    public boolean loadAirports = false;

    /**
     * The first database defaults to a local PostgreSQL JDBC URL with an empty password, while the
     * second has no defaults at all. getDb1Parameters and getDb2Parameters pass these three
     * strings as they are.
     */
    public String db1UserName = "arierguard";
    public String db1Password = "";
    public String db1Connect = "jdbc:postgresql://127.0.0.1:5432/arierguard";
    public String db2UserName = "";
    public String db2Password = "";
    public String db2Connect = "";
    public boolean dbStore = true;
    public boolean dbStoreChat = false;

    public int jammerTargetStateTimout = 60;
    public int targetStateTimeout = 30;
    public int targetStateRelFactor = 10;

    public boolean sidebarThemeFontSize = true;
    public int sidebarFontSize = 12;

    public boolean enableReplicantServer = true;
    public boolean enableReplicantClient = false;
    public boolean enableReplicantClientAlerts = false;

    public int replicantServerPort = 5532;
    /**
     * Starts empty, so a fresh state lists no addresses until the user adds them or a saved file
     * provides them.
     */
    public List<IpAddressPort> replicantServerAddresses = new ArrayList<>();
    public boolean replicantServerSendTargets = true;
    public AbstractBlackWhiteList<IpAddressBlackWhiteListCrudItem> replicantAccessList = new AbstractBlackWhiteList<>() ;
    public AbstractBlackWhiteList<TargetTagBlackWhiteListCrudItem> targetTagsFilterList = new AbstractBlackWhiteList<>();

    public int zabbixPort = 10051;
    /**
     * Has no initializer, so it stays null until a value is set or loaded, unlike zabbixPort.
     */
    public InetAddress zabbixHost;

    public int chatPort = 5533;
    public String chatName = "безымянный";

    public String customLookName = "Default";

    public UserScriptSettings userScriptSettings = new UserScriptSettings();

    public boolean useRelevanceScript = false;

//## uiState

    /**
     * Цвет фона (панелей управления и пр.)
     */
    public Color bg = UiState.DEFAULT_BG;
    /**
     * Цвет фона (панелей) для выделенных объектов
     */
    public Color bgSelected = UiState.DEFAULT_BG_SELECTED;
    /**
     * Цвет переднего плана (текст и пр).
     */
    public Color fg = UiState.DEFAULT_FG;
    /**
     * Цвет переднего плана (текст и пр) для выделенных объектов.
     */
    public Color fgHighlited = UiState.DEFAULT_FG_HIGHLIGHTED;
    /**
     * Цвет индикатора работы
     */
    public Color fgRunning = UiState.DEFAULT_FG_RUNNING;
    /**
     * Цвет индикатора отказа
     */
    public Color fgFailed = UiState.DEFAULT_FG_FAILED;
    /**
     * Цвет затемненного текста или некоей информации более низкого уровня, чем обычный
     */
    public Color fgDim = UiState.DEFAULT_FG_DIM;
    /**
     * Цвет фона текстового поля
     */
    public Color bgText = UiState.DEFAULT_BG_TEXT;
    /**
     * Цвет текста в тексовом поле
     */
    public Color fgText = UiState.DEFAULT_FG_TEXT;
    /**
     * Цвет курсора в тектовом поле
     */
    public Color fgCaret = UiState.DEFAULT_FG_CARET;
    /**
     * Цвет текста в тексовом поле в режиме "выкл."
     */
    public Color fgTextInactive = UiState.DEFAULT_FG_INACTIVE;

//## endUiState

    public void apply() {
        // Each step is wrapped in its own ErrorLogDialog.logException call, and the animation flag
        // is applied before the chat is told the configuration changed.
        ErrorLogDialog.logException(()-> GlobalState.setAnimated(animate) );
        ErrorLogDialog.logException(()-> GlobalState.getChat().configChanged() );
    }

    /**
     * Reads the static instance, not this, so values loaded later are seen by later calls. Each
     * call builds a new DbParameters object.
     */
    public static DbParameters getDb1Parameters() {
        return new DbParameters(ss.db1Connect, ss.db1UserName, ss.db1Password);
    }
    public static DbParameters getDb2Parameters() {
        return new DbParameters(ss.db2Connect, ss.db2UserName, ss.db2Password);
    }


    /**
     * Replaced as a whole by load(), so a reference taken from get() before load() still points to
     * the old object.
     */
    private static SavedState ss = new SavedState();
    public static SavedState get() { return ss; }

    private final static String defaultSaveName = ".maptracker.state";

    public static void load() {
        Path fName = getDefaultFilePath(defaultSaveName);

        try {
            // The cast requires the file to hold a SavedState. A file holding any other type fails
            // here and falls into the default branch below.
            ss = (SavedState) AbstractSavedState.load(fName);
        } catch (Exception e) {
            // Any read or cast failure gives a state with all the defaults above. errorMessage
            // then reports the failing path.
            ss = new SavedState();
            errorMessage(fName, e);
        }

        // Join radar lists
        ss.radars.addAll(ss.ckbRadarList);
        ss.radars.addAll(ss.globusRadarList);
        ss.radars.addAll(ss.stcRadarList);
        // The lists are cleared after copying, so the next save writes them empty and a later load
        // cannot add the same radars to radars a second time.
        ss.ckbRadarList.clear();
        ss.globusRadarList.clear();
        ss.stcRadarList.clear();

        // Runs on both the loaded and the fallback state, so animation and chat always see the
        // settings that are now in effect.
        ss.apply();
    }

    public static void save() {
        Path fName = getDefaultFilePath(defaultSaveName);
        // Writes whatever instance get() returns at this moment, so changes must be made to that
        // object before this call.
        AbstractSavedState.save(fName, ss);
    }

}
