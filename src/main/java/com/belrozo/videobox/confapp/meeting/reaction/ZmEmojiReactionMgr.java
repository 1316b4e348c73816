package com.belrozo.videobox.confapp.meeting.reaction;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

/**
 * The meeting's emoji reactions, as the video views show them.
 */
public class ZmEmojiReactionMgr {
    private static final ZmEmojiReactionMgr instance = new ZmEmojiReactionMgr();
    private final VideoEmojiCtrl videoEmojiCtrl = new VideoEmojiCtrl();
    private final EmojiDrawableCtrl emojiDrawableCtrl = new EmojiDrawableCtrl();

    public static ZmEmojiReactionMgr getInstance() {
        return instance;
    }

    public VideoEmojiCtrl getVideoEmojiCtrl() {
        return videoEmojiCtrl;
    }

    public EmojiDrawableCtrl getEmojiDrawableCtrl() {
        return emojiDrawableCtrl;
    }

    /** The reactions' art. */
    public static class EmojiDrawableCtrl {
        /**
         * The animation (a raw Lottie resource) of the reaction (1 clap, 2 thumbs up, 3 heart,
         * 4 joy, 5 open mouth, 6 tada) over a video; 0 for no such reaction. Each reaction has one
         * art, in the default tone, the only skin tone the app sets.
         */
        public int getNormalVideoReactionAnimation(int emojiId, int skinTone) {
            switch (emojiId) {
                case 1:
                    return R.raw.zm_reaction_clap;
                case 2:
                    return R.raw.zm_reaction_thumbsup;
                case 3:
                    return R.raw.zm_reaction_heart;
                case 4:
                    return R.raw.zm_reaction_joy;
                case 5:
                    return R.raw.zm_reaction_openmouth;
                case 6:
                    return R.raw.zm_reaction_tada;
                default:
                    return 0;
            }
        }
    }

    /** The reactions on the users' videos. */
    public static class VideoEmojiCtrl {
        /** A user's reaction changed (user -1: everyone's): the meeting screens' user views refresh. */
        public void dispatchEmojiReactionEvent(RaiseHandData data) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.USERS_STATUS_CHANGED, data);
        }
    }
}
