package us.zoom.proguard;

/**
 * Listens for breakout-room events: start and stop requests, broadcast messages, title changes,
 * count-down, tips and help requests.
 */
public interface BOCallback {
}
