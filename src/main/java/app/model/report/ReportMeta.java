package app.model.report;

import app.model.DevicePreferences;

import java.util.List;

/**
 * What a sync request says about itself: its batch id, when it was made, the device preferences
 * and the integrations in use.
 */
public final class ReportMeta {
    public final String batchId;
    public final String requestTime;
    public final DevicePreferences devicePreferences;
    /**
     * Names of the integrations in use; empty when there are none.
     */
    public final List<String> integrations;

    public ReportMeta(String batchId, String requestTime, DevicePreferences devicePreferences,
                      List<String> integrations) {
        this.batchId = batchId;
        this.requestTime = requestTime;
        this.devicePreferences = devicePreferences;
        this.integrations = integrations;
    }
}
