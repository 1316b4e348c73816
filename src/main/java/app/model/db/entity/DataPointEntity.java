package app.model.db.entity;

/**
 * A stored data point: row id (-1 before it is stored), the time it was made and its details.
 */
public final class DataPointEntity {
    public final long id;
    public final long time;
    public final String details;

    public DataPointEntity(long id, long time, String details) {
        this.id = id;
        this.time = time;
        this.details = details;
    }
}
