package com.belrozo.videobox.conference.viewmodel.model.pip;

import android.content.Intent;
import android.net.Uri;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.share.ShareConfigManager;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.viewmodel.model.PipViewModel;
import com.belrozo.videobox.share.model.ShareContentViewType;

/**
 * Picture-in-picture and share controls of the meeting screen: what this client shares (its
 * camera, a document or web page, or its screen), started and stopped in the meeting engine.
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

    /** The meeting's information barrier changed: the picture-in-picture state is read again. */
    public void updateBarrierChange() {
        refreshPipState();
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

    /** Whether the share shown carries only the sharer's computer sound, no picture. */
    public boolean viewingPureComputerAudio;

    /** This client shares the document, shown as a web page; allowEdit is not asked for yet. */
    public void shareDocument(String fileId, boolean allowEdit) {
        IDefaultConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
        CmmUser myself = conf.getMyself();
        if (myself != null) {
            conf.getShareObj().startShare(myself.getNodeId(), fileId, null);
        }
        sharedDocument = fileId;
        setShareContentViewType(ShareContentViewType.WebView);
        ShareStatusMgr.getInstance().setShareStarted(true);
    }

    /** This client shares the file (an image), shown as a web page. */
    public void shareUri(Uri uri) {
        shareDocument(uri.toString(), false);
    }

    /** This client shares the web page at url. */
    public void startWebviewShare(String url) {
        shareDocument(url, false);
    }

    /** The meeting screen leaves picture-in-picture for a share. */
    public void hidePip() {
        setInPip(false);
    }

    /**
     * The meeting's sharer changed: once this client's own share stopped it shares no document or
     * screen any more, and the share status follows who shares now.
     */
    public void onShareActiveUserChanged() {
        boolean sharing = ShareConfigManager.getInstance().isSharing();
        if (!sharing) {
            sharedDocument = null;
            screenShareIntent = null;
            if (shareContentViewType == ShareContentViewType.WebView) {
                shareContentViewType = ShareContentViewType.UnKnown;
            }
        }
        viewingPureComputerAudio = false;
        ShareStatusMgr.getInstance().setShareStarted(sharing || VideoCapturer.getInstance().isSharingCamera());
        ShareStatusMgr.getInstance().setRemoteShareStarted(MeetingStateUtils.isSharingActive() && !sharing);
    }

    /** The share now shown carries only the sharer's computer sound. */
    public void startViewPureComputerAudio() {
        viewingPureComputerAudio = true;
    }

    /** This client opens the document for itself only. */
    public void openDocument(String fileId) {
        openedDocument = fileId;
    }

    /** This client shares its screen with the screen-capture permission that the intent carries. */
    public void shareFromIntent(Intent intent) {
        ShareConfigManager.getInstance().startShareFromIntent(intent);
        screenShareIntent = intent;
        setShareContentViewType(ShareContentViewType.UnKnown);
        ShareStatusMgr.getInstance().setShareStarted(true);
    }

    /** This client stops its share, whatever it shows. */
    public void stopShareFromPip() {
        IDefaultConfInst conf = ConfInstMgr.getInstance().getDefaultConfInst();
        CmmUser myself = conf.getMyself();
        if (myself != null) {
            conf.getShareObj().stopShare(myself.getNodeId());
        }
        sharedDocument = null;
        screenShareIntent = null;
        setShareContentViewType(ShareContentViewType.UnKnown);
        ShareStatusMgr.getInstance().setShareStarted(false);
    }
}
