package app.model;

/**
 * The user's device-level preferences sent with every sync request.
 */
public final class DevicePreferences {
    /**
     * True when the user has opted out of data tracking.
     */
    public final boolean dataTrackingOptedOut;

    public DevicePreferences(boolean dataTrackingOptedOut) {
        this.dataTrackingOptedOut = dataTrackingOptedOut;
    }
}
