package app.model;

/**
 * Options for building the user and device JSON of a request.
 */
public final class PayloadOptions {
}
