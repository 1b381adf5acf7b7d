/*
 * Connects the license checker to the stored application state. The key is read from MinorState,
 * the license record is saved to and loaded from it, errors go to the error log, and typed
 * accessors expose the "Devices", "Scripts" and "Database" rights.
 */
package ru.dz.map_tracker.util;

import ru.dz.licenser.client.LicenseChecker;
import ru.dz.licenser.server.pojo.LicenseKey;
import ru.dz.licenser.server.pojo.LicenseRecord;
import ru.dz.map_tracker.MinorState;
import ru.dz.map_tracker.ui.dialogs.ErrorLogDialog;

public class LicenseCheckerImpl extends LicenseChecker
{
    @Override
    protected void logError(Throwable e) {
        ErrorLogDialog.addException(e);
    }

    @Override
    protected LicenseKey getKey() {
        MinorState ms = MinorState.get();
        // When no key is stored, null is returned instead of a LicenseKey.
        return ms.licenseKey == null ? null : new LicenseKey(ms.licenseKey);
    }

    @Override
    protected void saveLicenseInfo(LicenseRecord info) {
        MinorState ms = MinorState.get();
        ms.licenseInfo = info;
        // The record is persisted at once, not just kept in memory.
        MinorState.save();
    }

    @Override
    protected LicenseRecord loadLicenseInfo() {
        MinorState ms = MinorState.get();
        return ms.licenseInfo;
    }

    public int getDeviceCountRight()
    {
        return getRightAsInt("Devices", 0);
    }


    public boolean getScriptsRight() {
        return getRightAsBoolean("Scripts");
    }

    public boolean getDatabaseRight() {
        return getRightAsBoolean("Database");
    }
}
