package app.model.db.entity;

import org.json.JSONObject;

/**
 * A stored batch waiting to be sent: row id (-1 before it is stored) and its data.
 */
public final class BatchEntity {
    public final long id;
    public final JSONObject batchData;

    public BatchEntity(long id, JSONObject batchData) {
        this.id = id;
        this.batchData = batchData;
    }
}
