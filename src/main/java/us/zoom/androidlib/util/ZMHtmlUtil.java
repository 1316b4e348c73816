package us.zoom.androidlib.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * HTML text for text views, whose links report their taps to a listener instead of opening by
 * themselves.
 */
public class ZMHtmlUtil {

    public interface OnURLSpanClickListener {
        void onClick(View view, String url, String text);
    }

    /**
     * Parses html; each link becomes a span that calls listener with its URL and its text, drawn
     * underlined only when underline is true.
     */
    public static CharSequence fromHtml(Context context, String html, final OnURLSpanClickListener listener, final boolean underline) {
        Spanned spanned = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
        for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            final String text = builder.subSequence(start, end).toString();
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onClick(widget, span.getURL(), text);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint paint) {
                    super.updateDrawState(paint);
                    paint.setUnderlineText(underline);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
