package com.belrozo.videobox.conference.viewmodel.model.pip;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.share.model.ShareContentViewType;

/**
 * Picture-in-picture and share controls of the meeting screen: what this client shares.
 */
public class PipControlModel extends PipViewModel {
    private ShareContentViewType shareContentViewType = ShareContentViewType.UnKnown;

    @Override
    public String getTag() {
        return "PipControlModel";
    }

    public ShareContentViewType getShareContentViewType() {
        return shareContentViewType;
    }

    public void setShareContentViewType(ShareContentViewType shareContentViewType) {
        this.shareContentViewType = shareContentViewType;
    }

    /** This client's camera share, paused on a still picture, shows the camera again. */
    public void resumeShareCamera() {
        VideoCapturer.getInstance().resumeCapture();
    }

    /**
     * What this client's share shows, re-read from the camera capturer after a share change: its
     * camera, or the still picture its camera share is paused on; no camera once it stops.
     */
    public ShareContentViewType refreshShareCamera() {
        VideoCapturer capturer = VideoCapturer.getInstance();
        if (capturer.isSharingCamera()) {
            shareContentViewType = capturer.isPictureShared() ? ShareContentViewType.CameraPic : ShareContentViewType.Camera;
        } else if (shareContentViewType == ShareContentViewType.Camera || shareContentViewType == ShareContentViewType.CameraPic) {
            shareContentViewType = ShareContentViewType.UnKnown;
        }
        return shareContentViewType;
    }

    /** Reads again whether the meeting screen shows picture-in-picture. */
    public void refreshPipState() {
        setInPip(MeetingUtils.isInPipMode());
    }

    /** This client starts sharing its camera. */
    public void shareCamera() {
        setShareContentViewType(ShareContentViewType.Camera);
        ShareStatusMgr.getInstance().setShareStarted(true);
    }
}
