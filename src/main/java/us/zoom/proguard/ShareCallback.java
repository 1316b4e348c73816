package us.zoom.proguard;

/**
 * What a scene's share handler asks of the render proxy of the share view.
 */
public interface ShareCallback {
    void stop();

    /** The share unit's renderer handle; 0 without one. */
    long getRenderInfo();
}
