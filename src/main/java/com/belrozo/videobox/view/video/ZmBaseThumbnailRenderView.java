package com.belrozo.videobox.view.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.belrozo.videobox.confapp.meeting.scene.IZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoRenderUnit;

import us.zoom.androidlib.util.ZmGestureDetector;
import us.zoom.proguard.AudioStatusEvent;

/**
 * The small thumbnail over a page: one user's video, or a share (showShare), sized by its page
 * and kept below the top bar. A tap goes to its event listener. While updates are blocked it
 * ignores the meeting's events.
 */
public abstract class ZmBaseThumbnailRenderView extends ZmSingleRenderView {
    /** The thumbnail was tapped. */
    public interface ThumbnailClickListener {
        void onClick();
    }

    public boolean updatesBlocked;
    public boolean showShare;

    public ZmBaseThumbnailRenderView(Context context) {
        super(context);
    }

    public ZmBaseThumbnailRenderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmBaseThumbnailRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract String getTAG();

    @Override
    public IZmUserSubscribingRenderUnit createRenderingUnit() {
        return showShare ? new ZmUserShareRenderUnit(mGroupIndex, getWidth(), getHeight())
                : new ZmUserVideoRenderUnit(mGroupIndex, getWidth(), getHeight());
    }

    public void setShowShare(boolean showShare) {
        this.showShare = showShare;
    }

    public boolean isShowShare() {
        return showShare;
    }

    public void setEventListener(final ThumbnailClickListener listener) {
        setOnGestureListener(new ZmGestureDetector.SimpleZmOnGestureListener() {
            @Override
            public void onClick(float x, float y) {
                listener.onClick();
            }
        });
    }

    public int getToolbarVisibleHeight() {
        return 0;
    }

    public int getTopBarVisibleHeight() {
        return 0;
    }

    /** The thumbnail's size on screen. */
    public void setRenderSize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
    }

    /** The thumbnail sized for a scene of this size: a quarter of its width, at the scene's aspect. */
    public void updateThumbnailSize(boolean animate, int sceneWidth, int sceneHeight) {
        if (sceneWidth > 0 && sceneHeight > 0) {
            setRenderSize(sceneWidth / 4, sceneHeight / 4);
        }
    }

    /** Keeps the thumbnail below the top bar on screen, moved by x, y. */
    public void updateLocation(boolean animate, int x, int y) {
        setTranslationX(x);
        setTranslationY(getTopBarVisibleHeight() + y);
    }

    /** Users' video (user command 5) or the share's size (18) changed. */
    public void onUsersStatus5Or18(AudioStatusEvent event) {
        if (!updatesBlocked) {
            refreshLayout();
        }
    }

    /** The size of the share of the user changed (user status 67). */
    public void updateShareDataSize(int confInstType, long userId) {
        if (showShare && userId == getUserId()) {
            refreshLayout();
        }
    }
}
