package com.belrozo.annotate.whiteboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The strip along the foot of the whiteboard, over its canvas; it holds nothing of its own.
 */
public class ZmCloudWhiteBoardBottombar extends LinearLayout {
    public ZmCloudWhiteBoardBottombar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
