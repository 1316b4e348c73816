package com.belrozo.videobox.conference.viewmodel.model;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.proguard.UnreadMessageInfo;

/**
 * The waiting room as its screen shows it: which layout its splash takes, the meeting's topic,
 * and how many of the host's messages to the waiting room this client has not read.
 */
public class ZmWaitingRoomConfModel extends ZmBaseViewModel {
    @Override
    public String getTag() {
        return "ZmWaitingRoomConfModel";
    }

    /** 2 a splash with a video, 1 one with a title, description or logo, 0 the default notice. */
    public int getWaitingRoomType(ConfAppProtos.CmmWaitingRoomSplashData splash) {
        if (!ZmStringUtils.isEmptyOrNull(splash.getVideoPath()) || splash.getVideoDownloadStatus() != 0) {
            return 2;
        }
        if (!ZmStringUtils.isEmptyOrNull(splash.getTitle()) || !ZmStringUtils.isEmptyOrNull(splash.getDescription())
                || !ZmStringUtils.isEmptyOrNull(splash.getLogoPath())) {
            return 1;
        }
        return 0;
    }

    public String getMeetingTopic(MeetingInfoProtos.MeetingInfoProto info) {
        return info == null ? "" : ZmStringUtils.safeString(info.getTopic());
    }

    /** Invalid where the waiting room has no chat. */
    public UnreadMessageInfo getUnreadMessageInfo() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        if (context == null || !context.isWaitingRoomChatEnabled()) {
            return new UnreadMessageInfo(-1);
        }
        return new UnreadMessageInfo(ConfInstMgr.getInstance().getDefaultConfInst().getWaitingRoomUnreadCount());
    }
}
