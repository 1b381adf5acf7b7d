/*
 * Holds one eagerly created instance that gives the whole application static access to the main
 * map window, the device and API managers, the data, event and chat pipelines, replicant
 * networking, the map tile factory, animations and the windows opened by function keys.
 * attachEventToTargetState and recreateDBAlerts dereference the pipelines that startPipeLine
 * creates, so startPipeLine must run before them, and events or chat messages enqueued earlier are
 * dropped. createMainFrame builds the main window on a background worker and swaps it in on the
 * Swing event thread under a lock, which getMapFrame also takes. Each startReplicants call
 * rebuilds the replicant server and client from SavedState, and sendAction forwards operator
 * actions through that client.
 */
package ru.dz.map_tracker;

import com.codahale.metrics.MetricRegistry;

import java.net.InetAddress;
import java.util.Objects;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.jxmapviewer.OSMTileFactoryInfo;
import org.jxmapviewer.cache.FileBasedLocalCache;
import org.jxmapviewer.viewer.DefaultTileFactory;
import org.jxmapviewer.viewer.GeoPosition;
import org.jxmapviewer.viewer.TileFactory;
import org.jxmapviewer.viewer.TileFactoryInfo;

import ru.dz.map_tracker.api.chat.AbstractChatMessage;
import ru.dz.map_tracker.api.chat.ChatController;
import ru.dz.map_tracker.api.open.ApiManager;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.pojo.TargetEvent;
import ru.dz.map_tracker.api.pojo.TargetId;
import ru.dz.map_tracker.api.replicant.ReplicantClient;
import ru.dz.map_tracker.api.replicant.ReplicantServer;
import ru.dz.map_tracker.db.ChatPipeLine;
import ru.dz.map_tracker.db.EventPipeLine;
import ru.dz.map_tracker.impex.recorder.TapeRecorder;
import ru.dz.map_tracker.map.MainModel;
import ru.dz.map_tracker.map.MapFrame;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.pipe.DataPipeLine;
import ru.dz.map_tracker.pipe.TargetState;
import ru.dz.map_tracker.radar.DeviceManager;
import ru.dz.map_tracker.radar.IDetectorDevice;
import ru.dz.map_tracker.radar.IJammerDevice;
import ru.dz.map_tracker.script.ScriptExecutionService;
import ru.dz.map_tracker.ui.ScreenManager;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.animation.AnimationController;
import ru.dz.map_tracker.ui.animation.IAnimatedObject;
import ru.dz.map_tracker.ui.bar.MsgBarIconContainer;
import ru.dz.map_tracker.ui.blueprint.BlueprintWindow;
import ru.dz.map_tracker.ui.dialogs.ConfigDialog;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.ui.windows.DbQueryWindow;
import ru.dz.map_tracker.ui.windows.EventDbQueryWindow;
import ru.dz.map_tracker.ui.windows.SecondScreenWindow;
import ru.dz.map_tracker.ui.windows.SelectedTargetsWindow;
import ru.dz.map_tracker.util.auth.IAccessRights;
import ru.dz.map_tracker.util.auth.NoAccessRights;

/**
 *
 * This class contains references to globally accessible singleton
 * objects, like Main Frame, device manager, to avoid propagating
 * them through all the constructors everywhere.
 *
 */
public class GlobalState 
{
	// ================================================== Singleton part
	
	static final Logger log = Logger.getLogger(GlobalState.class.getName());

	/**
	 * Created when the class is initialised, so get never returns null and needs no locking.
	 */
	private static GlobalState gs = new GlobalState();
	
	public static GlobalState get()
	{
		return gs;
	}
	
	// ================================================== Access rights
	
	public IAccessRights access = new NoAccessRights();
	
	// ================================================== main frame related stuff
	
	private volatile MapFrame mf;
	// ================================================== the Data pipe line

    // The central hub for incoming target data
	private DataPipeLine pipe;
	
	// The central DB event pipeline
	private EventPipeLine eventPipe;
	
	private ChatPipeLine chatPipe;
	
	private ReplicantServer replicantServer;
	private ReplicantClient replicantClient;
	
	private final DeviceManager devices = new DeviceManager();
	private final ApiManager apis = new ApiManager(); 
	
	private final MainModel mainModel = new MainModel();
	private final ScriptExecutionService scriptExecutionService = new ScriptExecutionService();
	
