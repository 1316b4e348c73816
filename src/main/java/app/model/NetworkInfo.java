package app.model;

/**
 * What storage knows about the device's network.
 */
public final class NetworkInfo {
}
