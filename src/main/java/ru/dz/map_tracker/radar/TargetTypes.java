/*
 * Maps numeric target type codes 0 to 8 to an animation, a 32-pixel icon and a display name. Each
 * lookup either switches on the code or indexes by it. A code with no entry of its own falls back
 * to a default animation, a fallback icon or the unknown name.
 */
package ru.dz.map_tracker.radar;

import javax.swing.Icon;

import ru.dz.map_tracker.Messages;
import ru.dz.map_tracker.ui.UiHelpers;
import ru.dz.map_tracker.ui.animation.CopterAnimatedIcon;
import ru.dz.map_tracker.ui.animation.HeliAnimatedIcon;
import ru.dz.map_tracker.ui.animation.IAnimatedIcon;
import ru.dz.map_tracker.ui.animation.PlaneAnimatedIcon;
import ru.dz.map_tracker.ui.animation.PngAnimationIcon;

public interface TargetTypes {
    byte TARGET_TYPE_UNKNOWN = 0;
    byte TARGET_TYPE_PLANE = 1;
    byte TARGET_TYPE_HELICOPTER = 2;
    byte TARGET_TYPE_GROUND = 3;
    byte TARGET_TYPE_QUADROCOPTER = 4;
    byte TARGET_TYPE_MISSILE = 5;
    byte TARGET_TYPE_RC = 6;
    byte TARGET_TYPE_BIRD = 7;
    byte TARGET_TYPE_PLANEDRONE = 8;

    /**
     * Builds a new animation object on every call, and plane and plane-drone share one animation
     * class. Unknown, ground or out-of-range codes such as 0, 3 or 42 reach the default case and
     * get the fallback PNG animation.
     */
    static IAnimatedIcon getAnimation(int targetType) {
        switch(targetType) {
            case TARGET_TYPE_HELICOPTER:
                return new HeliAnimatedIcon();

            case TARGET_TYPE_QUADROCOPTER:
                return new CopterAnimatedIcon();

            case TARGET_TYPE_PLANEDRONE:
            case TARGET_TYPE_PLANE:
                return new PlaneAnimatedIcon();

            case TARGET_TYPE_MISSILE:

                return new PngAnimationIcon("Крылатая ракета");

            case TARGET_TYPE_RC:

                return new PngAnimationIcon("Пульт управления БПЛА");

            case TARGET_TYPE_BIRD:

                return new PngAnimationIcon("Птица");

            default: break;
        }
        return new PngAnimationIcon("Подтвердить обнаружение");
    }

    /**
     * Chooses codes the same way as getAnimation but loads 32-pixel icons through UiHelpers. Codes
     * 0 and 3 fall through to the fallback icon.
     */
    static Icon getIcon(int targetType) {
        switch(targetType) {
            case TARGET_TYPE_HELICOPTER:
                return UiHelpers.getIcon("Вертолет", 32);

            case TARGET_TYPE_QUADROCOPTER:
                return UiHelpers.getIcon("БПЛА", 32);

            case TARGET_TYPE_PLANEDRONE:
            case TARGET_TYPE_PLANE:
                return UiHelpers.getIcon("Самолет", 32);

            case TARGET_TYPE_MISSILE:

                return UiHelpers.getIcon("Крылатая ракета", 32);

            case TARGET_TYPE_RC:

                return UiHelpers.getIcon("Пульт управления БПЛА", 32);

            case TARGET_TYPE_BIRD:

                return UiHelpers.getIcon("Птица", 32);

                default: break;
        }
        return UiHelpers.getIcon("Ошибки", 32);
    }



    /**
     * The array is indexed by type code, so entry order must match the constants 0 to 7. The
     * strings are fetched from Messages once, when the interface is initialized.
     */
    String[] typeNames = new String[]{
            Messages.getString("TargetTypes.Unknown"),
            Messages.getString("TargetTypes.Plane"),
            Messages.getString("TargetTypes.Heli"),
            Messages.getString("TargetTypes.Ground"),
            Messages.getString("TargetTypes.Quadro"),
            Messages.getString("TargetTypes.Missile"),
            Messages.getString("TargetTypes.RemoteControl"),
            Messages.getString("TargetTypes.Bird") };

    /**
     * The range check stops bad codes from throwing: t = 5 returns the missile name, while t = 8
     * or t = -1 returns entry 0.
     */
    static String tagretTypeName(int t){
        // Types without a name entry (e.g. plane drone) are shown as unknown
        if( t < 0 || t >= typeNames.length )
            return typeNames[TARGET_TYPE_UNKNOWN];
        return typeNames[t];
    }
}
