package com.belrozo.videobox.confapp.meeting.scene.share;

import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.meeting.scene.ZmShareSessionDelegate;
import com.belrozo.videobox.confapp.meeting.scene.ZmUserSubscribingRenderUnit;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * A unit showing a user's share: running, its renderer shows the share of that user.
 */
public class ZmUserShareRenderUnit extends ZmUserSubscribingRenderUnit {
    public ZmUserShareRenderUnit(int groupIndex, int viewWidth, int viewHeight) {
        super(true, groupIndex, viewWidth, viewHeight, new ZmShareSessionDelegate());
    }

    /** Shows the user's share; false before init or while that user does not share. */
    @Override
    public boolean startRunning(int confInstType, long userId) {
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(confInstType).getShareObj();
        if (mRenderInfo == 0 || shareObj == null || !shareObj.viewShareContent(mRenderInfo, userId)) {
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
        ShareSessionMgr shareObj = ConfInstMgr.getInstance().getConfInst(mConfInstType).getShareObj();
        if (mRenderInfo != 0 && shareObj != null) {
            shareObj.stopViewShareContent(mRenderInfo, keepFrames);
        }
        super.stopRunning(keepFrames);
    }
}
