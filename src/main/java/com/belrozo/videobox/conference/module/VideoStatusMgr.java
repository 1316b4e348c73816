/*
 * Tracks the local user's video state in a conference and reacts to video and command events.
 * onVideoEvent routes event codes to updateMyVideoStatus, the gallery data cache or the
 * VideoSinkMgr. onConfCmdEvent handles command 17 by raising the pending-video-start flag.
 * checkAndResumeMyVideo restarts the camera when ConfDataHelper says video was on but the session
 * is no longer running it, and checkAndStopMyVideo stops it. The activation listener forwards
 * foreground and background changes to the video session only after registerActivityListener is
 * called. Its release through ConfAudioManager clears the sinks and both flags.
 */
package com.belrozo.videobox.conference.module;

import android.app.Activity;

import app.conf.util.ConfUtil;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmGalleryDataCache;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.kubi.ZmKubiManager;
import com.belrozo.videobox.util.AppActivationMonitor;
import com.belrozo.videobox.util.NdiPrivacyDialogHelper;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.proguard.ConfUiCmdData;
import us.zoom.proguard.ConfUiEvent;
import us.zoom.proguard.IConfResource;
import us.zoom.proguard.MeetingEvent;
import us.zoom.proguard.VideoSinkMgr;
import us.zoom.videomeetings.R;

public class VideoStatusMgr implements IConfResource {

    /**
     * Created eagerly; the constructor registers this manager with ConfAudioManager.
     */
    public static VideoStatusMgr instance = new VideoStatusMgr();
    public final String TAG = "ZmVideoStatusMgr";
    public VideoSinkMgr videoSinkMgr = new VideoSinkMgr();
    /**
     * Raised by onConfCmdEvent on command 17, so the audio-only speaker update there runs once
     * until setPendingVideoStart(false) or releaseConfResource lowers it.
     */
    public boolean isPendingVideoStart = false;
    /**
     * Cached copy of the sending flag from the local user's video status, refreshed only by
     * updateMyVideoStatus.
     */
    public boolean isMyVideoSending = false;
    /**
     * Kept so checkAndResumeMyVideo can tell whether its camera-failure alert is still on screen
     * before showing another.
     */
    public ZMAlertDialog alertDialog;

    /**
     * Each callback logs and returns without effect when no video session exists yet.
     */
    public AppActivationMonitor.AppActivationListener appActivationListener = new AppActivationMonitor.AppActivationListener() {
        @Override
        public void onAppActivated() {
            VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
            if (videoSessionMgr == null) {
                ZMLog.e("ZmVideoStatusMgr", "onAppActivated: videoMgr is null");
                return;
            }
            videoSessionMgr.setMobileAppActiveStatus(true);
        }

        @Override
        public void onAppInactivated() {
            VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
            if (videoSessionMgr == null) {
                ZMLog.e("ZmVideoStatusMgr", "onAppInactivated: videoMgr is null");
                return;
            }
            videoSessionMgr.setMobileAppActiveStatus(false);
        }
    };

    public VideoStatusMgr() {
        ConfAudioManager.getInstance().addConfResource(this);
    }

