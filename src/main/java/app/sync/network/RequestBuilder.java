/*
 * Turns an ApiRequest into the JSON body. It starts from the payload's data object and adds a meta
 * object holding the batch id, the request time, the device preferences and any integrations. It
 * then attaches the query parameters. Any failure is rethrown unchanged through sneakyThrow.
 */
package app.sync.network;

import app.model.DevicePreferences;
import app.model.network.ApiRequest;
import app.model.report.ReportMeta;
import app.util.JsonUtils;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RequestBuilder {
    public final JSONObject buildRequestJson(ApiRequest request) {
        try {
            Intrinsics.checkNotNullParameter(request, "request");
            // When the payload already carries data, that same object is filled in and returned,
            // so the payload's own data changes too; with no data a fresh object is used.
            JSONObject data = request.payload.data;
            if (data == null) {
                data = new JSONObject();
            }
            ReportMeta meta = request.payload.meta;
            JSONObject metaJson = new JSONObject();
            String batchId = meta.batchId;
            Intrinsics.checkNotNullParameter("bid", "key");
            metaJson.put("bid", batchId);
            String requestTime = meta.requestTime;
            Intrinsics.checkNotNullParameter("request_time", "key");
            metaJson.put("request_time", requestTime);
            DevicePreferences preferences = meta.devicePreferences;
            JSONObject preferencesJson = new JSONObject();
            // The flag is inverted: dataTrackingOptedOut false gives e_t_p true, and opted out
            // gives false.
            boolean trackingEnabled = !preferences.dataTrackingOptedOut;
            Intrinsics.checkNotNullParameter("e_t_p", "key");
            preferencesJson.put("e_t_p", trackingEnabled);
            Intrinsics.checkNotNullParameter("dev_pref", "key");
            Intrinsics.checkNotNullParameter(preferencesJson, "value");
            metaJson.put("dev_pref", preferencesJson);
            // With no integrations the key is left out entirely rather than sent as an empty
            // array.
            if (!meta.integrations.isEmpty()) {
                JSONArray integrations = JsonUtils.toJsonArray(meta.integrations);
                Intrinsics.checkNotNullParameter("integrations", "key");
                Intrinsics.checkNotNullParameter(integrations, "value");
                metaJson.put("integrations", integrations);
            }
            Intrinsics.checkNotNullParameter("meta", "key");
            Intrinsics.checkNotNullParameter(metaJson, "value");
            // put replaces any meta or query_params entry the data object already had.
            data.put("meta", metaJson);
            JSONObject queryParams = request.payload.queryParams;
            Intrinsics.checkNotNullParameter("query_params", "key");
            Intrinsics.checkNotNullParameter(queryParams, "value");
            data.put("query_params", queryParams);
            return data;
        } catch (Throwable thrown) {
            // Rethrows the caught Throwable as it is, so a checked JSONException escapes without
            // this method declaring it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
