package app.model;

/**
 * The sync configuration kept in storage.
 */
public final class SdkConfig {
}
