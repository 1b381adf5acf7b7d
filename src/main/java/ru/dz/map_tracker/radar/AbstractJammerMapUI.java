package ru.dz.map_tracker.radar;

import java.awt.Color;

public abstract class AbstractJammerMapUI extends AbstractDeviceMapUI {

    /**
     * Red at alpha 100 out of 255, a semi-transparent fill.
     */
    public static final Color DEFAULT_JAMMER_ACTIVE_FILL_COLOR = new Color(255,0,0, 100);

    public AbstractJammerMapUI(AbstractMapDevice iam) {
        super(iam);
    }

}
