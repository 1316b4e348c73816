package app.model.keys;

/**
 * The keys kept in the sync key store.
 */
public final class KeyStoreData {
}
