package us.zoom.androidlib.util;

/**
 * What a listener list holds: any listener of the engine's callback buses.
 */
public interface IListener {
}
