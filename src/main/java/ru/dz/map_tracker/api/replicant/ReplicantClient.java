/*
 * Connects to one or more replication servers over TCP and reads one JSON message per line from
 * each. Each message is routed by the class name in its wrapper: target updates go to the global
 * input pipe, device objects go to a per-type AbstractRadarUpdater for create-or-update, and
 * device states go to that same updater's state loader. Outgoing login requests and operator
 * actions are written as one JSON line to every running connection. A connection logs in when it
 * connects, and stops itself on a failed login reply. On its timer it refreshes a status report,
 * but only while the error log dialog is visible.
 */
package ru.dz.map_tracker.api.replicant;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.api.pojo.HostId;
import ru.dz.map_tracker.api.pojo.OperatorAction;
import ru.dz.map_tracker.api.pojo.ReplicantLoginReply;
import ru.dz.map_tracker.api.pojo.ReplicantLoginRequest;
import ru.dz.map_tracker.api.pojo.TargetComplexUpdate;
import ru.dz.map_tracker.api.pojo.TargetUpdate;
import ru.dz.map_tracker.net.IProtocolOwner;
import ru.dz.map_tracker.net.tcp.TcpConnectProtocolDriver;
import ru.dz.map_tracker.radar.ckb.CkbRadar;
import ru.dz.map_tracker.radar.ckb.CkbRadarState;
import ru.dz.map_tracker.radar.enot.EnotRadar;
import ru.dz.map_tracker.radar.enot.EnotRadarState;
import ru.dz.map_tracker.radar.finsung.detector.FinsungDetector;
import ru.dz.map_tracker.radar.finsung.detector.FinsungDetectorState;
import ru.dz.map_tracker.radar.finsung.jammer.FinsungJammer;
import ru.dz.map_tracker.radar.finsung.jammer.FinsungJammerState;
import ru.dz.map_tracker.radar.rubezh.detector.RubezhDetector;
import ru.dz.map_tracker.radar.rubezh.detector.RubezhDetectorState;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector;
import ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetectorState;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor;
import ru.dz.map_tracker.radar.stc.skysensor.StcSkySensorState;
import ru.dz.map_tracker.radar.vector.radar.VectorRadar;
import ru.dz.map_tracker.radar.vector.radar.VectorRadarState;
import ru.dz.map_tracker.radar.globus.GlobusRadar;
import ru.dz.map_tracker.radar.globus.GlobusRadarState;
import ru.dz.map_tracker.radar.kuntcevo.KunRadar;
import ru.dz.map_tracker.radar.kuntcevo.KunRadarState;
import ru.dz.map_tracker.radar.radiofit.PiroedJammer;
import ru.dz.map_tracker.radar.radiofit.PiroedJammerState;
import ru.dz.map_tracker.radar.serp.SerpBC;
import ru.dz.map_tracker.radar.serp.SerpBCRadarState;
import ru.dz.map_tracker.radar.stc.StcRadar;
import ru.dz.map_tracker.radar.stc.StcRadarState;
import ru.dz.map_tracker.radar.strizh.Strizh;
import ru.dz.map_tracker.radar.strizh.StrizhState;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;
import ru.dz.map_tracker.util.auth.IAccessRights;

/**
 * Receive updates from server, send commands to servers.
 * Allow to connect to multiple servers.
 */
public class ReplicantClient {
    private static final Logger log = Logger.getLogger(ReplicantClient.class.getName());

