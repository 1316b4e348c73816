/*
 * Lists the key-value table's columns in the order that cursorToKeyValue reads them by position.
 */
package app.sync.storage;

public final class KeyValueColumns {
    public static final String[] columns = {"_id", "key", "value", "timestamp"};
}
