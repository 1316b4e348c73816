/*
 * Stand-in for the annotation engine's input view (native, not rebuilt): hands each gesture on
 * the canvas (where a touch went down and came up) to the session running over it, while it takes
 * input.
 */
package com.belrozo.annotate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class AnnoInputView extends View {
    private float downX, downY;

    public AnnoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ZmAnnotationMgr mgr = ZmAnnotationMgr.getInstance();
        if (mgr == null || mgr.viewMgr.inputView != this || !mgr.viewMgr.editModel) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            mgr.getAnnoWindow().onGesture(downX, downY, event.getX(), event.getY());
        }
        return true;
    }
}
