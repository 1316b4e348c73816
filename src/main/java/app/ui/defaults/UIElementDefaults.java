package app.ui.defaults;

import androidx.annotation.NonNull;

import us.zoom.androidlib.data.IUIElement;

public final class UIElementDefaults {
    /**
     * Does nothing, so the element is left as it was.
     */
    public static void updateUIElement(@NonNull IUIElement elem) {
    }
}
