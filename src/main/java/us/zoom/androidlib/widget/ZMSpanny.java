package us.zoom.androidlib.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Styled text built piece by piece: each appended piece carries its own spans.
 */
public class ZMSpanny extends SpannableStringBuilder {

    public ZMSpanny() {
    }

    /** Appends the text with the spans over it alone. */
    public ZMSpanny append(CharSequence text, Object... spans) {
        int start = length();
        append(text);
        for (Object span : spans) {
            setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }
}
