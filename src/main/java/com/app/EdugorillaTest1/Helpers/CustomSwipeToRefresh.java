package com.app.EdugorillaTest1.Helpers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh that leaves sideways drags to the content (the pages and horizontal lists
 * inside it): only a mostly vertical pull starts a refresh.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {
    private final int touch_slop;
    private float start_x;
    private boolean declined;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        touch_slop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                start_x = event.getX();
                declined = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (declined || Math.abs(event.getX() - start_x) > touch_slop) {
                    declined = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(event);
    }
}