	// ================================================== Application look-and-feel

	private String customLookName = "Default";

	public boolean isCustomLook()
	{
		// Only the MinorState value is consulted, not this instance's field, and a null value
		// there also counts as a custom look.
		return ! Objects.equals (MinorState.get().customLookName, "Default");
	}
	
	public String getCustomLookName()
	{
	    // a non-blank look name in MinorState overrides the one set here
		if (MinorState.get().customLookName != null && ! MinorState.get().customLookName.trim().isEmpty()) 
			return MinorState.get().customLookName;
		// Reached when MinorState holds null, an empty string or only whitespace.
		return customLookName;
	}
	
	public void setCustomLookName(String name)
	{
		customLookName = name;
	}
	
	// ============================================= Main Frame creation

	private SwingWorker<MapFrame, Void> mainFrameCreareWorker;
	
	private final Object mainFrameCreateLock = new Object();
	
	/** 	
	 * Create app Main Window in a highly asynchronous way, without
	 * blocking event queue. It's result is normally a MapFrame, used
	 * across the very application.
	 */
	public void createMainFrame (final String login, final String password)
	{
		// Each call starts a new worker and overwrites the reference, so two quick calls can run
		// two rebuilds at the same time.
		mainFrameCreareWorker = new SwingWorker<MapFrame, Void>()
		{
			@Override
			protected MapFrame doInBackground() throws Exception 
			{
				// Close existing secondary windows,
				// though we do not cross-reference object pointers among 
				// them and main window, they may have pointers to data sources
				// and populate dialogs with them!
				
				SecondScreenWindow.destroy ();
				// Old secondary windows and the chat are destroyed before the frame is replaced,
				// because they may still point at data sources of the previous session.
				SelectedTargetsWindow.destroy();
				ErrorLogDialog.destroy();
				DbQueryWindow.destroy();
				EventDbQueryWindow.destroy();
				getChat().destroy();
			
				// initialize UI
				UiHelpers.startUI();

				// show splash screen if allowed by options
				if (SavedState.get().showSplashScreen)	
					UiHelpers.showSplash();
					
				// The frame itself is replaced on the AWT thread.
				try 
				{
					// invokeAndWait blocks this worker thread until the event thread has disposed
					// the old frame and built the new one, so the calls after it see the new
					// frame.
					SwingUtilities.invokeAndWait(() -> 
						{
							// The same lock guards getMapFrame, so readers never see the field
							// while the old frame is half torn down.
							synchronized (mainFrameCreateLock){
								if( mf != null )
								{
									mf.setVisible(false);
									mf.stopTimers();
									mf.dispose(); //Destroy the JFrame object
								}							
								// The look and feel is set before the new MapFrame is built, so
								// its components pick up the chosen look.
								Main.initLookAndFeel(getCustomLookName());
								mf = new MapFrame();
							}
						});	
				} catch (Throwable e) 
				{
					// A failure inside the event-thread block is only logged, and the code below
					// then runs on whatever mf holds, which is the old disposed frame or null.
					e.printStackTrace();
					ErrorLogDialog.addException(e);
				}
				// Timers are restarted here because the disposal above stopped them on the
				// previous frame.
				mf.startTimers();
				mf.setMapFrameParameters(login, password);
				mf.reload();
				mf.resetAlerts ("сброс всех тревог при перерисовке главного фрейма");

				// for devices let them queue alerts to the pool
				for( IDetectorDevice device : getDevices().getListForInterface( IDetectorDevice.class ) ) {
					device.recreateAlert();
					DeviceManager.listAlert(device);
				}
				for( IJammerDevice device : getDevices().getListForInterface( IJammerDevice.class ) ) {
					device.recreateAlert();
					DeviceManager.listAlert(device);
				}
				// Dereferences all three pipelines, so startPipeLine must have run before the
				// frame is created.
				GlobalState.get().recreateDBAlerts();
				// Reopens the second-screen window that was destroyed at the start of the rebuild.
				SecondScreenWindow.create();

				return mf;
			}		
		};				
		mainFrameCreareWorker.execute();
	}

	public void startMainFrame()
	{	
	}
	
	public MapFrame getMapFrame()
	{
		MapFrame mf;
		// Taking the lock makes this call wait while a frame replacement is in progress on the
		// event thread.
		synchronized (mainFrameCreateLock)
		{
			mf = this.mf;
		}
		return mf;
	}
	
