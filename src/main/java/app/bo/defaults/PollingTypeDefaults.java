/*
 * Supplies a fixed fallback polling type of 0 for any PollingTypeProvider.
 */
package app.bo.defaults;

import androidx.annotation.NonNull;

import us.zoom.proguard.PollingTypeProvider;

public final class PollingTypeDefaults {
    public static int getPollingType(@NonNull PollingTypeProvider ques) {
        return 0;
    }
}
