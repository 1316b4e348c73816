package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.content.Intent;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.share.model.ShareContentViewType;

/**
 * Picture-in-picture and share controls of the meeting screen: what this client shares (its
 * camera, a document or its screen).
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

    /** The host's share settings or roles changed: the controls read the meeting's state again. */
    public void refresh() {
        refreshPipState();
        refreshShareCamera();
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

    /** The document this client shares (a cloud document's id or a picked file's path); null for none. */
    public String sharedDocument;
    /** The document this client has open for itself, not shared; null for none. */
    public String openedDocument;
    /** The screen-capture permission this client's screen share runs with; null for none. */
    public Intent screenShareIntent;

    /** This client shares the document, shown as a web page; allowEdit is not asked for yet. */
    public void shareDocument(String fileId, boolean allowEdit) {
        sharedDocument = fileId;
        setShareContentViewType(ShareContentViewType.WebView);
        ShareStatusMgr.getInstance().setShareStarted(true);
    }

    /** This client opens the document for itself only. */
    public void openDocument(String fileId) {
        openedDocument = fileId;
    }

    /** This client shares its screen with the screen-capture permission that the intent carries. */
    public void shareFromIntent(Intent intent) {
        screenShareIntent = intent;
        setShareContentViewType(ShareContentViewType.UnKnown);
        ShareStatusMgr.getInstance().setShareStarted(true);
    }
}
