package com.belrozo.videobox.confapp.meeting.scene;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A render view of several units, which its subclass makes and lays out (a gallery page, an
 * immersive scene).
 */
public abstract class ZmMultipleRenderView extends ZmAbsRenderView {
    public ZmMultipleRenderView(Context context) {
        super(context);
    }

    public ZmMultipleRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmMultipleRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
