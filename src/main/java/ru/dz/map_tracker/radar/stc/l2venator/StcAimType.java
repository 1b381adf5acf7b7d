package ru.dz.map_tracker.radar.stc.l2venator;

import ru.dz.map_tracker.radar.TargetTypes;

/**
 * Target class reported in "aimInfo.type". The radar's type numbers are not known from the code;
 * the ids below are chosen here once, and every other number is taken as UNKNOWN.
 */
public enum StcAimType {
    UNKNOWN(0, TargetTypes.TARGET_TYPE_UNKNOWN),
    DRONE(1, TargetTypes.TARGET_TYPE_QUADROCOPTER),
    PLANE(2, TargetTypes.TARGET_TYPE_PLANE),
    HELICOPTER(3, TargetTypes.TARGET_TYPE_HELICOPTER),
    BIRD(4, TargetTypes.TARGET_TYPE_BIRD);

    private final int id;
    private final int targetType;

    StcAimType(int id, int targetType) {
        this.id = id;
        this.targetType = targetType;
    }

    /**
     * Never returns null: an id not listed here gives UNKNOWN.
     */
    public static StcAimType byId(int id) {
        for (StcAimType t : values()) {
            if (t.id == id)
                return t;
        }
        return UNKNOWN;
    }

    /**
     * @return the TargetTypes code of this class
     */
    public int toTargetType() {
        return targetType;
    }
}
