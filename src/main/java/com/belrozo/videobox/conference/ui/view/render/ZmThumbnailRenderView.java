package com.belrozo.videobox.conference.ui.view.render;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.videobox.view.video.ThumbnailRenderView;

/**
 * The thumbnail of the speaker and share page (the learner's video while someone else is the
 * active speaker).
 */
public class ZmThumbnailRenderView extends ThumbnailRenderView {
    public ZmThumbnailRenderView(Context context) {
        super(context);
    }

    public ZmThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmThumbnailRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public String getTAG() {
        return "ZmThumbnailRenderView";
    }
}
