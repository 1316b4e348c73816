package app.model.network;

/**
 * A report to save for sending.
 */
public final class Report {
}
