package app.model;

/**
 * The sync settings kept in storage.
 */
public final class SdkSettings {
}
