package app.model.network;

/**
 * A response from the sync API.
 */
public final class ApiResponse {
}
