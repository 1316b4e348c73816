package com.belrozo.videobox.confapp.meeting.reaction;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import us.zoom.proguard.RaiseHandData;

/**
 * The meeting's emoji reactions, as the video views show them.
 */
public class ZmEmojiReactionMgr {
    private static final ZmEmojiReactionMgr instance = new ZmEmojiReactionMgr();
    private final VideoEmojiCtrl videoEmojiCtrl = new VideoEmojiCtrl();

    public static ZmEmojiReactionMgr getInstance() {
        return instance;
    }

    public VideoEmojiCtrl getVideoEmojiCtrl() {
        return videoEmojiCtrl;
    }

    /** The reactions on the users' videos. */
    public static class VideoEmojiCtrl {
        /** A user's reaction changed (user -1: everyone's): the meeting screens' user views refresh. */
        public void dispatchEmojiReactionEvent(RaiseHandData data) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.USERS_STATUS_CHANGED, data);
        }
    }
}
