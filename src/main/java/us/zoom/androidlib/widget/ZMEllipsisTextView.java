/*
 * Every constructor funnels into the three-argument one, so the end ellipsis is applied however
 * the view is built.
 */
package us.zoom.androidlib.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that ends text too long for it with an ellipsis.
 */
public class ZMEllipsisTextView extends AppCompatTextView {
    public ZMEllipsisTextView(Context context) {
        this(context, null);
    }

    public ZMEllipsisTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ZMEllipsisTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Set after the superclass reads the XML attributes, so it overrides any ellipsize given
        // there.
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
