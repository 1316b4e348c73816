package app.model.network;

/**
 * A request for the sync configuration.
 */
public final class ConfigRequest {
}