    /**
     * Holds one driver per IProtocolOwner given to the constructor, in argument order. It is
     * filled only in the constructor and then read by every send, start, stop and status call.
     */
    private final List<TcpConnectProtocolDriver> servers = new ArrayList<>();
    /**
     * There is one updater per replicated device class. The object case and the state case for a
     * class in decode must use the same updater, because states are applied only to devices that
     * the object case has already created.
     */
    private final AbstractRadarUpdater<Strizh> strizhUpdater = new AbstractRadarUpdater<>(Strizh.class);
    private final AbstractRadarUpdater<CkbRadar> ckbRadarUpdater = new AbstractRadarUpdater<>(CkbRadar.class);
    private final AbstractRadarUpdater<EnotRadar> enotRadarUpdater = new AbstractRadarUpdater<>(EnotRadar.class);
    private final AbstractRadarUpdater<GlobusRadar> globusUpdater = new AbstractRadarUpdater<>(GlobusRadar.class);
    private final AbstractRadarUpdater<StcRadar> stcRadarUpdater = new AbstractRadarUpdater<>(StcRadar.class);
    private final AbstractRadarUpdater<SerpBC> serpUpdater = new AbstractRadarUpdater<>(SerpBC.class);
    private final AbstractRadarUpdater<PiroedJammer> piroedJammerUpdater = new AbstractRadarUpdater<>(PiroedJammer.class);
    private final AbstractRadarUpdater<KunRadar> kunRadarUpdater = new AbstractRadarUpdater<>(KunRadar.class);
    private final AbstractRadarUpdater<FinsungDetector> finsungDetectorUpdater = new AbstractRadarUpdater<>(FinsungDetector.class);
    private final AbstractRadarUpdater<FinsungJammer> finsungJammerUpdater = new AbstractRadarUpdater<>(FinsungJammer.class);
    private final AbstractRadarUpdater<RubezhDetector> rubezhDetectorUpdater = new AbstractRadarUpdater<>(RubezhDetector.class);
    private final AbstractRadarUpdater<StcPhaetonDetector> stcPhaetonDetectorUpdater = new AbstractRadarUpdater<>(StcPhaetonDetector.class);
    private final AbstractRadarUpdater<StcSkySensor> stcSkySensorUpdater = new AbstractRadarUpdater<>(StcSkySensor.class);
    private final AbstractRadarUpdater<VectorRadar> vectorRadarUpdater = new AbstractRadarUpdater<>(VectorRadar.class);

