/*
 * Device-specific form of AccessRightsException. Each constructor passes its arguments unchanged
 * to the matching superclass constructor, so callers can catch device access failures apart from
 * others.
 */
package ru.dz.map_tracker.radar;

import ru.dz.map_tracker.util.auth.AccessRightsException;

public class DeviceAccessRightsException extends AccessRightsException {
    public DeviceAccessRightsException() {
        super();
    }

    public DeviceAccessRightsException(String message) {
        super(message);
    }

    public DeviceAccessRightsException(Throwable cause) {
        super(cause);
    }

    public DeviceAccessRightsException(String message, Throwable cause) {
        super(message, cause);
    }

    public DeviceAccessRightsException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
