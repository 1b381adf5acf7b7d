/*
 * Starts the tracker application and owns its process lifecycle. main parses the command line into
 * static fields, loads the saved states in a fixed order, and applies the look and feel, logging
 * and license check. It then builds the window unless headless and starts the processing pipeline
 * and replicants. It registers a shutdown hook that stops devices, the pipe and registered stop
 * hooks, then logs the stop and saves state. The volatile run flag is shared by main, the
 * heartbeat thread, terminateProgram and the hook, and clearing it ends the heartbeat loop. Static
 * getters expose the parsed options, the shared metrics registry and the cache directory to the
 * rest of the program.
 */
package ru.dz.map_tracker;

import com.codahale.metrics.ConsoleReporter;
import com.codahale.metrics.MetricRegistry;

import java.awt.Component;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.logging.LogManager;

import javax.swing.RepaintManager;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.synth.SynthLookAndFeel;

import ru.dz.licenser.client.HttpChecker;
import ru.dz.map_tracker.api.FlightRadarAPI;
import ru.dz.map_tracker.api.pojo.EventType;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.zabbix.ZabbixConnector;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.dialogs.misc.SimpleConfirmDialog;
import ru.dz.map_tracker.ui.widgets.config.FontChooserDialog;
import ru.dz.map_tracker.util.LicenseCheckerImpl;
import ru.dz.map_tracker.util.ProgramStartInterlock;
import ru.dz.map_tracker.util.Version;
import ru.dz.map_tracker.util.auth.IAuth;
import ru.dz.map_tracker.util.debug.CheckThreadViolationRepaintManager;

public class Main
{
    
    /**
     * Written by the shutdown hook and terminateProgram on other threads and read by the heartbeat
     * loop, so it is volatile to make the change visible there.
     */
    private static volatile boolean run = true;
    
    /**
     * Held in a static field once main creates it; no shown code releases or replaces it.
     */
    private static ProgramStartInterlock ilock;
    private static LicenseCheckerImpl licenseChecker = new LicenseCheckerImpl();
    /**
     * Set only by --license-server; while it stays null, main takes the host from the environment
     * instead.
     */
    private static String licenseServerHostAddress = null;
    
    public static void main(String[] args )
    {
        // Parsing runs first, so --locale, --look and --debug-repaint take effect before any state
        // loads or any window exists. A bad option exits here, before the shutdown hook is
        // registered, so nothing is saved.
        Main.parse(args);
        {
            // MinorState has to be loaded first always,
            // before any other States methods are called!
            
            MinorState.load();
            UiState.load();
            // The look name comes from GlobalState after UiState is loaded; initLookAndFeel loads
            // UiState once more after installing the look.
            initLookAndFeel(GlobalState.get().getCustomLookName());
            SavedState.load();

            ErrorLogDialog.setupLogHandler();
            
            // Runs after ErrorLogDialog installs its handler; a missing or unreadable
            // logging.properties is only reported on stderr and startup goes on.
            setupFileLogHandler();
            
            if( SavedState.get().loadAirports )
                FlightRadarAPI.loadAllAirports();

            ilock = new ProgramStartInterlock();
            
            // lock() returning false means another instance holds the interlock; the user may
            // still go on, otherwise the process exits with status 0 before the license check.
            if( !ilock.lock() )
            {
                // Already run
                if( ! SimpleConfirmDialog.ask(null, Messages.getString("Main.YouStartOneMoreInstance"), Messages.getString("Main.StartOneMore")) )
                    System.exit(0);
            }
            
            
            {
                // -- License check --

                String host = "localhost";
                
                // Host precedence is --license-server first, then the second environment variable,
                // then the first, then "localhost". With both variables set and no option, the
                // second one's value is used because it is read last and overwrites host.
                if( licenseServerHostAddress != null )
                    host = licenseServerHostAddress;
                else
                { 
                    String envHost = System.getenv("LICENSE_SERVER_HOST");
                    if( envHost != null )
                        host = envHost;
                    envHost = System.getenv("ARIERGUARD_LICENSE_SERVER_HOST");
                    if( envHost != null )
                        host = envHost;
                }

                // The host must be set before start(), because the checker starts right away with
                // whatever host HttpChecker holds.
                HttpChecker.setHost(host);
                licenseChecker.start();
            
                // -- License check --
            }
            
            GlobalState gs = GlobalState.get();
            
            // In headless mode no main frame is created, and the login wait further down is
            // skipped.
            if( !headless )
                updateUI(gs);

            if( SavedState.get().zabbixj )
                ZabbixConnector.start();

            gs.startPipeLine(); // MUST call it after zabbix connector started

            logStart();
            
            // In the hook the run flag is cleared first, devices are stopped before the pipe, stop
            // hooks run next, and the stop event is written before any state is saved. SavedState
            // is saved only when autoSaveSetup is on, while MinorState and UiState are saved every
            // time.
            Thread shutDownTHread = new Thread()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            Main.run = false; // Stop log hearbeats

                                            GlobalState.getDevices().stopAll(true);
                                            GlobalState.getPipe().stop();
                                            runStopHooks();
                                            logStop();
                                            if( MinorState.get().autoSaveSetup )
                                                SavedState.save();

                                            MinorState.save();
                                            UiState.save();
                                        }
            };
            
