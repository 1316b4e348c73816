package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that works as a button of the meeting screens (it is clickable and focusable).
 */
public class ZMTextButton extends AppCompatTextView {
    public ZMTextButton(Context context) {
        this(context, null);
    }

    public ZMTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setFocusable(true);
    }
}
