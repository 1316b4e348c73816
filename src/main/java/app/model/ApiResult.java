package app.model;

/**
 * The outcome of parsing an API response.
 */
public final class ApiResult {
}
