package us.zoom.proguard;

import android.graphics.Point;

import com.belrozo.videobox.conference.viewmodel.model.proxy.ui.ConfUiCallback;

/**
 * The render proxy of a share view: whose share it shows, touches on the share, the watermark.
 */
public interface ShareObserverOwner extends ConfUiCallback, ShareCallback {
    void setUser(RaiseHandData source);

    boolean dispatchTouch(float x, float y);

    Point mapToUnitPoint(Point point);

    void onWatermarkStatusChanged();

    /** The share source (the sharing user) to show. */
    default void setShareSourceInfo(RaiseHandData source) {
        setUser(source);
    }
}
