package app.model.network;

/**
 * Settings for reaching the sync API.
 */
public final class ApiConfig {
}
