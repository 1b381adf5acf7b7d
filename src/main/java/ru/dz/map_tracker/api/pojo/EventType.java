/*
 * Kinds of logged events, from program lifecycle through target, alert, device and configuration
 * events.
 */
package ru.dz.map_tracker.api.pojo;

public enum EventType {
    UnknownEvent,
    ProgramStart, ProgramEnd,
    TargetAppeared, TargetLost, TargetEntersZone, TargetLeavesZone,
    HeartBeat,
    DbConnect, DbDisconnect,
    Message, Error,
    Login,
    Action,
    AlertTrigger, AlertReset, AlertAcknowledge, AlertComment,
    DeviceStart, DeviceStartAuto, DeviceStop, DeviceStopAuto,
    DeviceConnect, DeviceDisconnect,
    TargetTagging, TargetUntag, TargetTaggingAuto,
    SelectDevice, SelectTarget,
    DevicePressButton, DeviceChangeControl,
    TargetCommentUpdate,
    TargetFavoriteAdd,
    TargetFavoriteReset,
    TargetHideFromSelectedReset,
    ConfigChange,
    All;

    /**
     * Only the four appearance and zone events count as target-related. Tagging, comment, favorite
     * and selection events return false, as do all other constants.
     */
    public boolean isTargetRelated() {
        switch(this) {
            case TargetAppeared:
            case TargetLost:
            case TargetEntersZone:
            case TargetLeavesZone:
                return true;
        }
        return false;
    }

}
