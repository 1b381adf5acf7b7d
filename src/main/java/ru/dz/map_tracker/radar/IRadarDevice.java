package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.api.pojo.TargetId;

/**
 * A radar, any type. Either autonomous or one driven by others.
 */
public interface IRadarDevice extends IDevice, ITargetCorrection {

    /**
     * Radar devices use a different map icon from detectors and jammers.
     */
    String ICON_NAME="rls-30.png";

    void cmdFollow(TargetId targetId);

}
