/*
 * Checks buildRequestJson on a payload's data, meta and query params. Given a data object, the
 * builder writes into that very object: its meta key is replaced by a JSON object made from
 * ReportMeta, and the query params object is put under query_params. Given null data, the result
 * holds only meta and query_params, and an empty integrations list leaves that key out of meta.
 */
package app.sync.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.model.DevicePreferences;
import app.model.network.ApiRequest;
import app.model.network.RequestPayload;
import app.model.report.ReportMeta;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

/** The sync request payload as RequestBuilder makes it. */
public class RequestBuilderTest {
    @Test
    public void metaAndQueryParamsGoIntoThePayloadsOwnDataObject() throws Exception {
        // The string under "meta" lets the test show that the builder overwrites it with the meta
        // object.
        JSONObject data = new JSONObject().put("event", "login").put("meta", "old");
        JSONObject queryParams = new JSONObject().put("device_id", "d-1");
        ReportMeta meta = new ReportMeta("b-7", "2024-05-01T10:00:00Z", new DevicePreferences(false),
                Arrays.asList("segment", "firebase"));

        JSONObject built = new RequestBuilder().buildRequestJson(
                new ApiRequest(new RequestPayload(data, meta, queryParams)));

        assertSame(data, built);
        assertEquals("login", built.getString("event"));
        JSONObject metaJson = built.getJSONObject("meta");
        assertEquals("b-7", metaJson.getString("bid"));
        assertEquals("2024-05-01T10:00:00Z", metaJson.getString("request_time"));
        // DevicePreferences(false) gives e_t_p true here, and (true) gives false in the next test,
        // so the flag is written inverted.
        assertTrue(metaJson.getJSONObject("dev_pref").getBoolean("e_t_p"));
        assertEquals("[\"segment\",\"firebase\"]", metaJson.getJSONArray("integrations").toString());
        // assertSame shows the query params object is put in as is, not copied.
        assertSame(queryParams, built.getJSONObject("query_params"));
    }

    @Test
    public void noDataGetsAFreshObjectAndNoIntegrationsLeavesTheKeyOut() throws Exception {
        ReportMeta meta = new ReportMeta("b-8", "2024-05-01T11:00:00Z", new DevicePreferences(true),
                Collections.<String>emptyList());

        JSONObject built = new RequestBuilder().buildRequestJson(
                new ApiRequest(new RequestPayload(null, meta, new JSONObject())));

        // Exactly two keys, meta and query_params, come back when data is null.
        assertEquals(2, built.length());
        JSONObject metaJson = built.getJSONObject("meta");
        assertFalse(metaJson.getJSONObject("dev_pref").getBoolean("e_t_p"));
        assertFalse(metaJson.has("integrations"));
        assertEquals(0, built.getJSONObject("query_params").length());
    }
}
