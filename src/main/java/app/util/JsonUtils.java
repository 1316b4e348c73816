package app.util;

import java.util.List;

import org.json.JSONArray;

/**
 * JSON helpers for the sync code.
 */
public final class JsonUtils {
    /**
     * A JSON array holding the items in list order.
     */
    public static JSONArray toJsonArray(List<String> items) {
        JSONArray array = new JSONArray();
        for (String item : items) {
            array.put(item);
        }
        return array;
    }
}
