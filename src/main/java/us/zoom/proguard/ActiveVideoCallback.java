package us.zoom.proguard;

import java.util.List;

/**
 * What a scene's active video handler asks of the render proxy of the active video view.
 */
public interface ActiveVideoCallback {
    void onUserListChanged(List<RenderOperation> operations);

    void onLayoutChanged();

    void stop();

    RaiseHandData getVideoInfo();
}
