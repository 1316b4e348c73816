/*
 * A single render view whose render unit draws one user's video at the view's current size. Its
 * gesture listener passes each tap's x and y coordinates to a listener the caller supplies.
 */
package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.androidlib.util.ZmGestureDetector;

/**
 * The speaker page's video view: the active speaker's video over the whole view. A tap goes to
 * its click listener with where it was.
 */
public class ZmActiveUserVideoView extends ZmSingleRenderView {
    public interface IOnClickListener {
        boolean onClick(float x, float y);
    }

    public ZmActiveUserVideoView(Context context) {
        super(context);
    }

    public ZmActiveUserVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmActiveUserVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public IZmUserSubscribingRenderUnit createRenderingUnit() {
        // Width and height are read when the unit is created, so a unit made before layout gets 0
        // for both.
        return new ZmUserVideoRenderUnit(mGroupIndex, getWidth(), getHeight());
    }

    /**
     * Each call sets a new gesture listener in place of the last one. The boolean returned by
     * IOnClickListener is dropped because the gesture callback returns void.
     */
    public void setOnClickListener(final IOnClickListener listener) {
        setOnGestureListener(new ZmGestureDetector.SimpleZmOnGestureListener() {
            @Override
            public void onClick(float x, float y) {
                listener.onClick(x, y);
            }
        });
    }
}
