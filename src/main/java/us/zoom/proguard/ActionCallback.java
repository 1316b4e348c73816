package us.zoom.proguard;

/**
 * Told when the primary or the secondary action is chosen.
 */
public interface ActionCallback {
}
