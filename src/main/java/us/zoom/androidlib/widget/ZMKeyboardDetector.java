/*
 * Declares only a nested listener with one callback per keyboard state.
 */
package us.zoom.androidlib.widget;

/**
 * The soft-keyboard detector's callbacks.
 */
public class ZMKeyboardDetector {

    public interface KeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();
    }
}
