package com.belrozo.videobox.confapp.meeting.scene.uservideo;

import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.scene.IZmVideoRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmUserSubscribingRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmVideoSessionDelegate;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * A unit showing a user's video: running, its renderer shows that user's video; stopped, it
 * shows no user (so its view starts it again for the user).
 */
public class ZmUserVideoRenderUnit extends ZmUserSubscribingRenderUnit implements IZmVideoRenderUnit {
    public ZmUserVideoRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(false, groupIndex, viewWidth, viewHeight, new ZmVideoSessionDelegate());
    }

    /** Shows the user's video; false before init or for a user the meeting does not have. */
    @Override
    public boolean startRunning(int confInstType, long userId) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(confInstType).getVideoObj();
        if (mRenderInfo == 0 || videoObj == null || !videoObj.showVideo(mRenderInfo, userId)) {
            return false;
        }
        mConfInstType = confInstType;
        mUserId = userId;
        mRunning = true;
        startOrStopExtensions(true);
        redraw();
        return true;
    }

    @Override
    public void stopRunning(boolean keepFrames) {
        VideoSessionMgr videoObj = ConfInstMgr.getInstance().getConfInst(mConfInstType).getVideoObj();
        if (mRenderInfo != 0 && videoObj != null) {
            videoObj.stopShowVideo(mRenderInfo);
        }
        mUserId = 0;
        super.stopRunning(keepFrames);
    }
}
