package app.span.defaults;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.androidlib.widget.IZMSpan;

public final class SpanDefaults {
    /**
     * Always null, so callers must cope with a span that has no URL.
     */
    public static @Nullable String getUrl(@NonNull IZMSpan span) {
        return null;
    }
}
