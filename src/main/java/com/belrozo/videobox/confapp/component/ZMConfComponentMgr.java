package com.belrozo.videobox.confapp.component;

import com.belrozo.videobox.confapp.VideoSessionMgr;

import app.conf.util.ConfUtil;

/** The meeting screen's components' shared actions: this client's video stopped or started. */
public class ZMConfComponentMgr {
    private static final ZMConfComponentMgr instance = new ZMConfComponentMgr();

    public static ZMConfComponentMgr getInstance() {
        return instance;
    }

    /** Stops (mute) or starts this client's video. */
    public void sinkInMuteVideo(boolean mute) {
        VideoSessionMgr videoObj = ConfUtil.getVideoObj2();
        if (videoObj == null) {
            return;
        }
        if (mute) {
            videoObj.stopMyVideo(0L);
        } else {
            videoObj.startMyVideo(0L);
        }
    }
}
