/*
 * Static do-nothing fallbacks for the primary and secondary actions of an ActionCallback, each
 * ignoring its argument.
 */
package app.bo.defaults;

import androidx.annotation.NonNull;

import us.zoom.proguard.ActionCallback;

public final class MiscDefaults {
    public static void onPrimaryAction(@NonNull ActionCallback nonNull) {
    }

    public static void onSecondaryAction(@NonNull ActionCallback nonNull) {
    }
}
