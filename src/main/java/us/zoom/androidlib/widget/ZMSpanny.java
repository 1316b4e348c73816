package us.zoom.androidlib.widget;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/**
 * Text that styles parts of itself: each span given to setSpans covers the first place the given
 * piece of text stands.
 */
public class ZMSpanny extends SpannableStringBuilder {

    public ZMSpanny(CharSequence text) {
        super(text);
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