    /**
     * Each driver is an anonymous subclass so that it can reach this client's updaters and login
     * logic. Drivers are only built here; nothing connects until startDrivers is called.
     */
    public ReplicantClient(IProtocolOwner ... serverProtocols) {
        for (IProtocolOwner owner : serverProtocols) {
            servers.add(new TcpConnectProtocolDriver(owner)
            {
                // Holds the last login reply received on this connection and is null until one
                // arrives. While it is null, toString reports login=false.
                private ReplicantLoginReply reply = null;

                @Override
                public String getName() {
                    return "ReplicantClient";
                }

                // Created lazily on the first decode and dropped on disconnect, so each new
                // connection gets a fresh reader over its own stream. A reader left over from a
                // closed socket may still hold buffered bytes.
                private BufferedReader reader = null;

                @Override
                protected void onDisconnected() {
                    super.onDisconnected();

                    reader = null;
                }

                @Override
                protected void onConnected() {
                    super.onConnected();

                    // The login goes out through sendJson to every running driver, not only to the
                    // one that just connected.
                    ReplicantClient.this.sendLoginRequest();
                }

                /**
                 * Decode incoming byte stream.
                 * @param in to decode
                 * @throws IOException if reading the stream fails.
                 */
                @Override
                protected void decode(InputStream in) throws IOException {

                    // Each decode call handles at most one line. The BufferedReader may read ahead
                    // past that line, so the same reader must be kept between calls rather than
                    // rebuilt from in.
                    if(reader == null)
                        reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));

                    String line = reader.readLine();

                    // A null line means the stream has ended. After sleep(50) the connection is
                    // dropped, and onDisconnected then clears reader.
                    if(line == null) {
                        sleep(50);
                        disconnect();
                        return;
                    }

                    // Blank lines are skipped before logging or parsing, so they never reach the
                    // JSON decoder.
                    if(line.isBlank())
                        return;

                    if(ReplicantClient.log.isLoggable(Level.FINEST)) ReplicantClient.log.finest(getName()+" get line "+line);

                    JsonElement jt = JsonAPI.decodeJsonTree(line);

                    if( !jt.isJsonObject() ) {
                        ReplicantClient.log.severe("Not JSON object in ReplicantClient: '"+line+"'");
                        return;
                    }
                    JsonObject jo = jt.getAsJsonObject();

                    // The message is an envelope carrying the payload's Java class name and its
                    // JSON separately. Only the class name picks the branch below. A name that
                    // matches none of these literals falls to the default case and is logged as
                    // unknown.
                    String className = JsonAPI.unwrapClassName(jo);
                    JsonObject unwrapObjectJson = JsonAPI.unwrapObjectJson(jo);

                    switch (className) {

                        case "ru.dz.map_tracker.api.pojo.TargetUpdate":
                            // Each target update is deserialized to the exact class named in the
                            // envelope and handed to the global input pipe. Nested classes appear
                            // under their binary name, with '$' before the inner class name.
                            GlobalState.getPipe().acceptInput(JsonAPI.getGson().fromJson(unwrapObjectJson, TargetUpdate.class));
                            return;
                        case "ru.dz.map_tracker.api.pojo.TargetUpdate$StrizhTargetUpdate":
                            GlobalState.getPipe().acceptInput(JsonAPI.getGson().fromJson(unwrapObjectJson, TargetUpdate.StrizhTargetUpdate.class));
                            return;
                        case "ru.dz.map_tracker.api.pojo.TargetUpdate$SimpleTargetUpdate":
                            GlobalState.getPipe().acceptInput(JsonAPI.getGson().fromJson(unwrapObjectJson, TargetUpdate.SimpleTargetUpdate.class));
                            return;
                        case "ru.dz.map_tracker.api.pojo.TargetUpdate$FinsungDetectorTargetUpdate":
                            GlobalState.getPipe().acceptInput(JsonAPI.getGson().fromJson(unwrapObjectJson, TargetUpdate.FinsungDetectorTargetUpdate.class));
                            return;
                        case "ru.dz.map_tracker.api.pojo.TargetComplexUpdate":
                            GlobalState.getPipe().acceptInput(JsonAPI.getGson().fromJson(unwrapObjectJson, TargetComplexUpdate.class));
                            return;
                        case "ru.dz.map_tracker.api.pojo.ReplicantLoginReply":
                            // A failed login stops only this connection's driver, which also stops
                            // its timer; the other servers keep running.
                            reply = JsonAPI.getGson().fromJson(unwrapObjectJson, ReplicantLoginReply.class);
                            ReplicantClient.log.log(Level.SEVERE, "Login reply " + reply.loginSuccess);
                            if( reply.loginSuccess )
                                ReplicantClient.log.info("Login successful");
                            else {
                                ReplicantClient.log.severe("Replicant server login failed, disconnect");
                                stopDriver();
                            }
                            return;

                        // Objects
                        case "ru.dz.map_tracker.radar.strizh.Strizh":
                            // Each device object is deserialized as a fresh instance and passed to
                            // its type's updater. The updater merges it into an existing device
                            // with the same master id, or else adds it as a replicant.
                            Strizh so = JsonAPI.getGson().fromJson(unwrapObjectJson, Strizh.class);
                            ReplicantClient.this.strizhUpdater.createOrUpdate(so);
                            return;
                        case "ru.dz.map_tracker.radar.ckb.CkbRadar":
                            CkbRadar ckbRadar = JsonAPI.getGson().fromJson(unwrapObjectJson, CkbRadar.class);
                            ReplicantClient.this.ckbRadarUpdater.createOrUpdate(ckbRadar);
                            return;
                        case "ru.dz.map_tracker.radar.enot.EnotRadar":
                            EnotRadar enotRadar = JsonAPI.getGson().fromJson(unwrapObjectJson, EnotRadar.class);
                            ReplicantClient.this.enotRadarUpdater.createOrUpdate(enotRadar);
                            return;
                        case "ru.dz.map_tracker.radar.globus.GlobusRadar":
                            GlobusRadar globusRadar = JsonAPI.getGson().fromJson(unwrapObjectJson, GlobusRadar.class);
                            ReplicantClient.this.globusUpdater.createOrUpdate(globusRadar);
                            return;
                        case "ru.dz.map_tracker.radar.stc.StcRadar":
                            StcRadar stcRadar = JsonAPI.getGson().fromJson(unwrapObjectJson, StcRadar.class);
                            ReplicantClient.this.stcRadarUpdater.createOrUpdate(stcRadar);
                            return;
                        case "ru.dz.map_tracker.radar.serp.SerpBC":
                            SerpBC serpBC = JsonAPI.getGson().fromJson(unwrapObjectJson, SerpBC.class);
                            ReplicantClient.this.serpUpdater.createOrUpdate(serpBC);
                            return;
                        case "ru.dz.map_tracker.radar.radiofit.PiroedJammer":
                            PiroedJammer piroedJammer = JsonAPI.getGson().fromJson(unwrapObjectJson, PiroedJammer.class);
                            ReplicantClient.this.piroedJammerUpdater.createOrUpdate(piroedJammer);
                            return;
                        case "ru.dz.map_tracker.radar.kuntcevo.KunRadar":
                            KunRadar kunRadar = JsonAPI.getGson().fromJson(unwrapObjectJson, KunRadar.class);
                            ReplicantClient.this.kunRadarUpdater.createOrUpdate(kunRadar);
                            return;
                        case "ru.dz.map_tracker.radar.finsung.detector.FinsungDetector":
                            FinsungDetector finsungDetector = JsonAPI.getGson().fromJson(unwrapObjectJson, FinsungDetector.class);
                            ReplicantClient.this.finsungDetectorUpdater.createOrUpdate(finsungDetector);
                            return;
                        case "ru.dz.map_tracker.radar.finsung.jammer.FinsungJammer":
                            FinsungJammer finsungJammer = JsonAPI.getGson().fromJson(unwrapObjectJson, FinsungJammer.class);
                            ReplicantClient.this.finsungJammerUpdater.createOrUpdate(finsungJammer);
                            return;
                        case "ru.dz.map_tracker.radar.rubezh.detector.RubezhDetector":
                            RubezhDetector rubezhDetector = JsonAPI.getGson().fromJson(unwrapObjectJson, RubezhDetector.class);
                            ReplicantClient.this.rubezhDetectorUpdater.createOrUpdate(rubezhDetector);
                            return;
                        case "ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetector":
                            StcPhaetonDetector stcPhaetonDetector = JsonAPI.getGson().fromJson(unwrapObjectJson, StcPhaetonDetector.class);
                            ReplicantClient.this.stcPhaetonDetectorUpdater.createOrUpdate(stcPhaetonDetector);
                            return;
                        case "ru.dz.map_tracker.radar.stc.skysensor.StcSkySensor":
                            StcSkySensor stcSkySensor = JsonAPI.getGson().fromJson(unwrapObjectJson, StcSkySensor.class);
                            ReplicantClient.this.stcSkySensorUpdater.createOrUpdate(stcSkySensor);
                            return;
                        case "ru.dz.map_tracker.radar.vector.radar.VectorRadar":
                            VectorRadar vectorRadar = JsonAPI.getGson().fromJson(unwrapObjectJson, VectorRadar.class);
                            ReplicantClient.this.vectorRadarUpdater.createOrUpdate(vectorRadar);
                            return;

                        // States

                        case "ru.dz.map_tracker.radar.strizh.StrizhState":
                            // The state is parsed here only to learn which device it belongs to,
                            // and the parsed instance is then thrown away. updateState loads the
                            // raw JSON into that device's existing state object. A state for a
                            // device not yet received is dropped with a warning.
                            StrizhState ss = JsonAPI.getGson().fromJson(unwrapObjectJson, StrizhState.class);
                            ReplicantClient.this.strizhUpdater.updateState(ss.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.ckb.CkbRadarState":
                            CkbRadarState ckbRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, CkbRadarState.class);
                            ReplicantClient.this.ckbRadarUpdater.updateState(ckbRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.enot.EnotRadarState":
                            EnotRadarState enotRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, EnotRadarState.class);
                            ReplicantClient.this.enotRadarUpdater.updateState(enotRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.globus.GlobusRadarState":
                            GlobusRadarState globusRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, GlobusRadarState.class);
                            ReplicantClient.this.globusUpdater.updateState(globusRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.stc.StcRadarState":
                            StcRadarState stcRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, StcRadarState.class);
                            ReplicantClient.this.stcRadarUpdater.updateState(stcRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.serp.SerpBCRadarState":
                            SerpBCRadarState serpBCRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, SerpBCRadarState.class);
                            ReplicantClient.this.serpUpdater.updateState(serpBCRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.radiofit.PiroedJammerState":
                            PiroedJammerState piroedJammerState = JsonAPI.getGson().fromJson(unwrapObjectJson, PiroedJammerState.class);
                            ReplicantClient.this.piroedJammerUpdater.updateState(piroedJammerState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.kuntcevo.KunRadarState":
                            KunRadarState kunRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, KunRadarState.class);
                            ReplicantClient.this.kunRadarUpdater.updateState(kunRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.finsung.detector.FinsungDetectorState":
                            FinsungDetectorState finsungDetectorState = JsonAPI.getGson().fromJson(unwrapObjectJson, FinsungDetectorState.class);
                            ReplicantClient.this.finsungDetectorUpdater.updateState(finsungDetectorState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.finsung.jammer.FinsungJammerState":
                            FinsungJammerState finsungJammerState = JsonAPI.getGson().fromJson(unwrapObjectJson, FinsungJammerState.class);
                            ReplicantClient.this.finsungJammerUpdater.updateState(finsungJammerState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.rubezh.detector.RubezhDetectorState":
                            RubezhDetectorState rubezhDetectorState = JsonAPI.getGson().fromJson(unwrapObjectJson, RubezhDetectorState.class);
                            ReplicantClient.this.rubezhDetectorUpdater.updateState(rubezhDetectorState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.stc.phaeton.StcPhaetonDetectorState":
                            StcPhaetonDetectorState stcPhaetonDetectorState = JsonAPI.getGson().fromJson(unwrapObjectJson, StcPhaetonDetectorState.class);
                            ReplicantClient.this.stcPhaetonDetectorUpdater.updateState(stcPhaetonDetectorState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.stc.skysensor.StcSkySensorState":
                            StcSkySensorState stcSkySensorState = JsonAPI.getGson().fromJson(unwrapObjectJson, StcSkySensorState.class);
                            ReplicantClient.this.stcSkySensorUpdater.updateState(stcSkySensorState.getRadarId(), unwrapObjectJson);
                            return;
                        case "ru.dz.map_tracker.radar.vector.radar.VectorRadarState":
                            VectorRadarState vectorRadarState = JsonAPI.getGson().fromJson(unwrapObjectJson, VectorRadarState.class);
                            ReplicantClient.this.vectorRadarUpdater.updateState(vectorRadarState.getRadarId(), unwrapObjectJson);
                            return;
                        default:
                            break;
                    }

                    // Reached only through the default case, because every known case returns.
                    ReplicantClient.log.severe("Unknown class in ReplicantClient "+className);
                }

                @Override
                public void startDriver() {
                    super.startDriver();
                    // The timer started here drives onTimer; stopDriver stops it before the driver
                    // itself, reversing this order.
                    startTimer(1000);
                }

                @Override
                public void stopDriver() {
                    stopTimer();
                    super.stopDriver();
                }

                @Override
                public String getDeviceName() {
                    return getName();
                }

                @Override
                protected void onTimer() {
                    // Each driver has its own timer, but every tick rebuilds the report for all
                    // servers. With several servers, the report is rebuilt once per driver per
                    // period.
                    ReplicantClient.this.reportStatus();
                }

                @Override
                public String toString() {
                    // reply is not reset in onDisconnected, so this flag shows the last reply
                    // received on this driver, even across reconnects.
                    boolean login = reply != null && reply.loginSuccess;
                    return String.format("%s login=%b", super.toString(), login);
                }
            });
        }


    }

    /**
     * Sent after every message as a separate write, so each message is exactly one line, the same
     * framing that decode reads.
     */
    private static final byte[] newline = {'\n'};

    /**
     * Operator actions are broadcast to every running server rather than sent to one chosen
     * server.
     */
    public void sendAction(OperatorAction action) {
        sendJson(action.toJson());
    }

    public void sendLoginRequest()
    {
        // Credentials are read from the global access rights each time a request is built, so any
        // login after a change of user sends the current login.
        IAccessRights access = GlobalState.get().access;

        ReplicantLoginRequest req = new ReplicantLoginRequest(
                HostId.get(),
                access.getLogin(),
                access.getPassword());
        sendJson(req.toJson());
    }

    private void sendJson(String s)
    {
        // Drivers that are not running are skipped. A message sent while no driver runs is not
        // kept anywhere in this class.
        for (TcpConnectProtocolDriver driver : servers) {
            if(driver.isRunning()) {
                driver.send(s.getBytes(StandardCharsets.UTF_8));
                driver.send(newline);
            }
        }
    }

    private void reportStatus() {
        // The report is built only while the error log dialog is visible; otherwise the tick does
        // nothing.
        if(!ErrorLogDialog.isDialogVisible()) return;

        StringBuilder sb = new StringBuilder();

        // For two servers, the text is "Mode: client", a blank line, "Servers: 2", a blank line,
        // then one "Server: " line per driver. Each of those lines comes from the driver's
        // toString and ends in login=true or login=false.
        sb.append("Mode: client\n\n");
        sb.append("Servers: ").append(servers.size()).append("\n\n");

        for (TcpConnectProtocolDriver server : servers) {
            sb.append("Server: ").append(server.toString()).append("\n");
        }

        ErrorLogDialog.setReplicantReport(sb.toString());
    }

    /**
     * Start all server drivers and send login request.
     */
    public void startDrivers() {
        for (TcpConnectProtocolDriver driver : servers)
            driver.startDriver();

        // Drivers not yet reported as running skip this request. onConnected sends the login again
        // on every connection, so those drivers still log in once connected.
        sendLoginRequest();
    }
    /**
     * Stop all server drivers and drop replicated devices.
     */
    public void stopDrivers(){
        for (TcpConnectProtocolDriver driver : servers)
            driver.stopDriver();

        // Runs after all connections are stopped, and removes every replicated device from the
        // global device registry.
        GlobalState.getDevices().cleanReplicants();
    }

    /**
     * Returns true while at least one driver is running, and false when the server list is empty.
     */
    public boolean isRunning() {
        for (TcpConnectProtocolDriver driver : servers)
            if(driver.isRunning())
                return true;
        return false;
    }
}
