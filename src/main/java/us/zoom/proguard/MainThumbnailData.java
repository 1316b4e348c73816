package us.zoom.proguard;

import com.belrozo.videobox.conference.context.uisession.ZmMainThumbnailSession;
import com.belrozo.videobox.view.video.AbsVideoScene;

/**
 * What the main thumbnail is to run: for the scene, a user's video or share (the type), of the
 * conference instance.
 */
public class MainThumbnailData {
    private final AbsVideoScene videoScene;
    private final ZmMainThumbnailSession.Type type;
    private final int confInstType;
    private final long userId;

    public MainThumbnailData(AbsVideoScene videoScene, ZmMainThumbnailSession.Type type, int confInstType, long userId) {
        this.videoScene = videoScene;
        this.type = type;
        this.confInstType = confInstType;
        this.userId = userId;
    }

    public AbsVideoScene getVideoScene() {
        return videoScene;
    }

    public ZmMainThumbnailSession.Type getType() {
        return type;
    }

    public int getConfInstType() {
        return confInstType;
    }

    public long getUserId() {
        return userId;
    }
}
