package app.model.network;

import app.model.report.ReportMeta;

import org.json.JSONObject;

/**
 * The body of a sync request: its data object (null when there is none yet), its meta and its
 * query parameters.
 */
public final class RequestPayload {
    public final JSONObject data;
    public final ReportMeta meta;
    public final JSONObject queryParams;

    public RequestPayload(JSONObject data, ReportMeta meta, JSONObject queryParams) {
        this.data = data;
        this.meta = meta;
        this.queryParams = queryParams;
    }
}
