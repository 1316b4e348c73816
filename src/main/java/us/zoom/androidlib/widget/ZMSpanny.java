package us.zoom.androidlib.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Styled text: pieces appended with their own spans, or spans put on a piece of the text.
 */
public class ZMSpanny extends SpannableStringBuilder {

    public ZMSpanny() {
    }

    public ZMSpanny(CharSequence text) {
        super(text);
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

    /** Puts each span on the first occurrence of part; nothing when part is not in the text. */
    public ZMSpanny setSpans(String part, Object[] spans) {
        int start = toString().indexOf(part);
        if (start >= 0) {
            for (Object span : spans) {
                setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return this;
    }
}