    /**
     * Reads the local user's video status for the given instance type and caches its sending flag.
     * It then dispatches MY_VIDEO_STATUS_CHANGED whether or not video is sending. Only while
     * sending does it tell the session that video started, and, if the default context enables the
     * Kubi feature, turn that device on and mark it active. Nothing happens when the user or the
     * status is null.
     */
    private void updateMyVideoStatus(int confinstType) {
        CmmUser myself = ConfUtil.getMyselfAt(confinstType);
        if (myself != null) {
            ConfAppProtos.CmmVideoStatus videoStatus = myself.getVideoStatusObj();
            if (videoStatus != null) {
                this.isMyVideoSending = videoStatus.getIsSending();
                ConfStateDispatcher.getInstance().getUiCmdHandler().dispatchUiCmd(new ConfUiEvent(new ConfUiCmdData(confinstType, ZmConfUICmdType.MY_VIDEO_STATUS_CHANGED), null));
                if (this.isMyVideoSending) {
                    VideoSessionMgr videoSessionMgr = ConfUtil.getVideoSessionAt(confinstType);
                    if (videoSessionMgr != null) {
                        videoSessionMgr.onMyVideoStarted();
                        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                        if (confContext != null) {
                            if (confContext.isKubiEnabled()) {
                                videoSessionMgr.turnKubiDeviceOnOFF(true);
                                ZmKubiManager kubiManager = ZmKubiManager.getInstance(VideoBoxApplication.getInstance());
                                if (kubiManager != null) {
                                    kubiManager.setVideoActive(true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    public static VideoStatusMgr getInstance() {
        return instance;
    }

    /**
     * Resumes local video when an activity comes back. It gives up if the activity is not a
     * ZMActivity, there is no video session, the leave has completed, or there is no default
     * context. It also returns if ConfDataHelper does not mark video as started, the session
     * already runs video, or the meeting is in silent mode.
     */
    public void checkAndResumeMyVideo(Activity activity) {
        ZMLog.d("ZmVideoStatusMgr", ConfUtil.concatActivity("checkAndResumeMyVideo activity is =", activity));
        if (!(activity instanceof ZMActivity)) {
            ZMLog.e("ZmVideoStatusMgr", ConfUtil.concatActivity("checkAndResumeMyVideo activity is =", activity));
        } else {
            VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
            if (videoSessionMgr == null) {
                ZMLog.e("ZmVideoStatusMgr", "checkAndResumeMyVideo : videoMgr is null");
            } else if (ConfAudioManager.getInstance().isLeaveComplete()) {
                ZMLog.e("ZmVideoStatusMgr", "checkAndResumeMyVideo : isLeaveComplete");
            } else {
                ZMLog.i("ZmVideoStatusMgr", "checkAndResumeMyVideo: mIsVideoStarted=%b", ConfDataHelper.getInstance().isMyVideoStarted());
                IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
                if (confContext == null) {
                    return;
                }
                if (!ConfDataHelper.getInstance().isMyVideoStarted() || videoSessionMgr.isVideoStarted() || confContext.inSilentMode()) {
                    return;
                }
                boolean started = videoSessionMgr.startMyVideo(0L);
                // On failure with the camera reported available, an alert is shown and the flag
                // below drops to false. With the camera reported unavailable, the method returns
                // and ConfDataHelper keeps saying video was started.
                if (!started) {
                    if (!MeetingUtils.isCameraUnavailable(4)) {
                        // Show the camera failure alert only if it is not already on screen
                        if (this.alertDialog == null || !this.alertDialog.isShowing()) {
                            this.alertDialog = null;
                            this.alertDialog = NdiPrivacyDialogHelper.showAlertDialog((ZMActivity) activity, R.string.zm_alert_start_camera_failed_title, R.string.zm_alert_start_camera_failed_msg, R.string.zm_btn_ok);
                        }
                    } else {
                        return;
                    }
                }
                // Records the outcome. After a failed start with a working camera, later calls see
                // video as not started and do not retry.
                ConfDataHelper.getInstance().setMyVideoStarted(started);
            }
        }
    }

    /**
     * Updates the backsplash from the event data for every event type except 2.
     */
    public void onMeetingEvent(MeetingEvent event) {
        if (event.getType() != 2) {
            BacksplashUtils.updateBacksplash(event.getData());
        }
    }

    public void setPendingVideoStart(boolean pending) {
        this.isPendingVideoStart = pending;
    }

    /**
     * Acts on the current instance. It stops video if the session reports video started or the
     * capturer is still capturing. It returns true only when stopMyVideo succeeded, and false when
     * nothing ran or no session exists.
     */
    public boolean checkAndStopMyVideo() {
        boolean stopped = false;
        ZMLog.d("ZmVideoStatusMgr", "checkAndStopMyVideo start");
        VideoSessionMgr videoSessionMgr = ConfInstMgr.getInstance().getCurrentConfInst().getVideoObj();
        if (videoSessionMgr != null) {
            if (videoSessionMgr.isVideoStarted() || VideoCapturer.getInstance().isCapturing()) {
                ZMLog.d("ZmVideoStatusMgr", "checkAndStopMyVideo stopMyVideo");
                stopped = videoSessionMgr.stopMyVideo(0L);
            }
        }
        return stopped;
    }

    /**
     * Returns true for event codes this manager handles and false for any other, so a caller can
     * pass the event on. Code 5 refreshes the local status only for the local user but always
     * refreshes gallery data. Code 11 only resets the sinks for the user. The inner-switch codes
     * only refresh gallery data.
     */
    public boolean onVideoEvent(final int confinstType, int eventType, long userId, boolean isMyself) {
        switch (eventType) {
            case 5:
                if (isMyself) {
                    this.updateMyVideoStatus(confinstType);
                }
                ZmGalleryDataCache.getInstance().onGalleryDataChanged(confinstType);
                return true;
            case 7:
                // When nobody in this instance sends video, the user's sinks are reset first so
                // the update that follows starts from a clean state.
                if (ConfInstMgr.getInstance().getConfInst(confinstType).noOneIsSendingVideo()) {
                    this.videoSinkMgr.reset(confinstType, userId);
                }
                this.videoSinkMgr.update(confinstType, userId);
                return true;
            case 11:
                this.videoSinkMgr.reset(confinstType, userId);
                return true;
            default:
                switch (eventType) {
                    case 41:
                    case 42:
                    case 43:
                    case 58:
                    case 59:
                    case 93:
                        ZmGalleryDataCache.getInstance().onGalleryDataChanged(confinstType);
                        return true;
                    default:
                        return false;
                }
        }
    }

    /**
     * Consumes command type 17 and returns true for it, even when no default context exists; any
     * other type returns false. The pending flag is raised only while someone in that instance
     * sends video. In an audio-only meeting the preferred loudspeaker status is then set to -1,
     * and ConfAudioModule recomputes the loudspeaker for that instance type.
     */
    public boolean onConfCmdEvent(ConfCmdEvent event) {
        if (event.getCmdType() == 17) {
            IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
            if (confContext == null) {
                return true;
            }
            IConfInst confInst = ConfInstMgr.getInstance().getConfInst(event.getConfInstType());
            if (!this.isPendingVideoStart() && !confInst.noOneIsSendingVideo()) {
                this.setPendingVideoStart(true);
                if (confContext.isAudioOnlyMeeting()) {
                    AudioSessionMgr audioSessionMgr = confInst.getAudioObj();
                    if (audioSessionMgr != null) {
                        audioSessionMgr.setPreferedLoudSpeakerStatus(-1);
                        ConfAudioModule.getInstance().updateLoudSpeakerStatus(event.getConfInstType());
                    }
                }
            }
            return true;
        }
        return false;
    }

    public VideoSinkMgr getVideoSinkMgr() {
        return this.videoSinkMgr;
    }

    public boolean isPendingVideoStart() {
        return this.isPendingVideoStart;
    }

    public boolean isMyVideoSending() {
        return this.isMyVideoSending;
    }

    /**
     * The same listener object is used here and in unregisterActivityListener, so removal matches
     * the earlier add.
     */
    public void registerActivityListener() {
        AppActivationMonitor.getInstance().addListener(this.appActivationListener);
    }

    public void unregisterActivityListener() {
        AppActivationMonitor.getInstance().removeListener(this.appActivationListener);
    }

    /**
     * Clears the video sinks and both flags. The alert dialog reference and the activation
     * listener registration are left unchanged.
     */
    @Override
    public void releaseConfResource() {
        this.videoSinkMgr.clear();
        this.isPendingVideoStart = false;
        this.isMyVideoSending = false;
    }
}
