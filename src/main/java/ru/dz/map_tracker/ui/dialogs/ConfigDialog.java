/*
 * Builds and runs a non-modal settings window for root users: the general, interface, colour,
 * font, brightness, network and script tabs bind their widgets through setter and getter lambdas
 * to the shared SavedState, MinorState and UiState objects, while the device, filter, zone,
 * simulator, integration and API tabs edit cloned working lists. The config widgets are handed
 * this dialog and fill its verifier, acceptor and reloader lists. On apply, doOperation runs the
 * verifiers and then the acceptors, stops the APIs, swaps the working lists into SavedState,
 * applies it, restarts replicants, devices and APIs, carries colours and theme over, logs one
 * ConfigChange event per changed tab, and finally runs the reloaders so every widget shows the
 * applied state.
 */
package ru.dz.map_tracker.ui.dialogs;

import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.plaf.basic.ComboPopup;

import ru.dz.map_tracker.AbstractSavedState;
import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.IpAddressPort;
import ru.dz.map_tracker.Main;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.SavedState;
import ru.dz.map_tracker.UiState;
import ru.dz.map_tracker.UserScriptSettings;
import ru.dz.map_tracker.api.open.AbstractApiParam;
import ru.dz.map_tracker.api.open.ApiManager;
import ru.dz.map_tracker.api.open.JsonTcpRecvApiParam;
import ru.dz.map_tracker.api.open.JsonTcpSendApiParam;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.tag.TargetTagBlackWhiteListCrudItem;
import ru.dz.map_tracker.map.zone.AbstractTriggerGeoZone;
import ru.dz.map_tracker.map.zone.GeoZone;
import ru.dz.map_tracker.map.zone.MultiClassGeoZonesCrudPanel;
import ru.dz.map_tracker.pipe.simulator.AbstractSimulator;
import ru.dz.map_tracker.pipe.simulator.CopterSimulator;
import ru.dz.map_tracker.pipe.simulator.DoubleHeliSimulator;
import ru.dz.map_tracker.pipe.simulator.HeliSimulator;
import ru.dz.map_tracker.pipe.simulator.PlaneSimulator;
import ru.dz.map_tracker.pipe.simulator.TrackFileCopterSimulator;
import ru.dz.map_tracker.radar.AbstractRadar;
import ru.dz.map_tracker.radar.DeviceManager;
import ru.dz.map_tracker.radar.ads_b.AdsbReceiver;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.radar.enot.EnotRadar;
import ru.dz.map_tracker.radar.finsung.detector.FinsungDetector;
import ru.dz.map_tracker.radar.finsung.jammer.FinsungJammer;
import ru.dz.map_tracker.radar.finsung.spoofer.FinsungSpoofer;
import ru.dz.map_tracker.radar.globus.GlobusRadar;
import ru.dz.map_tracker.radar.integrator.IntegratorDevice;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.radar.radiofit.PiroedJammer;
import ru.dz.map_tracker.radar.rubezh.detector.RubezhDetector;
import ru.dz.map_tracker.radar.serp.SerpBC;
import ru.dz.map_tracker.radar.snmp.SnmpDisplay;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.radar.vector.radar.VectorRadar;
import ru.dz.map_tracker.ui.AbstractDialog;
import ru.dz.map_tracker.ui.UiDefaults;
import ru.dz.map_tracker.ui.dialogs.crud.MultiClassCrudPanel;
import ru.dz.map_tracker.ui.widgets.config.ColorConfigBg;
import ru.dz.map_tracker.ui.widgets.config.ColorConfigFg;
import ru.dz.map_tracker.ui.widgets.config.FontConfig;
import ru.dz.map_tracker.ui.widgets.config.IConfigUiDefaults;
import ru.dz.map_tracker.ui.widgets.config.IpAddressConfig;
import ru.dz.map_tracker.ui.widgets.config.IpAddressPortConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleCheckboxConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleNumberConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleStringConfig;
import ru.dz.map_tracker.ui.widgets.config.SimpleTextConfig;
import ru.dz.map_tracker.util.GlobalUtil;
import ru.dz.map_tracker.util.Version;

/**
 * Диалог конфигурации системы
**/
public class ConfigDialog extends AbstractDialog implements UiDefaults, IConfigUiDefaults, IConfigDialog
{
    // ==============================================================
    // Attributes
    // ==============================================================
    private JLabel message;

    /** Были измнения в теме */
    private boolean wasThemeChanged = false;
    /** Были изменения размера шрифта */
    private boolean fontSizeChanged = false;

    /**
     * Theme name picked in the combo box; doOperation reads it only while wasThemeChanged is set,
     * so it stays null until the user picks a theme.
     */
    private String selectedTheme;

    /** Временные копии списков */
    List<AbstractRadar> tmpRadars = new ArrayList<>();
    /**
     * Each of these lists is filled with clones in the constructor and edited in place by its CRUD
     * tab; doOperation assigns the list object itself into SavedState, so the saved lists stay as
     * they were until apply gets past its checks.
     */
    List<AbstractRadar> tmpDetectors = new ArrayList<>();
    List<AdsbReceiver> tmpAdsbList = new ArrayList<>();
    List<TargetTagBlackWhiteListCrudItem> tmpTargetTagsFilterList = new ArrayList<>();
    List<SnmpDisplay> tmpSnmpList = new ArrayList<>();
    List<AbstractSimulator> tmpSimulatorList = new ArrayList<>();
    List<IntegratorDevice> tmpIntegratorList = new ArrayList<>();
    List<AbstractApiParam> tmpApiList = new ArrayList<>();
    List<AbstractTriggerGeoZone> tmpZones = new ArrayList<>();
    /**
     * Unlike the other working lists, filled by addAddressesPanel from the saved replicant
     * addresses rather than by cloning, and installed by the acceptor that method registers rather
     * than by the assignments in doOperation.
     */
    List<IpAddressPort> tmpReplicantServerAddresses = new ArrayList<>();
    /**
     * Clone of the saved airport zone, edited by the geo-zone tab next to tmpZones and set back
     * with setAirportZone on apply.
     */
    GeoZone tmpAirportZone;

    // ==============================================================
    // Constructors
    // ==============================================================

    public ConfigDialog(Frame mf)
    {
        super(mf, Version.getProgramName() + " - настройки");
        // Only a root user gets a built dialog: for anyone else the constructor ends here, before
        // any tab, button or sizing is set up and before setVisible, which matches the rule in
        // isEditable.
        if( ! GlobalState.get().access.isRoot() ) return;

        // Non-modal, so the rest of the application stays usable while settings are open;
        // doOperation hides the dialog itself.
        setModal(false);

        // Tabs, the message label and the buttons are stacked top to bottom in the content pane.
        BoxLayout bl = new BoxLayout( getContentPane(), BoxLayout.Y_AXIS );
        setLayout(bl);

        // Tabs built by the make...Panel methods come first, in this order; the CRUD tabs are
        // appended after the cloning step below.
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.TOP);
        tabbedPane.addTab("Общие",   makeGeneralPanel());
        tabbedPane.addTab("Интерфейс", makeInterfacePanel());

        // The colour and font tabs are left out when the custom look is on; several other tabs
        // switch their layout on the same flag.
        if( ! GlobalState.get().isCustomLook() )
            tabbedPane.addTab("Цвета", makeColorsPanel());

        if( ! GlobalState.get().isCustomLook() )
            tabbedPane.addTab("Шрифты", makeFontsPanel());

        tabbedPane.addTab("Яркость", makeRelevancePanel());
        tabbedPane.addTab("Сеть", makeReplicantPanel());
        tabbedPane.addTab("Скрипты", makeScriptsPanel());

