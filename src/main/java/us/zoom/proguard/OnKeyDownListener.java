package us.zoom.proguard;

/**
 * Told of key presses.
 */
public interface OnKeyDownListener {
}
