package app.model.network;

/**
 * The answer to a configuration request.
 */
public final class ConfigResponse {
}
