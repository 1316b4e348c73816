package app.model.db.entity;

/**
 * A stored user attribute: name, value, when it was last tracked and its data type.
 */
public final class AttributeEntity {
    public final String name;
    public final String value;
    public final long lastTrackedTime;
    public final String dataType;

    public AttributeEntity(String name, String value, long lastTrackedTime, String dataType) {
        this.name = name;
        this.value = value;
        this.lastTrackedTime = lastTrackedTime;
        this.dataType = dataType;
    }
}
