package us.zoom.androidlib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer over the meeting screen that tip views sit in.
 */
public class ZMTipLayer extends FrameLayout {
    public ZMTipLayer(Context context) {
        super(context);
    }

    public ZMTipLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes every tip off the layer. */
    public void dismissAllTips() {
        removeAllViews();
    }
}
