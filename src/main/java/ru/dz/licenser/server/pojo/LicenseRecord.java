/*
 * Pairs a key with its description and administrative state. A record is active only when the
 * state is Active and the current time lies within the description's validity window.
 */
package ru.dz.licenser.server.pojo;

public record LicenseRecord(LicenseKey key,
                            LicenseDescription description,
                            LicenseState state) {

    public static LicenseRecord getEmpty() {
        return new LicenseRecord(LicenseKey.getEmpty(),
                LicenseDescription.getEmpty(),
                LicenseState.Invalid
        );
    }

    public boolean isActive() {
        if (state != null && state.isActive()) {
            if (description != null && description.isActive()) {
                return true;
            }
        }
        return false;
    }

    public boolean isExpiringSoon() {
        return description.isExpiringSoon();
    }

    public String getExpirationStatus() {
        // For any state other than Active, the state's Russian label replaces the time-based
        // message; state must be non-null here.
        if (!state.isActive()) {
            return state.getDescription();
        }
        return description.getExpirationStatus();
    }

}
