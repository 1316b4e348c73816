/*
 * Supplies a static key-down fallback that ignores its listener, key code and event and reports
 * the key as not consumed.
 */
package app.bo.defaults;

import android.view.KeyEvent;

import androidx.annotation.NonNull;

import us.zoom.proguard.OnKeyDownListener;

public final class KeyEventDefaults {
    public static boolean onKeyDown(@NonNull OnKeyDownListener listener, int keyCode, @NonNull KeyEvent event) {
        return false;
    }
}