	// shorthand
	public static MapFrame getMf()
	{
		return get().getMapFrame();
	}
		
	// ================================== data retrievers
	public static DeviceManager getDevices()
	{
		return get().devices;
	}
	
	public static ApiManager getApis() 
	{
		return get().apis;
	}
	
	/**
	 * Each call sets the given frame as owner again, so after a frame rebuild the model follows
	 * whichever frame called last.
	 */
	public static MainModel getMainModel (MapFrame mapFrame)
	{
		// set up first usage
		get().mainModel.setOwner(mapFrame);
		return get().mainModel;
	}
	
	// ================================== pipe line manipulators	
	public void startPipeLine ()
	{
		// The three pipelines are created before any device or API is started, so pipelines exist
		// once data sources begin running; calling this again replaces them with fresh, empty
		// ones.
		eventPipe = new EventPipeLine();
		chatPipe = new ChatPipeLine();
		pipe = new DataPipeLine();
		
		// Configure all devices from list and obtain raw data streams
		devices.loadFromConfig();
		
		// Startup them all
		devices.startAll(true);

		// Startup them all
		apis.startAll(true);
	}
	
	
	public void startReplicants()
	{
		SavedState ss = SavedState.get();
		
		// Any running server is stopped and cleared first, so disabling the option in SavedState
		// leaves no server behind.
		if( replicantServer != null )
		{
			replicantServer.stopDriver();
		}
		replicantServer = null;
		
		if( ss.enableReplicantServer )
		{
			log.fine("start ReplicantServer");
			// The server is given the devices reported by getOwn.
			replicantServer = new ReplicantServer(ss.replicantServerPort, devices.getOwn());
			replicantServer.startDriver();
		}
		
		if( replicantClient != null )
		{
			replicantClient.stopDrivers();
		}
		replicantClient = null;
		if( ss.enableReplicantClient )
		{
			log.fine("start ReplicantClient");
			
			// One protocol owner per configured address: with two addresses the array has length 2
			// and the client drives two connections.
			final IProtocolOwner[] servers = new IProtocolOwner[ss.replicantServerAddresses.size()];
			for( int i = 0; i < ss.replicantServerAddresses.size(); i++ )
			{
				final IpAddressPort serverAddress = ss.replicantServerAddresses.get(i);
				servers[i] = new IProtocolOwner()
				{					
					@Override
					public void logEvent(String text) {
						log.info(text);
					}
					
					@Override
					public MetricRegistry getMetrics() {				
						// No metrics registry is supplied for these client connections.
						return null;
					}
					
					@Override
					public int getPort() {
						return serverAddress.getPort();
					}
					
					@Override
					public InetAddress getAddress() {
						return serverAddress.getHost(); 						
					}
				};
			}
			
			replicantClient = new ReplicantClient(servers);
			replicantClient.startDrivers();
		}
		
	}
	
	public static void sendAction(OperatorAction operatorAction) 
	{
		ReplicantClient rc = get().replicantClient;
		if( rc != null )
		{
			// When no client exists the action is dropped silently; only a client that exists but
			// is stopped reports an error.
			if( ! rc.isRunning() )
			{
				ErrorLogDialog.addError("Attempt to send OperatorAction - no ReplicantClient active");
			}
			else
				rc.sendAction(operatorAction);
		}		
	}
	
	public static DataPipeLine getPipe()
	{
		return get().pipe;
	}

	
	public static MsgBarIconContainer getInformer()
	{
		MapFrame mf = getMf();
		
		// Null before the first frame exists, so callers must handle a missing informer.
		if( mf == null )
			return null;
		
		return mf.getInformer();
	}
	
	public void recreateDBAlerts()
	{
		eventPipe.recreateAlert();
		chatPipe.recreateAlert();
		pipe.recreateAlert();
	}
	
	
	// =========================================== tile factory
	
    private static DefaultTileFactory tileFactory;
	
	/**
	 * Synchronised lazy creation, so all callers share one tile factory, created on first use.
	 */
	public static synchronized TileFactory getTileFactory()
	{
		if( tileFactory == null )
		{
		    TileFactoryInfo info = new OSMTileFactoryInfo();
		    tileFactory = new DefaultTileFactory( info );
		    // Up to eight threads load map tiles in parallel.
		    tileFactory.setThreadPoolSize(8);
		
	        // Tiles are cached on disk under the application's cache directory.
	        tileFactory.setLocalCache(new FileBasedLocalCache(Main.getCacheDir(),false));		    
		}
	    return tileFactory; 
	}
	