            // Registered only this late, so an exit from parse or from the instance check above
            // does not run it.
            Runtime.getRuntime().addShutdownHook( shutDownTHread );
            
            UiHelpers.toFrontSplash();
            
            // Blocks main for five seconds while the splash is in front; an interrupt is swallowed
            // and only ends the wait early.
            try { Thread.sleep(5000); } catch( Exception ex ) {} // Show splash
            
            UiHelpers.hideSplash();

            {
                // Daemon thread, so it never keeps the JVM alive; it starts after logStart, so
                // hostAddress is already resolved when the first heartbeat is written.
                Thread hb = new Thread ( () -> { logHeartBeats(); } );
                hb.setName("HeartBeat");
                hb.setDaemon(true);
                hb.start();
            }

            if( consoleStats )
            {
                // Only with --stats: prints every metric in the shared registry once a second,
                // with rates per second and durations in milliseconds.
                ConsoleReporter reporter = ConsoleReporter.forRegistry(metrics)
                        .convertRatesTo(TimeUnit.SECONDS)
                        .convertDurationsTo(TimeUnit.MILLISECONDS)
                        .build();
                reporter.start(1, TimeUnit.SECONDS);
            }
            
            FontChooserDialog.initFonts();

            // The replicant client logs in with the operator's login: the --login user in
            // headless mode, otherwise the one logged in to the main window.
            if( headless )
            {
                // Headless login needs both --login and --password; with either one missing,
                // gs.access is left as it was.
                if( argLogin != null && argPassword != null )
                    gs.access = IAuth.login( argLogin, argPassword );
            }
            else
                while( !gs.access.isLoggedIn() )
                    sleep( 100 );
            gs.startReplicants();
        }
    
    }
    
    /**
     * Hands the command-line login and password to the new frame, then applies the --suffix value,
     * which is null when the option was not given.
     */
    public static void updateUI(GlobalState gs)
    {
        gs.createMainFrame(argLogin, argPassword);
        gs.setInstanceSuffix(instanceSuffix);
    }
    
    /**
     * Maps a look name to a Synth XML theme loaded from the classpath, or to the platform look for
     * "Default" and any unknown name. A null name throws NullPointerException from the switch, and
     * a missing resource makes load fail. Both are caught and printed, and the current look is
     * kept. UiState is then reloaded and UI settings reapplied on top of whichever look is
     * installed.
     */
    public static void initLookAndFeel(String name )
    {
        SynthLookAndFeel lookAndFeel = new SynthLookAndFeel();
        try
        {
            switch(name)
            {
            case "Dark":
                lookAndFeel.load(Main.class.getClassLoader().getResourceAsStream("synthlookandfeel/synthDark.xml"), Main.class);
                UIManager.setLookAndFeel(lookAndFeel);
                break;
            case "Light":
                lookAndFeel.load(Main.class.getClassLoader().getResourceAsStream("synthlookandfeel/synthLight.xml"), Main.class);
                UIManager.setLookAndFeel(lookAndFeel);
                break;
            case "Default":
            default:
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
                break;
            }
        } 
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        UiState.load(); 
        UiHelpers.reloadUiSettings();
    }

    /**
     * One registry for the whole process; other classes reach it through getMetrics, and the
     * --stats reporter reads from it.
     */
    static final MetricRegistry metrics = new MetricRegistry();
    public static MetricRegistry getMetrics() { return metrics; }

    
    /**
     * Stays "?" until logStart resolves the local address, and stays "?" if that lookup fails;
     * every start, heartbeat and stop event carries this value as its parameter.
     */
    private static String hostAddress = "?";
    /**
     * Log program start event.
     */
    private static void logStart()
    {
        try {
            hostAddress = InetAddress.getLocalHost().getHostAddress();
        } catch (UnknownHostException e) {
            ErrorLogDialog.addException(e);
        }

        TargetEvent.makeBuilder(EventType.ProgramStart)
                                .setObjectName(Version.getProgramName() + " " + Version.getVersion() )
                                .setMessage(Messages.getString("Main.ProgramStart"))
                                .setParameter(hostAddress)
                                .buildAndWrite();
        sleep(1000);
    }
    
    /**
     * Log program stop event.
     */
    private static void logStop()
    {
    	// The logout user action is written before the program end event, so the two appear in
    	// that order.
    	TargetEvent.logUserAction("logout", "");

        TargetEvent.makeBuilder(EventType.ProgramEnd)
                                .setObjectName(Version.getProgramName() + " " + Version.getVersion() )
                                .setMessage(Messages.getString("Main.ProgramStop"))
                                .setParameter(hostAddress)
                                .buildAndWrite();
        sleep(500);
    }

    
    /**
     * Log periodic hearbeat events till program termination will be requested.
     */
    private static void logHeartBeats()
    {
        // The flag is checked once per minute, so after run is cleared the loop may sleep up to 60
        // s more; as a daemon thread it does not delay JVM exit.
        while( run )
        {
            System.gc();

            TargetEvent.makeBuilder(EventType.HeartBeat)
                                    .setMessage(Messages.getString("Main.ProgramPing"))
                                    .setObjectName(Version.getProgramName() + " " + Version.getVersion() )
                                    .setParameter(hostAddress)
                                    .buildAndWrite();
            sleep(60000);
        }
    }

    /**
     * Helper function, configure logging from the logging.properties file.
     */
    private static void setupFileLogHandler() {
        // The path is relative, so the file is looked up in the process working directory;
        // readConfiguration replaces the current LogManager configuration with the file's
        // contents.
        try (FileInputStream fis = new FileInputStream(new File("logging.properties"))) {
            LogManager.getLogManager().readConfiguration(fis);
        } catch (IOException e) {
            System.err.println("Could not setup logger configuration: " + e.toString());
        }
    }

    
    /**
     * Clears run, waits half a second and exits with status 0; System.exit runs the shutdown hook
     * only if main has already registered it.
     */
    public static void terminateProgram()
    {
        run = false;
        sleep(500);
        System.exit(0);
    }

    /**
     * An interrupt ends the wait early and is swallowed without restoring the interrupt flag, so
     * callers cannot tell a short wait from a full one.
     */
    public static void sleep(int i)
    {
        try
        {
            Thread.sleep(i);
        } 
        catch( InterruptedException e )
        {
        }
        
    }
    
    /**
     * Returns the --cachedir path when given, otherwise .jxmapviewer2 under the user's home, e.g.
     * /home/u/.jxmapviewer2. The directory is not created here.
     */
    public static File getCacheDir()
    {
        if( mapCacheDir != null )
            return new File(mapCacheDir);

        File cacheDir = new File(System.getProperty("user.home") +
                File.separator + ".jxmapviewer2");
        return cacheDir;

    }
    
    private static boolean headless = false;
    private static boolean consoleStats = false;

    private static String mapCacheDir = null;

    private static String argLogin = null;
    private static String argPassword = null;
    private static String argConfigDir = null;
    
    private static String instanceSuffix = null;

    /**
     * Parses command line arguments.
     * @param args command line arguments
     */
    private static void parse(String[] args) {
            
        // Becomes true only after a --look class was installed; otherwise the platform look is set
        // once the loop ends.
        boolean customLook = false;
            
        // Options are handled left to right, and each one that takes a value advances i past it,
        // so "--login op --password pw" consumes four entries in two passes.
        for( int i = 0; i < args.length; i++ )
        {
            switch( args[i] )
            {
            case "--headless":
                headless = true; 
                break;

            case "--stats":
                consoleStats = true; 
                break;

            case "--cachedir":
                // When the value is missing, checkHaveArg prints usage and exits, so args[i] below
                // is never read out of range.
                i++; checkHaveArg( i, args );
                mapCacheDir = args[i];
                break;
                
            case "--login":
                i++; checkHaveArg( i, args );
                argLogin = args[i];
                break;

            case "--password":
                i++; checkHaveArg( i, args );
                argPassword = args[i];
                break;

            case "--suffix":
                i++; checkHaveArg( i, args );
                instanceSuffix = args[i];
                break;

            case "--config":
                i++; checkHaveArg( i, args );
                argConfigDir = args[i];
                break;
                
            case "--license-server":
                i++; checkHaveArg( i, args );
                licenseServerHostAddress = args[i];
                break;

            case "--show-looks":
                // Prints the installed look classes and keeps parsing; the program still starts
                // afterwards.
                UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
                for( UIManager.LookAndFeelInfo look : looks )
                    System.out.println(look.getClassName());
                break;
                
            case "--look":
                i++; checkHaveArg( i, args );
                String plafName = args[i];
                try
                {
                    UIManager.setLookAndFeel(plafName);
                    customLook = true;
                } 
                catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
                {
                    System.out.println("Can't select look and feel: "+e.getLocalizedMessage());
                }
                
                break;
                
            case "--show-locale":
                Locale dl = Locale.getDefault(Locale.Category.DISPLAY);
                System.out.println("Selected locale is: " + dl.getDisplayCountry() + "_" + dl.getDisplayLanguage() );
                break;
                
            case "--locale":
                i++; checkHaveArg( i, args );
                String wantLocale = args[i];
                // Expects a BCP 47 tag such as "ru-RU"; forLanguageTag drops an ill-formed subtag
                // and everything after it rather than reporting an error.
                Locale.setDefault( Locale.forLanguageTag(wantLocale) );
                break;
                
            case "--debug-repaint":
                RepaintManager.setCurrentManager(new CheckThreadViolationRepaintManager());
                break;
                
            default:
                // Any unknown argument, including a stray positional one, prints usage and ends
                // the process with status 0.
                usage();
            }
        }
            
        if( ! customLook )
        {
            try
            {
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } 
            catch (ClassNotFoundException | InstantiationException | IllegalAccessException | UnsupportedLookAndFeelException e)
            {
                System.out.println("Can't set system look and feel: "+e.getLocalizedMessage());
            }
        }
    
    }

    /**
     * Called right after i was advanced past an option, so i equal to args.length means the option
     * came last with no value.
     */
    private static void checkHaveArg(int i, String[] args)
    {
        if( i >= args.length )
        {
            usage();
        }
    }

    /**
     * Report command line arguments usage.
     */
    private static void usage()
    {
        System.out.print("Usage: MapTracker [--headless] [--cachedir directory]\n");
        System.out.print("\t--headless             Do not start UI, be a daemon\n");
        System.out.print("\t--stats                Display statistics on console\n");
        System.out.print("\t--cachedir directory   Set directory for map tile cache,\n");
        System.out.print("\t                       defaults to ~/.jxmapviewer2\n");
        System.out.print("\t--login login          Preset login to given one in the login field\n");
        System.out.print("\t--password password    Automatically login with given password\n");
        System.out.print("\t--config directory     Use directory to load/store config files instead of ~ (home dir)\n");
        System.out.print("\t--license-server       Set license server host address\n");

        System.out.print("\t--show-locale          Display current selected locale\n");
        System.out.print("\t--show-looks           Show available look and feels\n");

        System.out.print("\t--look class.name      Select UI look and feel\n");
        
        // Every usage printout ends the process through terminateProgram with status 0.
        terminateProgram();
    }

    public static boolean isHeadless(){ 
            return headless; 
    }
    
    public static boolean isRunning(){ 
            return run; 
    }
    
    /**
     * Null when --config was not given, so callers must handle that case themselves.
     */
    public static String getConfigDir() {
		return argConfigDir;
	}

	
	/**
	 * Hooks are held strongly, because callers register method references that nothing else keeps.
	 */
	private static Set<Runnable> stopHooks = ConcurrentHashMap.newKeySet();
	
	/**
	 * Backed by a concurrent key set, so hooks may be added from any thread, even while
	 * runStopHooks iterates. Adding the same Runnable instance twice keeps one entry, and the run
	 * order is not defined.
	 */
	public static void registerStopHook( Runnable stop )
	{
		stopHooks.add(stop);
	}
	
	private static void runStopHooks()
	{
		// Runs the hooks one after another on the shutdown-hook thread. An exception from one hook
		// leaves forEach, which skips the remaining hooks along with logStop and the saves in the
		// hook.
		stopHooks.forEach( h -> h.run() );
	}
	
    public static void openLicenseWindow( Component parent )
    {
        licenseChecker.showLicenseInfoWindow( parent );
    }
	
}
