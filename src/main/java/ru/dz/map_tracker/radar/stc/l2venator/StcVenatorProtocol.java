/*
 * Drives one STC radar over two channels. HTTP calls to its radar modules switch radiation on or
 * off and read settings, and WebSocket subscriptions to microservices, found through
 * VenatorHttpCaller, stream aim coordinates and telemetry. Starting the receive loop opens the
 * coordinate listeners, then the telemetry listeners, then loads each module's settings.
 * Coordinate batches return through acceptAims and are pushed as target updates into the global
 * pipe. Every open socket is kept in wsockets, which isConnected checks and stopDriver closes and
 * empties.
 */
package ru.dz.map_tracker.radar.stc.l2venator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.pojo.DeviceId;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.net.AbstractProtocolDriver;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.radar.stc.StcRadarModuleSettings;
import ru.dz.map_tracker.ui.UiHelpers;

public class StcVenatorProtocol extends AbstractProtocolDriver {
    private final static Logger log = Logger.getLogger(StcVenatorProtocol.class.getName());

    private final StcRadar iam;
    /**
     * Taken from the radar's master id at construction; while it is null, acceptAims still counts
     * messages but forwards no targets.
     */
    private DeviceId did = null;
    /**
     * Built from the radar's address and HTTP port, and used only to look up microservice paths.
     */
    private final VenatorHttpCaller hc;

    public StcVenatorProtocol(StcRadar iam) {
        super(iam);
        this.iam = iam;
        did = iam.getMasterId();
        
        String url = "http://" + iam.getAddress().getHostAddress() + ":" + iam.getHttpPort();
        System.out.println("http to " +  url);
            
        hc = new VenatorHttpCaller(url);
    }

    public StcRadar getDevice() {
        return iam;
    }


    /**
     * Left empty; this driver runs no send loop of its own.
     */
    @Override
    protected void startSendLoop() {
    }

    @Override
    protected void startRecvLoop() {
        // найти микросервисы рлс
        try {
            startDroneCoordinatesListeners();
            startTelemetryListeners();

            // Module settings load after the sockets are open. loadModulesState catches
            // IOException inside forEachModule, so its failures are only logged and do not stop
            // the driver.
            loadModulesState();

        } catch (IOException | InterruptedException | ExecutionException e) {
            iam.logEvent(getName()+ ": ошибка запуска - "+e.getLocalizedMessage() );
            e.printStackTrace();
            // Sockets opened before the failure are closed here by stopDriver.
            stopDriver();
            return;
        }
        
    }

    @Override
    public void startDriver() {
        forEachModule(m->m.start(),"запуск");
        
        super.startDriver();
    }

    
    @Override
    public void stopDriver() {
        // The base driver stops first, then each module, then every socket; clearing the list
        // makes isConnected report false afterwards.
        super.stopDriver();
        
        forEachModule(m->m.stop(),"останов");
        
        for(StcWebSocketClient ws : wsockets) {
            ws.stop();
        }
        wsockets.clear();
    }

    @Override
    public String getDeviceName() {
        return UiHelpers.getInstanceTypeNameOrClassName(iam.getClass())+" "+iam.getName();
    }

    @Override
    public boolean isConnected() {
        // Returns true only if at least one socket exists and none has closed, so one dropped
        // listener makes the whole driver count as disconnected.
        for(StcWebSocketClient ws : wsockets) {
            if(ws.isClosed() )
                return false;
        }
        return ! wsockets.isEmpty();
    }

    private void startDroneCoordinatesListeners() throws IOException, InterruptedException, ExecutionException {
        List<String> paths = hc.getMicroservicePaths("PathProcessorProviderType", "DroneCoordinates");
        iam.logEvent("Получили "+paths.size()+" микросервисов координат целей (Venator)");
        
        // An empty path list is logged and returns normally; it does not count as a start failure.
        if(paths.isEmpty()) {
            log.severe("No DroneCoordinates microservices found");
            return;
        }
        
        for (String p : paths) {
            subscribeDroneCoords(p);
        }
    }

    private final List<StcWebSocketClient> wsockets = new ArrayList<>();
    
    private void subscribeDroneCoords(String path) throws InterruptedException, ExecutionException {
        iam.logEvent("Подключаем микросервис координат целей (Venator): "+path);
        String url = iam.getAddress().getHostAddress() + ":" + iam.getWsPort();
        StcDroneCoordinatesListener c = new StcDroneCoordinatesListener(url, path, this);
        // The listener is already connected when it is added, because its constructor waits for
        // the handshake.
        wsockets.add(c);
        iam.logEvent("Подключили микросервис координат целей (Venator): "+!c.isClosed());
    }

    void acceptAims(List<StcAim> aims) {
        // One batch counts as one received message whatever its size, and even an empty batch
        // marks the radar alive and its state modified.
        incrementRecvMessages();
        
        iam.touch();
        iam.getState().triggerModified();
        
        if (did == null) return;
        for (StcAim aim : aims) {
            TargetUpdate<?> u = aim.toTargetUpdate(did, iam);
            GlobalState.getPipe().acceptInput(u);
        }
    }
    
    private void startTelemetryListeners() throws IOException, InterruptedException, ExecutionException {
        List<String> paths = hc.getMicroservicePaths("RLSProviderType", "Telemetry");
        iam.logEvent("Получили "+paths.size()+" микросервисов телеметрии (Venator)");
        
        if(paths.isEmpty()) {
            log.severe("No Telemetry microservices found");
            return;
        }
        
        for (String path : paths) {
            iam.logEvent("Подключаем микросервис телеметрии (Venator): "+path);
            String url = iam.getAddress().getHostAddress() + ":" + iam.getWsPort();
            StcRadarTelemetryListener c = new StcRadarTelemetryListener(url, path, this);
            wsockets.add(c);
        }
    }

    private void sendRadarStartStop(String urlBase, boolean on) {
    }

    /**
     * Modules with port 0 are skipped. The try wraps the whole loop, so the first IOException ends
     * the operation and later modules are not reached.
     */
    private void forEachModule(StcRadarModuleConsumer c, String opName) {
        try {
            for (StcRadarModuleSettings m : iam.getRadarModules()) {
                if (m.getPort() == 0)
                    continue;
                c.accept(m);
            }
        } catch (IOException e) {
            log.log(Level.SEVERE, getName() + " exception doing " + opName, e);
            iam.logEvent(getName() + " отказ операции " + opName + ": " + e.getLocalizedMessage());
        }
    }

    public void sendStart() {
        forEachModule(m->m.getCaller().sendRadiationControl(true), "старт");
    }

    public void sendStop() {
        forEachModule(m->m.getCaller().sendRadiationControl(false), "стоп");
    }

    public void loadModulesState() {
        forEachModule(m->{
            // Each module's settings come from a status call on that module's own HTTP caller.
            StcRadarSettings ms = m.getCaller().getSettings();
            m.setSettings(ms);
        }, "получение параметров");
    }
    
}