	// ================================================ animations 	
	private final AnimationController ac = new AnimationController();
	
	public static void registerAnimatedObject (IAnimatedObject o)
	{
		get().ac.add(o);
	}
	
	public static void deregisterAnimatedObject (IAnimatedObject o)
	{
		get().ac.remove(o);
	}
	
	public static void triggerAnimation (  )
	{
		get().ac.trigger();
	}
	
	public static void setAnimated ( boolean b )
	{
		get().ac.setAnimated(b);
	}
	
	// --------------------------------------------
	
	public static GeoPosition getMapCenter()
	{
		// Reads the field without the lock and dereferences it, so it requires that a main frame
		// has already been created.
		return get().mf.getMapCenter();
	}

	public void enqueueEvent(TargetEvent event)
	{
		// Events arriving before startPipeLine are discarded rather than queued.
		if( eventPipe != null )
			eventPipe.enqueue (event);
	}

	
    // queue a chat message to the chat pipeline, if it is started
    public void enqueueChatMessage ( AbstractChatMessage m )
    {
        if (chatPipe != null) 
            chatPipe.enqueue(m);
    }

	public static boolean isReplicantClient()
	{
		// A client that was created but has stopped running is not counted.
		if( get().replicantClient != null && get().replicantClient.isRunning() )
			return true;
		return false;
	}
	
	// ==================================== chat controller 
	private ChatController cc = null;
	
	public static synchronized ChatController getChat()
	{
		GlobalState me = get();
		// Created on the first request; the class-level lock keeps concurrent first calls from
		// making two controllers.
		if( me.cc == null )
			me.cc = new ChatController();
	
		return me.cc;
	}
	
	// ===================================== window open/close keys
	public static void onF3Key()
	{
		DbQueryWindow.create();		
	}
	
	public static void onF4Key()
	{		
		EventDbQueryWindow.create();		
	}
	
	public static void onF5Key()
	{		
		SecondScreenWindow.create();			
	}
	
	private static BlueprintWindow bw;
	/**
	 * Synchronised on the class and lazily created, so repeated F6 presses reshow the same
	 * blueprint window instead of opening new ones.
	 */
	public static synchronized void onF6Key()
	{		
		if( bw == null )
			bw = new BlueprintWindow();
		
		bw.setVisible(true);
	}
	
	/**
	 * One recorder is created with the class and reused by every F7 press.
	 */
	private static TapeRecorder recorder = new TapeRecorder();
	
	public static void onF7Key()
	{
		recorder.showControllerWindow();
	}
	
	public static void onF8Key()
	{
		getChat().openWindow();		
	}
	
	public static void onF9Key()
	{
		// Every F9 press builds a new dialog for the current frame, which is null before the first
		// frame exists.
		new ConfigDialog(getMf());		
	}
	
	public static void onF12Key()
	{
		// TODO: show second monitor if available!
		SelectedTargetsWindow.display();
	}
	
	public static SelectedTargetsWindow getSelectedTargetsWindow() {
		return SelectedTargetsWindow.get();
	}
	
	public static void onBackspaceKey()
	{
		ScreenManager.closeSecondaryWindows();
	}

	// ============================== Event attributor
	
	/**
	 *  searches for DataPipe for existence of a state 
	 *  by the individual id of this event and attaches it
	 */
	public static void attachEventToTargetState(TargetEvent e)
	{
		TargetId id = e.getTargetId();
		// Events without a target id cannot be matched to any target state and are ignored.
		if( id == null )
			return;
		
		// Requires startPipeLine to have run, because getPipe returns null before that.
		TargetState state = getPipe().stateFor(id);
		// When no state exists for this id the event is left unattached.
		if( state != null )
		{
			state.attachEvent(e);
		}
	}
	
	// ============================== instance suffix

	private String instanceSuffix;
	
	public void setInstanceSuffix(String instanceSuffix)
	{
		this.instanceSuffix = instanceSuffix;
	}
	
	public String getInstanceSuffix()
	{
		return instanceSuffix;
	}
	
	public ScriptExecutionService getScriptExecutionService() { return scriptExecutionService; }
}