        // Every saved list is cloned element by element so the CRUD tabs edit copies; if any clone
        // is refused, the exception is logged and the constructor stops before adding CRUD tabs,
        // the message label, the buttons, sizing or showing the dialog.
        try {
            for( AbstractRadar radar: SavedState.get().radars )
                tmpRadars.add((AbstractRadar)radar.clone() );

            for( AbstractRadar radar: SavedState.get().detectors )
                tmpDetectors.add((AbstractRadar)radar.clone() );

            for( AdsbReceiver adsbReceiver : SavedState.get().adsbList )
                tmpAdsbList.add((AdsbReceiver)adsbReceiver.clone() );

            for( TargetTagBlackWhiteListCrudItem item : SavedState.get().targetTagsFilterList.getList() )
                tmpTargetTagsFilterList.add((TargetTagBlackWhiteListCrudItem)item.clone() );

            for( SnmpDisplay item : SavedState.get().snmpList )
                tmpSnmpList.add((SnmpDisplay)item.clone() );

            for( AbstractSimulator item : SavedState.get().simulatorList )
                tmpSimulatorList.add((AbstractSimulator)item.clone() );

            for( IntegratorDevice item : SavedState.get().integratorList )
                tmpIntegratorList.add((IntegratorDevice)item.clone() );

            for( AbstractApiParam item : SavedState.get().apiList )
                tmpApiList.add((AbstractApiParam)item.clone() );

            // Trigger zones and the airport zone are cloned separately because the zone container
            // hands them out through separate getters and doOperation sets them back with separate
            // calls.
            for( AbstractTriggerGeoZone item: SavedState.get().zones.getZones() )
                tmpZones.add((AbstractTriggerGeoZone)item.clone() );

            tmpAirportZone = (GeoZone)SavedState.get().zones.getAirportZone().clone();
        }catch( CloneNotSupportedException e ) {
            ErrorLogDialog.addException(e);
            return;
        }

