/*
 * Static fallbacks for a PollingAnswer's text. Setting text stores nothing, and reading it returns
 * null whatever was set.
 */
package app.bo.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.PollingAnswer;

public final class TextAnswerDefaults {
    public static void setTextAnswer(@NonNull PollingAnswer ans, @Nullable String text) {}

    public static @Nullable String getTextAnswer(@NonNull PollingAnswer ans) {
        return null;
    }
}
