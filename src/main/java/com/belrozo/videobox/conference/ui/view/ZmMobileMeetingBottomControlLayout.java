package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bottom bar of the meeting toolbar on a phone, which stretches across the screen.
 */
public class ZmMobileMeetingBottomControlLayout extends ZmBaseMeetingBottomControlLayout {
    public ZmMobileMeetingBottomControlLayout(Context context) {
        super(context);
    }

    public ZmMobileMeetingBottomControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