        // Each MultiClassCrudPanel takes one working list, the tab title and the item classes
        // listed after it, and addTab places it in the tabbed pane.
        new MultiClassCrudPanel<>( tmpRadars, "РЛС", CkbRadar.class, GlobusRadar.class, StcRadar.class, EnotRadar.class,
                KunRadar.class, VectorRadar.class)
                .addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpDetectors, "РЭП", Strizh.class, SerpBC.class,
                PiroedJammer.class, StcPhaetonDetector.class, StcSkySensor.class, FinsungJammer.class,
                FinsungDetector.class, FinsungSpoofer.class, RubezhDetector.class)
                .addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpAdsbList, AdsbReceiver.getInstanceTypeName(), AdsbReceiver.class )
                .addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpTargetTagsFilterList, "Фильтр целей", TargetTagBlackWhiteListCrudItem.class )
                .addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpSnmpList, "SNMP", SnmpDisplay.class )
                .addTab(tabbedPane);

        // Geo zones use their own panel type, which takes both the trigger-zone list and the
        // airport zone.
        new MultiClassGeoZonesCrudPanel( tmpZones, tmpAirportZone ).addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpSimulatorList, "Симуляторы", CopterSimulator.class, TrackFileCopterSimulator.class,
                PlaneSimulator.class, HeliSimulator.class, DoubleHeliSimulator.class )
                .addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpIntegratorList, "Интеграция", IntegratorDevice.class )
                .addTab(tabbedPane);

        new MultiClassCrudPanel<>( tmpApiList, "API", JsonTcpRecvApiParam.class, JsonTcpSendApiParam.class )
                .addTab(tabbedPane);

        // Put the JTabbedPane in a JPanel that doesn't try to be so big...
        JPanel parentPanel = new JPanel(new GridLayout(0, 1));
        parentPanel.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        parentPanel.add(tabbedPane);
        add(parentPanel);

        // Status line for setMessage; it starts empty and is left-aligned to match the other boxes
        // in the vertical layout.
        message = new JLabel("");
        message.setAlignmentX(Component.LEFT_ALIGNMENT);
        add( message );

        // The apply and cancel buttons come from AbstractDialog; only the apply caption is passed
        // in here.
        addDoCancelButtons( "Применить" );

        ((JPanel)getContentPane()).setBorder(
                BorderFactory.createEmptyBorder( 1, 1, 1, 1 ) );

        // Sizes are integer-divided before multiplying: on a 1920x1080 screen the custom look asks
        // for 1920/4*3 = 1440 by 1080/5*4 = 864, while the other branch asks for 1820 by 980.
        if( GlobalState.get().isCustomLook() )
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            setPreferredSize(new Dimension(screenSize.width / 4 * 3, screenSize.height / 5 * 4));
        }else
        {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            setPreferredSize(new Dimension(screenSize.width - 100, screenSize.height - 100));
        }

        // pack lays out at the preferred size set above, passing null centres the dialog on the
        // screen, and only then is it shown.
        pack();
        setLocationRelativeTo(null);
        setVisible(true);

    }

    // ==============================================================
    // Methods
    // ==============================================================

    /**
     * Панель шрифтов.
     * @return панель
    **/
    private JPanel makeFontsPanel()
    {
        // Each FontConfig writes its font into the shared UiState and reads the current one
        // through this dialog's font accessors, so font edits land in UiState, not in SavedState.
        JPanel tab = tabUi();
        final UiState us = UiState.get();

        new FontConfig(this, tab, "Пропорциональный шрифт", c -> us.normalFont = c, ()->normalFont() );
        new FontConfig(this, tab, "Шрифт панели файлов", c-> us.filePanelFont = c, ()->filePanelFont());
        new FontConfig(this, tab, "Шрифт на карте", c-> us.mapFont = c, ()->mapFont());
        new FontConfig(this, tab, "Шрифт часов тулбара", c-> us.clockFont = c, ()->clockFont());

        JButton reset = new JButton("Установить шрифты по умолчанию");
        reset.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Reset restores UiState's default fonts and then runs every reloader, so each widget on
        // every tab re-reads its value, not only the font rows.
        reset.addActionListener(e->{
            us.resetFonts();
            reload();
        });
        addVerticalSpacer(tab);
        tab.add(reset);
        tab.add(customVerticalStrut(400));

        return tab;
    }

    // ==============================================================
    // DialogWindow Interface
    // ==============================================================

    /**
     * Имя файла помощи
     * @return файла помощи
    **/
    public String getHelpFileName()
    {
        return "config.html";
    }

    @Override
    public void setMessage(String msg)
    {
        // message is created only after the cloning step in the constructor, so this works once
        // construction has got that far.
        message.setText(msg);
    }

    // ==============================================================
    // AbstractDialog Interface
    // ==============================================================

    /**
     * Операция запуска процесса при нажатии на кнопку на кнопке ОК
    **/
    @Override
    protected void doOperation()
    {
        // Hidden first, so the dialog is off screen while devices restart; it is not shown again
        // here, even when the checks fail.
        setVisible( false );

        // Snapshots of both state objects taken before any verifier or acceptor runs;
        // writeLogForChanges compares them with the live objects afterwards to decide which tabs
        // changed.
        SavedState oldState = (SavedState) AbstractSavedState.getSerializeState(SavedState.get());
        MinorState oldMinor = (MinorState) AbstractSavedState.getSerializeState(MinorState.get());

        boolean err = false;
        // The |= keeps every verifier running even after one fails: with results true, false, true
        // all three run and err ends true. Acceptors run only when no verifier failed, and
        // likewise each of them runs.
        for( BooleanSupplier verifier : verifiers )
            err |= !verifier.getAsBoolean();

        if( !err ) for( BooleanSupplier acceptor : acceptors )
            err |= !acceptor.getAsBoolean();

        // On any failure the working lists are not installed and nothing is restarted; only an
        // error entry is logged.
        if( err )
        {
            ErrorLogDialog.addError("Ошибка применения конфигурации");
            return;
        }

        // The running API items are those of the list replaced below, so they are stopped first.
        GlobalState.getApis().stopAll( false );
        GlobalState.getApis().waitForStopped();
        // The working list objects themselves become the saved lists; the target-tag filter and
        // the zones go through their containers' setters instead of field assignment.
        SavedState.get().radars = tmpRadars;
        SavedState.get().detectors = tmpDetectors;
        SavedState.get().adsbList = tmpAdsbList;
        SavedState.get().targetTagsFilterList.setList( tmpTargetTagsFilterList );
        SavedState.get().snmpList = tmpSnmpList;
        SavedState.get().simulatorList = tmpSimulatorList;
        SavedState.get().integratorList = tmpIntegratorList;
        SavedState.get().apiList = tmpApiList;
        SavedState.get().zones.setZones( tmpZones );
        SavedState.get().zones.setAirportZone( tmpAirportZone );

        // apply runs with the new lists already in place, and replicants are started only after
        // it.
        SavedState.get().apply();
        GlobalState.get().startReplicants();

        // restart devices
        DeviceManager devices = GlobalState.getDevices();
        ApiManager apis = GlobalState.getApis();
        // Devices reload from the new lists only after they have fully stopped, then start before
        // the APIs.
        devices.stopAll( false );
        devices.waitForStopped();

        devices.loadFromConfig();
        GlobalState.getMf().showInfoPanelOfRunningDevice();
        devices.startAll( false );
        apis.startAll( false );

        UiState ui = UiState.get();
        SavedState ss = SavedState.get();
        // Colour edits from the colours tab live in UiState; these eleven assignments copy them
        // into SavedState on every apply, whether or not a colour changed.
        ss.bg = ui.bg;
        ss.bgSelected = ui.bgSelected;
        ss.fg = ui.fg;
        ss.fgHighlited =  ui.fgHighlited;
        ss.fgRunning =  ui.fgRunning;
        ss.fgFailed =  ui.fgFailed;
        ss.fgDim =  ui.fgDim;
        ss.bgText =  ui.bgText;
        ss.fgText =  ui.fgText;
        ss.fgCaret =  ui.fgCaret;
        ss.fgTextInactive =  ui.fgTextInactive;
        // A theme pick takes effect only here: the name goes into MinorState, UiState is reloaded
        // and the UI updated, and the flag is cleared so a later apply without a new pick does not
        // reload again. If both flags are set, updateUI runs twice.
        if( wasThemeChanged )
        {
            MinorState.get().customLookName = selectedTheme;
            UiState.load();
            Main.updateUI(GlobalState.get());
            wasThemeChanged = false;
        }
        if( fontSizeChanged ) {
            Main.updateUI(GlobalState.get());
            fontSizeChanged = false;
        }

        // The status bar follows the showMessageBar setting; then changes are logged and every
        // reloader runs so the widgets show the applied state.
        GlobalState.getMf().showMessageBar( SavedState.get().showMessageBar );
        writeLogForChanges( oldState, oldMinor );
        reload();
    }

    /**
     * Compares the snapshots with the live state group by group, one group per tab, and writes one
     * ConfigChange event for each group that differs, named after that tab. Scalar fields compare
     * with ==, strings with equals, and the zabbix host with Objects.equals so a null host on
     * either side compares without throwing.
     */
    private void writeLogForChanges(SavedState oldState, MinorState oldMinor) {
        SavedState ss = SavedState.get();
        MinorState ms = MinorState.get();

        boolean equalsGeneral = oldState.enableSimulator == ss.enableSimulator &&
                oldState.killDuplicates == ss.killDuplicates &&
                oldState.loadAirports == ss.loadAirports &&
                oldState.jammerTargetStateTimout == ss.jammerTargetStateTimout &&
                oldState.targetStateTimeout == ss.targetStateTimeout &&
                oldState.targetStateRelFactor == ss.targetStateRelFactor &&

                oldMinor.deactivateAlarmTime == ms.deactivateAlarmTime &&
                oldMinor.sectorAlarmTime == ms.sectorAlarmTime &&

                oldState.db1UserName.equals(ss.db1UserName) &&
                oldState.db1Password.equals(ss.db1Password) &&
                oldState.db1Connect.equals(ss.db1Connect) &&

                oldState.db2UserName.equals(ss.db2UserName) &&
                oldState.db2Password.equals(ss.db2Password) &&
                oldState.db2Connect.equals(ss.db2Connect) &&

                oldMinor.autoSaveSetup == ms.autoSaveSetup;

        if( !equalsGeneral ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Общие").setMessage("Изменение настроек системы").buildAndWrite();
        }

        // customLookName is set in doOperation before this runs, so a theme pick shows up here as
        // an Interface event.
        boolean equalsInterface = oldState.showSplashScreen == ss.showSplashScreen &&
                oldMinor.showTipOfDay == ms.showTipOfDay &&
                oldState.maximizeOnStart == ss.maximizeOnStart &&
                oldState.clockShowMsec == ss.clockShowMsec &&
                oldState.animate == ss.animate &&
                oldState.showMessageBar == ss.showMessageBar &&
                oldState.showRadarArea == ss.showRadarArea &&
                oldState.showTargetId == ss.showTargetId &&
                oldState.showZoneLabel == ss.showZoneLabel &&
                oldState.showZoneMark == ss.showZoneMark &&
                oldState.showTargetTail == ss.showTargetTail &&
                oldMinor.displayMapTargetIcons == ms.displayMapTargetIcons &&
                oldMinor.displayMapDeviceIcons == ms.displayMapDeviceIcons &&
                oldMinor.displayTargetOnSector == ms.displayTargetOnSector &&
                oldMinor.displayTargetHeightDiagram == ms.displayTargetHeightDiagram &&
                oldMinor.animateRadarScanSector == ms.animateRadarScanSector &&
                oldMinor.useAlarmBeep == ms.useAlarmBeep &&
                oldMinor.useAlarmBorder == ms.useAlarmBorder &&
                oldMinor.customLookName.equals(ms.customLookName) &&
                oldState.sidebarThemeFontSize == ss.sidebarThemeFontSize &&
                oldState.sidebarFontSize == ss.sidebarFontSize;

        if( !equalsInterface ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Интерфейс").setMessage("Изменение настроек системы").buildAndWrite();
        }

        // Covers every field of the brightness tab, including the short-target suppression switch
        // and its threshold.
        boolean equalsBright = oldMinor.displayTraceOpacity == ms.displayTraceOpacity &&
                oldMinor.relevanceMinSpeed == ms.relevanceMinSpeed &&
                oldMinor.relevanceMaxSpeed == ms.relevanceMaxSpeed &&
                oldMinor.relevanceMinNPoint == ms.relevanceMinNPoint &&
                oldMinor.relevanceMaxNPoint == ms.relevanceMaxNPoint &&
                oldMinor.relevanceMinSize == ms.relevanceMinSize &&
                oldMinor.relevanceMaxSize == ms.relevanceMaxSize &&
                oldMinor.relevanceYoungTime == ms.relevanceYoungTime &&
                oldMinor.suppressMinSize == ms.suppressMinSize &&
                oldMinor.traceThickness == ms.traceThickness &&
                oldMinor.suppressShortTargets == ms.suppressShortTargets;

        if( !equalsBright ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Яркость").setMessage("Изменение настроек системы").buildAndWrite();
        }

        // Server addresses compare as sets, so reordering rows is not logged as a change: [A, B]
        // against [B, A] counts as equal, and so does [A, A] against [A].
        boolean equalsNet = oldState.enableReplicantServer == ss.enableReplicantServer &&
                oldState.replicantServerSendTargets == ss.replicantServerSendTargets &&
                oldState.dbStore == ss.dbStore &&
                oldState.dbStoreChat == ss.dbStoreChat &&
                oldState.replicantServerPort == ss.replicantServerPort &&
                oldState.enableReplicantClient == ss.enableReplicantClient &&
                oldState.enableReplicantClientAlerts == ss.enableReplicantClientAlerts &&
                new HashSet<>(oldState.replicantServerAddresses).equals(new HashSet<>(ss.replicantServerAddresses)) &&
                oldState.chatPort == ss.chatPort &&
                oldState.chatName.equals(ss.chatName) &&

                oldState.zabbixj == ss.zabbixj &&
                Objects.equals(oldState.zabbixHost, ss.zabbixHost) &&
                oldState.zabbixPort == ss.zabbixPort;

        if( !equalsNet ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Сеть").setMessage("Изменение настроек системы").buildAndWrite();
        }

        // Script settings compare as one object through UserScriptSettings.equals.
        boolean userScriptSettingsChanged = !oldState.userScriptSettings.equals(ss.userScriptSettings);
        if( userScriptSettingsChanged ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Скрипты").setMessage("Изменение настроек системы").buildAndWrite();
        }

        // Device, simulator, integration and API lists likewise compare as HashSets, relying on
        // their elements' equals and hashCode, so order and duplicates are ignored; the filter and
        // SNMP lists go through GlobalUtil.equalsCollections instead.
        if( !new HashSet<>(oldState.radars).equals(new HashSet<>(ss.radars)) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("РЛС").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !new HashSet<>(oldState.detectors).equals(new HashSet<>(ss.detectors)) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("РЭП").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !new HashSet<>(oldState.adsbList).equals(new HashSet<>(ss.adsbList)) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("ADS-B").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !GlobalUtil.equalsCollections(oldState.targetTagsFilterList.getList(), ss.targetTagsFilterList.getList()) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Фильтр целей").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !GlobalUtil.equalsCollections(oldState.snmpList, ss.snmpList) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("SNMP").setMessage("Изменение настроек системы").buildAndWrite();
        }
        // Zones count as changed when either the set of trigger zones or the airport zone differs.
        boolean equalsZones = new HashSet<>(oldState.zones.getZones()).equals(new HashSet<>(ss.zones.getZones())) &&
                oldState.zones.getAirportZone().equals( ss.zones.getAirportZone() );
        if( !equalsZones ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Геозоны").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !new HashSet<>(oldState.simulatorList).equals(new HashSet<>(ss.simulatorList)) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Симуляторы").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !new HashSet<>(oldState.integratorList).equals(new HashSet<>(ss.integratorList)) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("Интеграция").setMessage("Изменение настроек системы").buildAndWrite();
        }
        if( !new HashSet<>(oldState.apiList).equals(new HashSet<>(ss.apiList)) ) {
            TargetEvent.makeBuilder(EventType.ConfigChange).setObjectName("API").setMessage("Изменение настроек системы").buildAndWrite();
        }
    }

    /**
     * Runs the reloaders in the order they were registered, so each widget re-reads its value from
     * the state objects.
     */
    private void reload()
    {
        for( Runnable reloader : reloaders )
            reloader.run();
    }

    /**
     * These lists are filled by the config widgets through addVerifier, addAcceptor and
     * addReloader while the tabs are built. Instance fields are initialised before the constructor
     * body runs, so they exist for the panel builders even though they are declared down here.
     */
    private final List<BooleanSupplier> verifiers = new ArrayList<>();
    /**
     * An acceptor returns false to signal failure; doOperation runs acceptors only after every
     * verifier has passed.
     */
    private final List<BooleanSupplier> acceptors = new ArrayList<>();
    /**
     * Run at the end of apply and by both reset buttons.
     */
    private final List<Runnable> reloaders = new ArrayList<>();

    public void addVerifier( BooleanSupplier verifier )
    { verifiers.add( verifier ); }

    public void addAcceptor( BooleanSupplier acceptor )
    { acceptors.add( acceptor ); }

    public void addReloader( Runnable reloader )
    { reloaders.add( reloader ); }

    @Override
    public Window getWindow()
    {
        // The dialog serves as its own window for the IConfigDialog contract.
        return this;
    }

    /**
     * Orientation follows getIsHorizontalControls; left alignment keeps the box flush with its
     * siblings in the vertical tab layout.
     */
    final Box makeInner()
    {
        Box inner;
        if( getIsHorizontalControls() )
            inner = Box.createHorizontalBox();
        else
            inner = Box.createVerticalBox();
        inner.setAlignmentX( Component.LEFT_ALIGNMENT );
        return inner;
    }

    /**
     * Named section box whose orientation follows the same switch as makeInner, so a section's
     * controls run across or down consistently.
     */
    final Box makeSub( JPanel tab, String name )
    {
        Box sub;
        if( getIsHorizontalControls() ) {
            sub = makeNamedHorizontalBox(tab, name);
        } else {
            sub = makeNamedVerticalBox(tab, name);
        }
        return sub;
    }


    /**
     * Основая панель.
     * @return новая панель
    **/
    private JPanel makeGeneralPanel()
    {
        // Each control takes a setter and a getter lambda over the shared SavedState or MinorState
        // object; the trailing string names the checkbox component.
        JPanel tab = tabUi();
        tab.setName("TabPanel");
        SavedState ss = SavedState.get();
        MinorState ms = MinorState.get();

        /* Panels Block */
        Box inner, sub;

        // The targets section holds three inner boxes in turn: switches, hold times, alarm times.
        sub = makeNamedVerticalBox( tab, "Цели");
        inner = makeInner();
        addCheck( inner, "Включить симулятор целей", v->ss.enableSimulator = v, ()->ss.enableSimulator, "generalChecks" );
        addCheck( inner, "Удалять дубликаты целей", v->ss.killDuplicates = v, ()->ss.killDuplicates, "generalChecks" );
        addCheck( inner, "Загружать аэропорты", v->ss.loadAirports = v, ()->ss.loadAirports, "generalChecks" );
        sub.add(inner);

        inner = makeInner();
        // Hold times accept 0 to 120 seconds; the alarm times below accept 0 to 32767, and the
        // tooltip gives 0 as no time limit.
        addNumber( inner, "Удержание цели РЭП, сек",
                v->ss.jammerTargetStateTimout = v, ()->ss.jammerTargetStateTimout, 0, 120 );
        addNumber( inner, "Удержание старой цели, сек",
                v->ss.targetStateTimeout = v, ()->ss.targetStateTimeout, 0, 120 );
        addNumber( inner, "Коэффициент удержания релевантных целей, сек",
                v->ss.targetStateRelFactor = v, ()->ss.targetStateRelFactor, 0, 120 );
        sub.add(inner);

        inner = makeInner();
        var spinner = addNumber( inner,
                "Время работы тревоги, с", v->ms.deactivateAlarmTime = v, ()->ms.deactivateAlarmTime, 0, 32767 );
        spinner.setToolTipText("Время через которое тревога закончится, 0 - бессрочно");
        addNumber( inner, "Время отображения сектора обнаружения, с", v->ms.sectorAlarmTime =  v, ()->ms.sectorAlarmTime, 0, 32767 );
        sub.add(inner);

        // Each database block has user, password and connection string fields, each limited to 30
        // characters.
        sub = makeSub( tab, "База данных 1" );
        addString( sub, "Пользователь", v-> ss.db1UserName = v, ()->ss.db1UserName, 30 );
        addString( sub, "Пароль", v-> ss.db1Password = v, ()->ss.db1Password, 30 );
        addString( sub, "Строка связи", v-> ss.db1Connect = v, ()->ss.db1Connect, 30 );

        sub = makeSub( tab, "База данных 2" );
        addString( sub, "Пользователь", v-> ss.db2UserName = v, ()->ss.db2UserName, 30 );
        addString( sub, "Пароль", v-> ss.db2Password = v, ()->ss.db2Password, 30 );
        addString( sub, "Строка связи", v-> ss.db2Connect = v, ()->ss.db2Connect, 30 );

        sub = makeSub( tab, "Лицензия" );
        // The licence key is kept in MinorState, like the autosave switch below.
        addString( sub, "Лицензионный ключ", v-> ms.licenseKey = v, ()->ms.licenseKey, 30 );

        // Added straight to the tab, outside any section box.
        addCheck( tab, "Сохранять настройки при выходе", v-> ms.autoSaveSetup = v, ()->ms.autoSaveSetup, "generalCheckSave" );

        // bottom of page
        tab.add( Box.createVerticalGlue() );
        return tab;
    }


    /**
     * Панель интерфейса
     *
     * @return новая панель
     **/
    private JPanel makeInterfacePanel()
    {
        JPanel tab = tabUi();
        tab.setName("TabPanel");
        SavedState ss = SavedState.get();
        MinorState ms = MinorState.get();

        tab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        GridBagLayout gridbag = new GridBagLayout();
        tab.setLayout(gridbag);

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        c.anchor = GridBagConstraints.NORTH;
        c.weightx = 0.5;
        c.weighty = 1;
        c.gridx = 0;
        c.gridy = 0;
        // gridheight 0 equals GridBagConstraints.REMAINDER, so the parameters column at x 0 runs
        // down to the last row, past both right-hand sections, and weighty 1 lets it take the
        // spare height.
        c.gridheight = 0;

        Box sub, subBox;
        sub = makeNamedVerticalBox(tab, "Параметры", c);

        sub.add( defaultVerticalStrut() );
        addCheck(sub, "Показывать splash screen", v->ss.showSplashScreen = v, ()->ss.showSplashScreen, "generalCheckSave" );
        addCheck(sub, "Показывать рекомендации по таймеру", v->ms.showTipOfDay = v, ()->ms.showTipOfDay, "generalCheckSave" );
        sub.add( defaultVerticalStrut() );
        addCheck(sub, "Открывать программу на полный экран", v->ss.maximizeOnStart = v, ()->ss.maximizeOnStart, "generalCheckSave" );
        addCheck(sub, "Отображать миллисекунды в часах", v->ss.clockShowMsec = v, ()->ss.clockShowMsec, "generalCheckSave" );
        addCheck(sub, "Анимировать объекты на карте ", v->ss.animate = v, ()->ss.animate, "generalCheckSave" );
        addCheck(sub, "Отображать строку состояния ", v->ss.showMessageBar = v, ()->ss.showMessageBar, "generalCheckSave" );
        sub.add( defaultVerticalStrut() );
        addCheck(sub, "Показывать зону покрытия радара", v->ss.showRadarArea = v, ()->ss.showRadarArea, "generalCheckSave" );
        addCheck(sub, "Показывать номера целей на карте", v->ss.showTargetId = v, ()->ss.showTargetId, "generalCheckSave" );
        addCheck(sub, "Показывать название геозоны", v->ss.showZoneLabel = v, ()->ss.showZoneLabel, "generalCheckSave" );
        addCheck(sub, "Выделять цели внутри геозоны", v->ss.showZoneMark = v, ()->ss.showZoneMark, "generalCheckSave");
        addCheck(sub, "Показывать историю движения целей на карте", v->ss.showTargetTail = v, ()->ss.showTargetTail, "generalCheckSave");
        addCheck(sub, "Показывать пиктограммы целей на карте ", v->ms.displayMapTargetIcons = v, ()->ms.displayMapTargetIcons, "generalCheckSave");
        addCheck(sub, "Показывать пиктограммы устройств на карте ", v->ms.displayMapDeviceIcons = v, ()->ms.displayMapDeviceIcons, "generalCheckSave");
        addCheck(sub, "Показывать дополнительную пиктограмму в секторе обнаружения для устройств РЭР", v->ms.displayTargetOnSector = v, ()->ms.displayTargetOnSector, "generalCheckSave");
        sub.add( defaultVerticalStrut() );
        addCheck(sub, "Показывать график высоты цели ", v->ms.displayTargetHeightDiagram = v, ()->ms.displayTargetHeightDiagram, "generalCheckSave");
        addCheck(sub, "Анимировать сектор сканирования радаров", v->ms.animateRadarScanSector = v, ()->ms.animateRadarScanSector, "generalCheckSave");
        sub.add( defaultVerticalStrut() );
        addCheck(sub, "Звуковой сигнал при появлении тревоги", v->ms.useAlarmBeep = v, ()->ms.useAlarmBeep, "generalCheckSave");
        addCheck(sub, "Мигание рамки при появлении тревоги", v->ms.useAlarmBorder = v, ()->ms.useAlarmBorder, "generalCheckSave");



        /* Выбор темы Панель */
        c.weighty = 0;
        // The same constraints object is reused, so weighty and gridheight are reset before the
        // right column: theme goes to (1, 0), font to (1, 1).
        c.gridheight = 1;
        c.gridx = 1;
        sub = makeNamedVerticalBox(tab, "Выбор темы", c);
        sub.add( defaultVerticalStrut() );
        // The selector offers three theme names; its listener only records the pick in setTheme,
        // and the theme itself changes on apply.
        addComboPair(sub, "Тема", new String[]{"Default","Light", "Dark"}, event->setTheme(event) );
        sub.add( defaultVerticalStrut() );


        /* Шрифт Панель */
        c.gridx = 1;
        c.gridy = 1;
        sub = makeNamedVerticalBox(tab, "Шрифт", c);
        sub.add( defaultVerticalStrut() );
        subBox = Box.createVerticalBox();
        subBox.add(defaultVerticalStrut());
        Box inner = Box.createHorizontalBox();
        // The font setters raise fontSizeChanged only when the value differs: 12 to 12 leaves it
        // clear, 12 to 14 sets it, and doOperation then runs updateUI and clears it.
        addCheck(inner, "Использовать настройки темы", v->{
            if(ss.sidebarThemeFontSize != v) fontSizeChanged = true;
            ss.sidebarThemeFontSize = v;
        }, ()->ss.sidebarThemeFontSize, "generalCheckSave");
        inner.add(Box.createHorizontalGlue());
        subBox.add(inner);
        // The sidebar size field accepts 5 to 20.
        addNumber( subBox, "Размер шрифта на сайдбарах главного окна", v->{
            if(ss.sidebarFontSize != v) fontSizeChanged = true;
            ss.sidebarFontSize = v;
        }, ()->ss.sidebarFontSize, 5, 20 );
        sub.add(subBox);

        sub.add( defaultVerticalStrut() );


        // filler
        tab.add( Box.createVerticalGlue() );
        return tab;
    }

    /**
     * Called for each action event of the theme combo; it records the selected name and marks the
     * theme changed, leaving the switch to doOperation. addComboPair selects the current theme
     * before attaching the listener, so building the tab does not call this.
     */
    private void setTheme(ActionEvent event)
    {
        wasThemeChanged = true;
        @SuppressWarnings("unchecked")
        JComboBox<String> combo = (JComboBox<String>)event.getSource();
        selectedTheme = (String) combo.getSelectedItem();
    }

    /**
     * Панель цветов.
     * @return новая панель
    **/
    private JPanel makeColorsPanel()
    {
        // Colour widgets write into UiState, which doOperation later copies into SavedState. The
        // last argument of each is the paired colour's value as read while the tab is built, such
        // as the text colour for the background row.
        JPanel tab = tabUi();
        final UiState us = UiState.get();
        Box sub;

        sub = makeNamedVerticalBox( tab, "Основные" );
        new ColorConfigBg( this, sub, "Основной цвет фона", v->us.bg = v, ()->us.bg, us.fg );
        new ColorConfigFg( this, sub, "Основной цвет текста", v->us.fg = v, ()->us.fg, us.bg );
        new ColorConfigBg( this, sub, "Цвет фона выделенного элемента", v->us.bgSelected = v, ()->us.bgSelected, us.fgHighlited );
        new ColorConfigFg( this, sub, "Цвет текста выделенного элемента", v->us.fgHighlited = v, ()->us.fgHighlited, us.bgSelected );

        sub = makeNamedVerticalBox( tab, "Специальные" );
        new ColorConfigFg( this, sub, "Цвет текста аварийный", v->us.fgFailed = v, ()->us.fgFailed, us.bg );
        new ColorConfigFg( this, sub, "Цвет текста активный" , v->us.fgRunning = v, ()->us.fgRunning, us.bg );
        new ColorConfigFg( this, sub, "Цвет текста блеклый", v->us.fgDim = v, ()->us.fgDim, us.bg );

        sub = makeNamedVerticalBox( tab, "Поле ввода" );
        new ColorConfigBg( this, sub, "Цвет фона поля ввода", v-> us.bgText = v, ()->us.bgText, us.fgText );
        new ColorConfigFg( this, sub, "Цвет текста поля ввода", v-> us.fgText = v, ()->us.fgText, us.bgText );
        new ColorConfigFg( this, sub, "Цвет курсора поля ввода", v-> us.fgCaret = v, ()->us.fgCaret, us.bgText );
        new ColorConfigFg( this, sub, "Цвет текста поля ввода пассивный", v-> us.fgTextInactive = v, ()->us.fgTextInactive, us.bgText );

        addVerticalSpacer(tab);

        JButton reset = new JButton("Установить цвета по умолчанию");
        reset.setAlignmentX(Component.LEFT_ALIGNMENT);
        // Reset restores UiState's default colours and runs every reloader so the colour rows show
        // them.
        reset.addActionListener(e->{
            us.resetColors();
            reload();
        });
        tab.add(reset);

        return tab;
    }

    private JPanel makeReplicantPanel()
    {
        // Under the custom look the layout is a two-column grid: server (0, 0), client (1, 0),
        // chat (0, 1), statistics (1, 1), filler at (0, 2); otherwise one column with the same
        // sections in rows 0 to 3 and the filler in row 4.
        SavedState ss = SavedState.get();
        JPanel tab = tabUi();
        tab.setName("TabPanel");

        tab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        GridBagLayout gridbag = new GridBagLayout();
        tab.setLayout(gridbag);

        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        // Server Panel
        c.weightx = 0.5;
        c.gridx = 0;
        c.gridy = 0;

        Box sub, subBox;
        sub = makeNamedVerticalBox(tab, "Репликант сервер", c);
        subBox = Box.createVerticalBox();
        subBox.add( defaultVerticalStrut() );

        Box b1 = Box.createHorizontalBox();
        addCheck(b1, "Включить сервер репликации", v -> ss.enableReplicantServer = v, () -> ss.enableReplicantServer, "generalCheckSave");
        b1.add(Box.createHorizontalGlue());
        subBox.add(b1);

        Box b2 = Box.createHorizontalBox();
        addCheck(b2, "Транслировать координаты целей", v -> ss.replicantServerSendTargets = v, () -> ss.replicantServerSendTargets, "generalCheckSave");
        b2.add(Box.createHorizontalGlue());
        subBox.add(b2);

        Box db1 = Box.createHorizontalBox();
        addCheck(db1, "Сохранять координаты целей в БД", v -> ss.dbStore = v, () -> ss.dbStore, "generalCheckSave");
        db1.add(Box.createHorizontalGlue());
        subBox.add(db1);

        Box db2 = Box.createHorizontalBox();
        addCheck(db2, "Сохранять сообщения (чат) в БД", v -> ss.dbStoreChat = v, () -> ss.dbStoreChat, "generalCheckSave");
        db2.add(Box.createHorizontalGlue());
        subBox.add(db2);

        // Server port range is 1024 to 32767, the same as the chat port below.
        addNumber(subBox, "Номер порта сервера", v -> ss.replicantServerPort = v, () -> ss.replicantServerPort, 1024, 32767);
        sub.add(subBox);

        // Client Panel
        if(GlobalState.get().isCustomLook())
        {
            c.gridx = 1;
            c.gridy = 0;
        }
        else
        {
            c.gridx = 0;
            c.gridy = 1;
        }

        sub = makeNamedVerticalBox(tab, "Репликант клиент", c);

        Box subBox1 = null;
        if(GlobalState.get().isCustomLook())
        {
            subBox1 = Box.createVerticalBox();
        }
        else
        {
            subBox1 = Box.createHorizontalBox();
        }

        Box b3 = Box.createHorizontalBox();
        Box cbBox = Box.createVerticalBox();

        addCheck(cbBox, "Включить клиент репликации", v -> ss.enableReplicantClient = v, () -> ss.enableReplicantClient, "generalCheckSave");
        addCheck(cbBox, "Тревога при срабатывании от РЭР", v -> ss.enableReplicantClientAlerts = v, () -> ss.enableReplicantClientAlerts, "generalCheckSave");
        b3.add(cbBox);
        b3.add(Box.createHorizontalGlue());
        subBox1.add(b3);

        // Without the custom look a rigid area half the screen wide sits before the addresses, 960
        // by 20 pixels on a 1920-wide screen.
        if(!GlobalState.get().isCustomLook()) subBox1.add(Box.createRigidArea(new Dimension(Toolkit.getDefaultToolkit().getScreenSize().width / 2, 20)));

        // Besides building the address rows, this registers the acceptor that installs the edited
        // addresses.
        addAddressesPanel(ss, subBox1);

        sub.add(subBox1);

        if(GlobalState.get().isCustomLook())
        {
            c.gridx = 0;
            c.gridy = 1;
        } else
        {
            c.gridx = 0;
            c.gridy = 2;
        }

        sub = makeNamedVerticalBox(tab, "Чат", c);
        Box subBox2 = null;
        if(GlobalState.get().isCustomLook())
        {
            subBox2 = Box.createHorizontalBox();
        }
        else
        {
            subBox2 = Box.createVerticalBox();
        }
        subBox2.add( defaultVerticalStrut() );
        addNumber( subBox2, "Номер порта", v->ss.chatPort = v , ()->ss.chatPort,1024, 32767 )
                .setToolTipText("Чат использует настройки репликанта для хоста и режима клиент/сервер");
        addString( subBox2, "Имя в чате", v->ss.chatName = v , ()->ss.chatName, 30 );
        sub.add(subBox2);

        // Status Panel
        if(GlobalState.get().isCustomLook())
        {
            c.gridx = 1;
            c.gridy = 1;
        } else
        {
            c.gridx = 0;
            c.gridy = 3;
        }

        sub = makeNamedVerticalBox(tab, "Статистика", c);
        subBox = Box.createVerticalBox();
        subBox.add( defaultVerticalStrut() );

        Box b4 = Box.createHorizontalBox();
        addCheck( b4, "Использовать zabbixj", v->ss.zabbixj = v, ()-> ss.zabbixj, "generalCheckSave" );
        b4.add(Box.createHorizontalGlue());
        subBox.add(b4);

        // One widget edits both the zabbix host and port through separate setter and getter pairs.
        new IpAddressPortConfig( this, subBox, "Хост сервера Zabbix",
                v-> ss.zabbixHost = v, ()-> ss.zabbixHost, v-> ss.zabbixPort = v, ()-> ss.zabbixPort );

        sub.add( subBox );

        if(GlobalState.get().isCustomLook())
        {
            c.gridx = 0;
            c.gridy = 2;
            c.weighty = 1;
        } else
        {
            c.gridx = 0;
            c.gridy = 4;
            c.weighty = 1;
        }
        // An empty panel with weighty 1 takes the spare height so the sections stay at the top.
        tab.add( new JPanel(), c );

        return tab;
    }

    private void addAddressesPanel( SavedState ss, Box sub )
    {
        // addAll appends, so the working list is expected to be empty here; the panel is built
        // once, from the constructor.
        tmpReplicantServerAddresses.addAll( ss.replicantServerAddresses );
        // The rows edit this copy; applying swaps it in by reference, so Cancel leaves the saved list as it was.
        addAcceptor( () -> { ss.replicantServerAddresses = tmpReplicantServerAddresses; return true; } );

        JPanel controlsPanel = new JPanel();
        controlsPanel.setName("LabelPanel");
        GridBagLayout gridbag = new GridBagLayout();
        controlsPanel.setLayout(gridbag);

        GridBagConstraints c1 = new GridBagConstraints();
        c1.fill = GridBagConstraints.HORIZONTAL;
        c1.weightx = 0.5;

        c1.gridx = 0;
        c1.gridy = 0;

        JPanel addressesPanel = new JPanel();
        addressesPanel.setBorder(bgBorder(1));
        addressesPanel.setName("LabelPanel");
        addressesPanel.setLayout(new GridLayout(0, 1));

        JScrollPane scrollPane = new JScrollPane(addressesPanel);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The scroll pane's minimum height is 200 under the custom look and 150 otherwise.
        if(GlobalState.get().isCustomLook())
            scrollPane.setMinimumSize(new Dimension(scrollPane.getWidth(), 200));
        else scrollPane.setMinimumSize(new Dimension(scrollPane.getWidth(), 150));

        Box horizontalBox = Box.createHorizontalBox();

        horizontalBox.add(scrollPane);

        JButton addServer = new JButton("Добавить сервер");

        // Adding a server appends a default entry, builds a removable row for the new last index,
        // then packs the dialog so it can grow to fit.
        addServer.addActionListener( action -> {

            addDefaultIpAddressPort( ss );
            addIpAddressConfig( ss, addressesPanel, tmpReplicantServerAddresses.size() - 1 );

            horizontalBox.revalidate();
            horizontalBox.repaint();
            pack();
        });

        // Row 0 is bound by index, so an empty list first gets a default entry; that row reads and
        // writes slot 0 directly and has no remove button.
        if(tmpReplicantServerAddresses.isEmpty()) addDefaultIpAddressPort(ss);

        // the first address has no remove button
        new IpAddressPortConfig(
                this, addressesPanel, "",
                v-> tmpReplicantServerAddresses.set(0, v),
                ()->tmpReplicantServerAddresses.get(0)
        );

        // Rows from index 1 on are built with remove buttons and each tracks its own entry.
        for( int i = 1; i < tmpReplicantServerAddresses.size(); i++ )
            addIpAddressConfig( ss, addressesPanel, i );

        controlsPanel.add( makeHorizontalBox( addServer, "Адреса подключенных серверов", 0, "LabelPanel" ), c1 );

        c1.fill = GridBagConstraints.BOTH;
        c1.weightx = 0.5;
        c1.weighty = 0.5;
        c1.gridx = 0;
        c1.gridy = 1;
        controlsPanel.add(horizontalBox, c1);

        sub.add(controlsPanel);
    }

    /**
     * The default entry is this host's address with the server port currently held in SavedState;
     * if the local host cannot be resolved, nothing is added.
     */
    private void addDefaultIpAddressPort( SavedState ss )
    {
        try
        {
            tmpReplicantServerAddresses.add(
                    new IpAddressPort(
                            InetAddress.getLocalHost(),
                            ss.replicantServerPort
                    )
            );
        }catch( UnknownHostException e ){ }
    }

    /**
     * The row holds its own list entry and replaces that entry wherever it now is, so removing an
     * earlier row does not shift it; a removed row writes nothing.
     */
    private void addIpAddressConfig( SavedState ss, JPanel addressesPanel, int index )
    {
        JButton action = new JButton("-");
        // A one-element array so the lambdas can replace the held entry. Matching uses ==, so two
        // rows with equal addresses stay apart: with entries X and an equal copy X', removing the
        // X' row drops only X'.
        IpAddressPort[] entry = { tmpReplicantServerAddresses.get(index) };

        var ipAddressPortConfig = new IpAddressPortConfig(
                this, addressesPanel, "",
                v->{ tmpReplicantServerAddresses.replaceAll(a -> a == entry[0] ? v : a); entry[0] = v; },
                ()->entry[0],
                action
        );

        // Removing a row takes its component off the panel and its entry out of the working list,
        // then relays out and repaints the panel.
        action.addActionListener( actionEvent -> {

            addressesPanel.remove( ipAddressPortConfig.getComponent() );
            tmpReplicantServerAddresses.removeIf( addressPort -> addressPort == entry[0] );

            addressesPanel.revalidate();
            addressesPanel.repaint();

        } );
    }

    private JPanel makeRelevancePanel()
    {
        MinorState ms = MinorState.get();

        JPanel tab = tabUi();
        tab.setName("TabPanel");

        tab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        GridBagLayout gridbag = new GridBagLayout();
        tab.setLayout(gridbag);

        // Common Panel
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.5;

        Box sub, subBox;
        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets( 10, 0, 10, 0 );
        // The top checkbox gets 10-pixel insets above and below; they are reset to zero for the
        // sections that follow.
        addCheck( tab, "Управлять яркостью маршрута", v->ms.displayTraceOpacity = v,
                ()->ms.displayTraceOpacity, "generalCheckSave", c )
                .setToolTipText("Маршруты менее значимых целей будут менее заметны на карте");
        c.gridx = 0;
        c.gridy = 1;
        c.insets = new Insets( 0, 0, 0, 0 );
        sub = makeNamedVerticalBox( tab, "Скорость", c );
        subBox = Box.createVerticalBox();
        subBox.add( defaultVerticalStrut() );

        addNumber( subBox, "Скорость мин, м/с", v->ms.relevanceMinSpeed = v, ()->ms.relevanceMinSpeed,0, 32767 )
            .setToolTipText("При этой скорости и ниже цель будет считаться незначимой");
        addNumber( subBox, "Скорость макс, м/с", v->ms.relevanceMaxSpeed = v, ()->ms.relevanceMaxSpeed, 0, 32767 )
            .setToolTipText("При этой скорости и выше цель будет считаться значимой");
        sub.add(subBox);

        // Under the custom look the speed, points and size sections sit side by side in row 1, the
        // target section spans all three columns in row 2, and the width goes back to one column
        // for the checkbox; otherwise every block takes its own row, 0 to 6.
        if( GlobalState.get().isCustomLook() )
        {
            c.gridx = 1;
            c.gridy = 1;
        }
        else
        {
            c.gridx = 0;
            c.gridy = 2;
        }
        sub = makeNamedVerticalBox( tab, "Количество точек", c );
        subBox = Box.createVerticalBox();
        subBox.add( defaultVerticalStrut() );

        addNumber( subBox, "Кол-во точек мин", v->ms.relevanceMinNPoint = v, ()->ms.relevanceMinNPoint, 0, 32767 )
                .setToolTipText("Если точек столько или меньше цель будет считаться незначимой");
        addNumber( subBox, "Кол-во точек макс", v->ms.relevanceMaxNPoint = v, ()->ms.relevanceMaxNPoint, 0, 32767 )
                .setToolTipText("Если точек столько или больше цель будет считаться значимой");
        sub.add(subBox);

        if( GlobalState.get().isCustomLook() )
        {
            c.gridx = 2;
            c.gridy = 1;
        }
        else
        {
            c.gridx = 0;
            c.gridy = 3;
        }

        sub = makeNamedVerticalBox( tab, "Размер", c );
        subBox = Box.createVerticalBox();
        subBox.add( defaultVerticalStrut() );

        addNumber( subBox, "Размер мин", v->ms.relevanceMinSize = v, ()->ms.relevanceMinSize, 0, 32767 )
                .setToolTipText("Цель этого размера и меньше будет считаться незначимой");
        addNumber( subBox, "Размер макс", v->ms.relevanceMaxSize = v, ()->ms.relevanceMaxSize, 0, 32767 )
                .setToolTipText("Цель этого размера и больше будет считаться значимой");
        sub.add(subBox);

        if( GlobalState.get().isCustomLook() )
        {
            c.gridx = 0;
            c.gridy = 2;
            c.gridwidth = 3;
        }
        else
        {
            c.gridx = 0;
            c.gridy = 4;
        }

        sub = makeNamedVerticalBox( tab, "Цель", c );
        if( GlobalState.get().isCustomLook() )
            subBox = Box.createHorizontalBox();
        else
            subBox = Box.createVerticalBox();
        subBox.add( defaultVerticalStrut() );

        addNumber( subBox, "Молодая цель до, сек", v->ms.relevanceYoungTime = v, ()->ms.relevanceYoungTime, 0, 32767 )
                .setToolTipText("Цель, которая живет столько секунд и меньше будет считаться более значимой");

        // The suppression threshold is editable only while short-target suppression is on; the
        // field is built before the checkbox below because that checkbox's setter toggles it.
        JFormattedTextField suppLen = addNumber( subBox, "Подавлять цели короче чем", v->ms.suppressMinSize = v, ()->ms.suppressMinSize, 0, 32767 );
        suppLen.setToolTipText("Цель, у которой меньше точек будет полностью подавлена. После увеличения числа точек она появится.");
        suppLen.setEditable( ms.suppressShortTargets );

        addNumber( subBox, "Толщина отображаемой трассы", v->ms.traceThickness = v, ()->ms.traceThickness, 0, 32767 );
        sub.add(subBox);

        if( GlobalState.get().isCustomLook() )
        {
            c.gridx = 0;
            c.gridy = 3;
            c.gridwidth = 1;
            c.insets = new Insets( 10, 0, 10, 0 );
        }
        else
        {
            c.gridx = 0;
            c.gridy = 5;
        }

        // Unlike the other checks, this setter also flips the threshold field's editability at
        // once.
        addCheck( tab, "Подавлять короткие цели", v->{ms.suppressShortTargets = v;
            suppLen.setEditable( ms.suppressShortTargets );},
                    ()->ms.suppressShortTargets, "generalCheckSave", c );

        if( GlobalState.get().isCustomLook() )
        {
            c.gridx = 0;
            c.gridy = 4;
            c.weighty = 1;
        }
        else
        {
            c.gridx = 0;
            c.gridy = 6;
            c.weighty = 1;
        }
        // filler
        tab.add( new JPanel(), c );

        return tab;
    }


    private JPanel makeScriptsPanel()
    {
        // uss is the settings object held in SavedState itself, so its setters change saved state
        // directly.
        final UserScriptSettings uss = SavedState.get().userScriptSettings;

        JPanel tab = tabUi();
        tab.setName("TabPanel");
        tab.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);

        GridBagLayout gridbag = new GridBagLayout();
        tab.setLayout(gridbag);

        // Common Panel
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 0.5;
        c.weighty = 0;

        c.gridx = 0;
        c.gridy = 0;
        c.insets = new Insets( 10, 0, 10, 0 );

        Box subBox = Box.createHorizontalBox();
        Box b1 = Box.createVerticalBox();
        subBox.add(b1);
        addCheck(b1, "Использовать скрипты", uss::setUseScripts, uss::isUseScripts, "generalCheckSave", c)
                .setToolTipText("Указанные ниже groovy скрипты будут влиять на поведение системы");
        addCheck(b1, "Отображать информацию для отладки в окне слежения за целью", uss::setDebugInfoInTargetWindowDisplay, uss::isDebugInfoInTargetWindowDisplay, "generalCheckSave", c);
        addCheck(b1, "Управлять яркостью через скрипт", uss::setUseRelevanceScript, uss::isUseRelevanceScript, "generalCheckSave", c)
                .setToolTipText("Указанные ниже groovy скрипты будут влиять на поведение системы через переменную relevance");

        Box b2 = Box.createVerticalBox();
        subBox.add(b2);
        addCheck(b2, "Отображать окантовку трассы цели", uss::setTargetTailRimDisplay, uss::isTargetTailRimDisplay, "generalCheckSave", c);

        Box rimSizeHorizBox = Box.createHorizontalBox();
        rimSizeHorizBox.add( new JLabel("Толщина окантовки") );

        // The slider runs from 2 to 5 and starts at the stored rim size, which must lie in that
        // range because JSlider rejects an initial value outside it. Each move calls the setter
        // straight away, without waiting for apply.
        JSlider rimSizeSlider = new JSlider(JSlider.HORIZONTAL, 2, 5, uss.getTargetTailRimSize());
        rimSizeSlider.addChangeListener(e -> uss.setTargetTailRimSize(rimSizeSlider.getValue()));
        rimSizeHorizBox.add(rimSizeSlider);
        b2.add(rimSizeHorizBox);

        addCheck(b2, "Отображать АвтоТеги на карте", uss::setAutoTagOnMapDisplay, uss::isAutoTagOnMapDisplay, "generalCheckSave", c);

        tab.add(subBox);


        c.gridx = 0;
        c.gridy = 1;
        // The script editor and the error box share height equally, both with weighty 50.
        c.weighty = 50;
        c.insets = new Insets( 0, 0, 0, 0 );
        Box sub = makeNamedVerticalBox( tab, "Цель", c );

        new SimpleTextConfig(this, sub, "Отображение цели", uss::setMainUserScriptSource, uss::getMainUserScriptSource, "groovy скрипт", 10);

        // The error box appears only when the last script error is non-null and not blank; it
        // shows the text as it was when the tab was built.
        if( uss.getMainUserScriptLastError() != null && !uss.getMainUserScriptLastError().isBlank() )
        {
            c.gridy = 2;
            c.weighty = 50;

            var errorPanel = new JPanel();
            errorPanel.setPreferredSize(new Dimension(1000, 500));
            errorPanel.setBorder(
                    new TitledBorder(
                            new LineBorder(Color.RED, 5),
                            "Последняя ошибка:"
                    ));

            var textArea = new JTextArea();
            textArea.setPreferredSize(new Dimension(1000, 500));
            textArea.setWrapStyleWord(true);
            textArea.setLineWrap(true);
            textArea.setText(uss.getMainUserScriptLastError());

            errorPanel.add( textArea );

            tab.add(errorPanel, c);
        }

        return tab;
    }



    /**
     * Every addCheck form hands the setter and getter to SimpleCheckboxConfig and returns its
     * checkbox so callers can add tooltips. The forms with a component name set it unless it is
     * null; the forms with constraints pass them on for grid-bag placement.
     */
    private JCheckBox addCheck( JComponent tab, String name,
                                Consumer<Boolean> setter, Supplier<Boolean> state )
    {
        SimpleCheckboxConfig field = new SimpleCheckboxConfig( this, tab, name, setter, state );
        return field.getField();
    }

    private JCheckBox addCheck( JComponent tab, String name,
                                Consumer<Boolean> setter, Supplier<Boolean> state, GridBagConstraints constraints )
    {
        SimpleCheckboxConfig field = new SimpleCheckboxConfig( this, tab, name, setter, state, constraints );
        return field.getField();
    }

    private JCheckBox addCheck( JComponent tab, String name,
                                Consumer<Boolean> setter, Supplier<Boolean> state, String componentName )
    {
        var cb = addCheck(tab, name, setter, state);
        if(componentName != null)
            cb.setName(componentName);
        return cb;
    }

    private JCheckBox addCheck( JComponent tab, String name,
                                Consumer<Boolean> setter, Supplier<Boolean> state, String componentName, GridBagConstraints constraints )
    {
        var cb = addCheck(tab, name, setter, state, constraints);
        if(componentName != null)
            cb.setName(componentName);
        return cb;
    }

    /**
     * maxCharacters goes to SimpleStringConfig; every caller here passes 30.
     */
    private void addString( JComponent tab, String name,
                            Consumer<String> setter, Supplier<String> state, int maxCharacters )
    {
        new SimpleStringConfig(this, tab, name, setter, state, maxCharacters);
    }


    /**
     * minValue and maxValue go to SimpleNumberConfig together with the LabelPanel name; the field
     * is returned so callers can add a tooltip or change editability.
     */
    private JFormattedTextField addNumber( JComponent tab, String name, Consumer<Integer> setter,
                                           Supplier<Integer> state, int minValue, int maxValue  )
    {
        SimpleNumberConfig nc = new SimpleNumberConfig(this, tab, name, setter, state, minValue, maxValue, "LabelPanel" );
        return nc.getField();
    }

    /**
     * Wraps IpAddressConfig the same way addString wraps SimpleStringConfig.
     */
    private void addIpAddress( JComponent tab, String name, Consumer<InetAddress> setter, Supplier<InetAddress> state )
    {
        new IpAddressConfig( this, tab, name, setter, state );
    }


    /**
     * Builds a labelled combo row with the given items. The current custom look name is selected
     * before the listener is attached, so setup fires no event; if that name is not among the
     * items, the non-editable combo keeps its first item.
     */
    protected JComboBox<String> addComboPair(Box parent, String sname,  String[] items, ActionListener listener)
    {
        JComboBox<String> themeSelector = new JComboBox<>(items);
        SavedState.get();
        themeSelector.setSelectedItem( GlobalState.get().getCustomLookName() );
        themeSelector.addActionListener(listener);
        themeSelector.setPreferredSize( new Dimension( 200, getTextFieldHeight() ) );


        JPanel pair = new JPanel();
        pair.setName("WhitePanel");
        pair.setLayout(new org.jdesktop.swingx.HorizontalLayout());
        pair.setAlignmentX(Component.LEFT_ALIGNMENT);
        JLabel name = new JLabel(sname);
        name.setBackground(pair.getBackground());
        pair.add(name);
        pair.add(Box.createRigidArea(new Dimension(20, 20)));
        pair.add(themeSelector);
        // Preferred combo width is 200 and the row's maximum width 600, both at the text field
        // height.
        pair.setMaximumSize( new Dimension( 600, getTextFieldHeight() ) );

        if( GlobalState.get().isCustomLook() )
        {
            // Under the custom look the popup's list is given a component name; the cast assumes
            // the UI's first accessible child is its ComboPopup.
            ComboPopup popup = (ComboPopup)themeSelector.getUI().getAccessibleChild( themeSelector, 0 );
            JList<Object> list = popup.getList();
            list.setName("ComboBoxList");
        }

        parent.add(pair);

        return themeSelector;
    }

    @Override
    public boolean isEditable()
    {
        // Editing is allowed for root users only, the same check that gates building the dialog.
        return GlobalState.get().access.isRoot();
    }
}
