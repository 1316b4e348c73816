package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import us.zoom.androidlib.app.ZMActivity;

/**
 * The meeting screen's pager of scene pages: it shows the immersive view's pages once that view
 * is applied (its host rebuilds the pages when this changes), and while locked it cannot be
 * swiped to another page.
 */
public class ZmImmersiveViewPager extends ViewPager {
    public boolean immersive;
    public boolean locked;
    /** Run when the immersive view is applied or destroyed: the pager's host shows its pages anew. */
    public Runnable onViewChanged;

    public ZmImmersiveViewPager(Context context) {
        super(context);
    }

    public ZmImmersiveViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyView(ZMActivity activity) {
        immersive = true;
        notifyViewChanged();
    }

    public void destroyView() {
        immersive = false;
        locked = false;
        notifyViewChanged();
    }

    private void notifyViewChanged() {
        if (onViewChanged != null) {
            onViewChanged.run();
        }
    }

    public void lockImmersiveGalleryView(boolean locked) {
        this.locked = locked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !locked && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !locked && super.onTouchEvent(event);
    }
}
