package app.model.report;

/**
 * The device details reported with a request.
 */
public final class DeviceInfo {
}
