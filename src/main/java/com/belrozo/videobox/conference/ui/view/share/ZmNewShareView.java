package com.belrozo.videobox.conference.ui.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * The share page's panel for shares drawn by the app itself (over the renderer's share view): set
 * up for its page, it runs while the page is resumed and stops with it.
 */
public class ZmNewShareView extends FrameLayout {
    public FragmentActivity activity;
    public LifecycleOwner owner;
    public boolean running;

    public ZmNewShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(boolean inPip, FragmentActivity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    public void resume() {
        running = owner != null;
    }

    public void pause() {
        running = false;
    }

    public void stop() {
        running = false;
    }

    public void releaseObservers() {
        activity = null;
        owner = null;
    }

    public void refreshLayout() {
        requestLayout();
    }
}
