/*
 * Holds one radar's runtime state: the last status packet received, an error message and the
 * rotation mode wanted for it. Each setter stores its value, then schedules a refresh of the
 * radar's info panel on the UI thread, touches the radar and triggers a modification event.
 * loadFromJson instead copies only the actual state and error message from a Gson-parsed copy and
 * fires a modification.
 */
package ru.dz.map_tracker.radar.kuntcevo;

import com.google.gson.JsonObject;

import ru.dz.map_tracker.api.JsonAPI;
import ru.dz.map_tracker.geo.Azimuth;
import ru.dz.map_tracker.radar.AbstractDeviceState;
import ru.dz.map_tracker.radar.kuntcevo.protocol.KunRadarRotationMode;
import ru.dz.map_tracker.radar.kuntcevo.protocol.KunStatePacket;
import ru.dz.map_tracker.ui.UiHelpers;

public class KunRadarState extends AbstractDeviceState<KunRadar>
{

    /**
     * Transient, so Gson skips it; the copy parsed in loadFromJson is used only for its two data
     * fields.
     */
    private final transient KunRadar iam;
    // Empty string if no error
    private String errorMessage = "";
    // mode that we want to set radar to work in
    private KunRadarRotationMode desiredMode = KunRadarRotationMode.TurnIn2Sec;
    // last-known actual state of radar
    private KunStatePacket actualState = new KunStatePacket();

    public KunRadarState(KunRadar iam)
    {
        super(iam);
        this.iam = iam;
    }

    @Override
    public void loadFromJson(JsonObject jObject) {
        KunRadarState s = JsonAPI.getGson().fromJson(jObject, KunRadarState.class);
        actualState = s.actualState;
        errorMessage = s.errorMessage;

        iam.touch();
        fireModified();
    }

    @Override
    public void onTimer() {

    }

    private void updateInfoPanel() {
        // Runs later, so the panel shows whatever the state holds when the UI thread gets to it.
        UiHelpers.runOnUiThreadAsync( () -> iam.updateInfoPanel());
        iam.touch();
        triggerModified();
    }

    public KunRadarRotationMode getDesiredMode() {
        return desiredMode;
    }

    public void setDesiredMode(KunRadarRotationMode desiredMode) {
        this.desiredMode = desiredMode;
        updateInfoPanel();
    }


    public synchronized void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
        updateInfoPanel();
    }

    public String getErrorMessage() {
        return errorMessage;
    }


    public void setActualState(KunStatePacket state) {
        actualState = state;
        updateInfoPanel();
    }

    public KunRadarRotationMode getActualMode() {
        return actualState.getMode();
    }

    public Azimuth getActualAzimuth() {
        return actualState.getAzimuth();
    }

    public boolean isRunning()
    {
        // Counts as running only when the packet reports both ready and beam enabled.
        if( actualState.isReady() && actualState.isBeamEnabled() )
            return true;
        return false;
    }
}
