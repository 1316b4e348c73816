package us.zoom.proguard;

/**
 * One item a UI session is updated with (what changed), under its key.
 */
public class SessionEntry {
    public final String key;
    public final Object value;

    public SessionEntry(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
