package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The meeting screen's control layer: the layout that holds the toolbar and the status row.
 */
public class ZmBaseMainControlLayout extends ConstraintLayout {
    public ZmBaseMainControlLayout(Context context) {
        super(context);
    }

    public ZmBaseMainControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
