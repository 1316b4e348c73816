package app.model.db.entity;

/**
 * A row of the key-value store: row id (-1 before it is stored), key, value and when it was
 * written.
 */
public final class KeyValueEntity {
    public final long id;
    public final String key;
    public final String value;
    public final long timestamp;

    public KeyValueEntity(long id, String key, String value, long timestamp) {
        this.id = id;
        this.key = key;
        this.value = value;
        this.timestamp = timestamp;
    }
}
