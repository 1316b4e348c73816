package com.belrozo.videobox.utils.meeting;

import android.graphics.Paint;
import android.graphics.Canvas;
import android.graphics.Bitmap;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIInfo;
import android.app.Activity;
import android.content.Context;

import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.ui.proxy.ConfShareUIProxy;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.utils.ZmStringUtils;
import app.conf.util.ConfUtil;
import us.zoom.proguard.RaiseHandData;
import us.zoom.videomeetings.R;

/**
 * Questions about the joined meeting, answered from the default conference instance.
 */
public class MeetingUtils {

    /** Whether this client is paired with a meeting room. */
    public static boolean isPairedWithRoom() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isPairedWithRoom();
    }

    /** Whether this client presents its share to a room system. */
    public static boolean isPresentingToRoom() {
        return PTApp.getInstance().isPresentingToRoom();
    }

    /**
     * This client's audio type in the conference instance of this type (0 the current one):
     * 0 device audio, 1 phone, 2 none (also without an own user).
     */
    public static long getAudioType(int confInstType) {
        CmmUser myself = ConfInstMgr.getInstance().getConfInst(confInstType).getMyself();
        return myself == null ? 2 : myself.getAudioStatusObj().getAudiotype();
    }

    /** Whether user userId1 of instance type confInstType1 is user userId2 of confInstType2. */
    public static boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
        return ConfInstMgr.getInstance().getConfStatus(confInstType1).isSameUser(confInstType1, userId1, confInstType2, userId2);
    }

    /** Whether the meeting is a webinar. */
    public static boolean isWebinar() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar();
    }

    /** Whether this client may end the meeting for everyone: only its host may. */
    public static boolean canEndMeeting() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isHost();
    }

    /**
     * The screen orientation (0 portrait, 1 landscape, 2 reverse portrait, 3 reverse landscape)
     * nearest to a device rotation in degrees; -1 while the device lies flat (rotation unknown).
     */
    public static int toScreenOrientation(int degrees) {
        if (degrees < 0) {
            return -1;
        }
        return ((degrees + 45) / 90) % 4;
    }

    private static IDefaultConfStatus status() {
        return ConfInstMgr.getInstance().getDefaultConfStatus();
    }

    /** Whether this client is held in silent mode (the waiting room, or put on hold). */
    public static boolean isInSilentMode() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.inSilentMode();
    }

    /** Whether the meeting screen in front is shown picture-in-picture. */
    public static boolean isInPipMode() {
        Activity top = ZmActivityLifecycleMgr.getInstance().getTopActivity();
        return top != null && top.isInPictureInPictureMode();
    }

    /** Whether a tip may pop up over the meeting screen: not in silent or picture-in-picture mode. */
    public static boolean canShowTipPopup() {
        return !isInSilentMode() && !isInPipMode();
    }

    /** Whether the meeting is streamed to its event lobby. */
    public static boolean isLobbyLiveStreamOn() {
        IDefaultConfStatus status = status();
        return status != null && status.isLobbyEnabled() && status.isLobbyStreaming();
    }

    /** Whether the meeting is streamed to its lobby by this client's side: its host can stop it. */
    public static boolean isLobbyStreaming() {
        return isLobbyLiveStreamOn() && canEndMeeting();
    }

    /** Starts (1) or stops (0) streaming the meeting to its lobby. */
    public static void changeLobbyStreamStatus(int status) {
        IDefaultConfStatus confStatus = status();
        if (confStatus != null) {
            confStatus.changeLobbyStreamStatus(status);
        }
    }

    /** Whether the poll indicator shows: while the host has a poll open. */
    public static boolean shouldShowPollIndicator() {
        IDefaultConfStatus status = status();
        return status != null && status.getOpenPoll() != null;
    }

    /** The service the meeting is live streamed to. */
    public static String getLiveStreamInfo() {
        IDefaultConfStatus status = status();
        return status == null ? "" : status.getLiveStreamInfo();
    }

    /** Where the live stream can be watched. */
    public static String getLiveStreamUrl() {
        IDefaultConfStatus status = status();
        return status == null ? "" : status.getLiveStreamUrl();
    }

    /** Whether this client may stop the live stream: only the host may. */
    public static boolean canManageLiveStream() {
        return canEndMeeting();
    }

    /**
     * Whether interpretation is on in the meeting, asked by the status row (0) and by the meeting
     * screen's panels (1); the engine keeps one switch for both.
     */
    public static boolean isInterpretationEnabled(int type) {
        InterpretationMgr mgr = ConfInstMgr.getInstance().getDefaultConfInst().getInterpretationObj();
        return mgr != null && mgr.isInterpretationEnabled();
    }

    /** Whether the interpreter's panel may show: interpretation has started and this client interprets. */
    public static boolean canShowInterpretation(InterpretationMgr mgr) {
        return mgr.isInterpretationStarted() && mgr.isInterpreter();
    }

    /** The meeting screen's panels are not refreshed while this client is held in silent mode. */
    public static boolean shouldSkipPanelRefresh() {
        return isInSilentMode();
    }

    /** The meeting screen's panels are not refreshed while it shows picture-in-picture. */
    public static boolean isPanelRefreshBlocked() {
        return isInPipMode();
    }

    private static CmmConfLTTMgr lttMgr() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getConfLTTMgr();
    }

    public static boolean isLiveTranscriptionOn() {
        CmmConfLTTMgr mgr = lttMgr();
        return mgr != null && mgr.liveTranscriptionOn;
    }

    public static boolean isCaptionTranslationEnabled() {
        CmmConfLTTMgr mgr = lttMgr();
        return mgr != null && mgr.translationEnabled;
    }

    /** Where the meeting explains its identity verification ("" when it gives no page). */
    public static String getLearnMoreUrl() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? "" : context.getIdpLearnMoreUrl();
    }

    /** Whether the meeting's participants are verified by an identity provider. */
    public static boolean isIdpVerifyEnabled() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isIdpVerifyEnabled();
    }

    /** The live webinar panel's case: this client is in the backstage while the webinar is on air. */
    public static boolean isLiveWebinarAvailable() {
        return isBackstageOnAir();
    }

    /** The title and the message of the live transcription's legal notice. */
    public static int[] getTranscriptionLegalNoticeArgs() {
        return new int[] {R.string.zm_legal_notice_title_transcription, R.string.zm_legal_notice_msg_transcription};
    }

    public static boolean isInterpretationStarted(InterpretationMgr mgr) {
        return mgr.isInterpretationStarted();
    }

    /** Whether this client is one of the meeting's interpreters. */
    public static boolean isInterpreter(InterpretationMgr mgr) {
        return mgr.isInterpreter();
    }

    /** Whether the webinar is on air while this client is in the backstage. */
    public static boolean isBackstageOnAir() {
        return GRMgr.getInstance().isInGR() && GRMgr.getInstance().isBackstageOnAir();
    }

    public static String getGreenRoomName() {
        return GRMgr.getInstance().getGreenRoomName();
    }

    /** The text shown for the meeting's archive status: its disclaimer, empty when not archived. */
    public static String getArchiveMessage(Context context, IDefaultConfStatus status, long archiveStatus) {
        return status.isArchived() ? status.getArchiveDisclaimer(archiveStatus) : "";
    }

    /**
     * Whether the archive reminder was already shown for this archive status; from this call on it
     * counts as shown.
     */
    public static boolean isArchiveReminderShown(IDefaultConfStatus status, long archiveStatus) {
        boolean shown = status.isArchiveReminderShown(archiveStatus);
        status.setArchiveReminderShown(archiveStatus);
        return shown;
    }

    /**
     * Whether the camera can't be used for this capture use (4: sending this client's video),
     * such as on a device without one.
     */
    public static boolean isCameraUnavailable(int use) {
        return !VideoCapturer.getInstance().cameraAvailable;
    }

    /** Whether the meeting screen in front shows drive mode. */
    public static boolean isInDriveMode() {
        return MeetingStateUtils.isInSceneType(ZmSceneUIInfo.SCENE_DRIVE);
    }

    /** Connects the meeting to its lobby again: starts (1) or stops (0) streaming to it. */
    public static void connectLobby(int status) {
        changeLobbyStreamStatus(status);
    }

    /** Whether the user chose to keep the meeting toolbar hidden. */
    public static boolean isHideToolbarMode() {
        return PreferenceUtil.readBooleanValue(PreferenceUtil.HIDE_MEETING_TOOLBAR, false);
    }

    /** Whether this client hosts the meeting or is a co-host. */
    public static boolean isHostOrCoHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && (myself.isHost() || myself.isCoHost());
    }

    /** The host tells the participants of the instance's meeting that focus mode is on. */
    public static boolean sendFocusTip(int confInstType, int tipType, long toUserId) {
        VideoSessionMgr videoObj = ConfUtil.getVideoSessionAt(confInstType);
        return videoObj != null && videoObj.sendFocusModeTip(tipType, toUserId);
    }

    /**
     * Whether this client, spotlighted (leadership mode on/off status 1 on), is told that its
     * microphone went on with it: its audio is connected and no longer muted.
     */
    public static boolean shouldUnmuteOnLeadership(int status) {
        CmmUser myself = ConfUtil.getMyself2();
        return status == 1 && myself != null && myself.getAudioStatusObj().getAudiotype() != ConfActivityHelper.AUDIO_TYPE_NONE
                && !myself.getAudioStatusObj().getIsMuted();
    }

    /** Whether the host lets this client send video in the instance's meeting (0: the current one). */
    public static boolean canSendVideo(int confInstType) {
        VideoSessionMgr videoObj = ConfUtil.getVideoSessionAt(confInstType);
        return videoObj != null && videoObj.canSendVideo();
    }

    /** Whether a co-host assignment or revocation is about this client, whose role then changed. */
    public static boolean isCoHostChange(RaiseHandData data) {
        CmmUser myself = ConfUtil.getMyselfAt(data.getConfInstType());
        return myself != null && myself.getNodeId() == data.getUserId();
    }

    /** Whether this client waits in the webinar's backstage with no webinar to go to. */
    public static boolean isInBackstageOnly() {
        return GRMgr.getInstance().isInGR() && !GRMgr.getInstance().isGREnable();
    }

    /** Whether the webinar runs as a practice session. */
    public static boolean isInPracticeMode() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isWebinar() && context.isPracticeSessionOn();
    }

    public static boolean isInWebinarBackstage() {
        return isWebinar() && GRMgr.getInstance().isInGR();
    }

    public static boolean isLobbyStarted() {
        return isLobbyLiveStreamOn();
    }

    /** The lobby tip shows once a meeting. */
    public static boolean isLobbyTipDisabled() {
        return ConfDataHelper.getInstance().ismIsLobbyTipHasShown();
    }

    /** Whether the meeting allows neither computer audio nor telephone audio. */
    public static boolean isNoAudioTypeSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.getSupportedAudioTypes() == 0;
    }

    /** A webinar attendee who only watches. */
    public static boolean isViewOnlyAttendee() {
        return isWebinar() && ConfInstMgr.getInstance().getDefaultConfInst().isViewOnlyMeeting();
    }

    /** The meeting's host's name; empty when it has no host. */
    public static String getHostName() {
        for (CmmUser user : ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserList().users) {
            if (user.isHost()) {
                return ZmStringUtils.safeString(user.getScreenName());
            }
        }
        return "";
    }

    public static boolean isCoHost() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && myself.isCoHost();
    }

    /** A webinar's panelist: in the webinar, not only watching it. */
    public static boolean isPanelist() {
        return isWebinar() && !ConfInstMgr.getInstance().getDefaultConfInst().isViewOnlyMeeting();
    }

    /** This client asks for the host role back (ConfMgr.reclaimHost). */
    public static void reclaimHost() {
        ConfMgr.getInstance().reclaimHost();
    }

    /** Whether userId is this client's own user in the conference instance of this type. */
    public static boolean isMyself(int confInstType, long userId) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser myself = confInst == null ? null : confInst.getMyself();
        return myself != null && myself.getNodeId() == userId;
    }

    /** Prompts wait while the meeting screen cannot show them (silent mode, picture-in-picture). */
    public static boolean isPromptSuppressed() {
        return !canShowTipPopup();
    }

    /** The focus-mode-ending tip is for participants; the host and co-hosts pick the next mode. */
    public static boolean canShowFocusModeEndingTip() {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself != null && !myself.isHost() && !myself.isCoHost();
    }

    /** Whose archive userId is: that user's name, or "Archive" for none in the meeting. */
    public static String getArchiveName(Context context, IDefaultConfStatus status, long userId) {
        CmmUser user = ConfInstMgr.getInstance().getBaseDefaultConfInst().getUserById(userId);
        return user != null ? ZmStringUtils.safeString(user.getScreenName()) : context.getString(R.string.zm_lbl_archive);
    }

    /** Whether archiving failed and the archive is this client's own. */
    public static boolean isMyArchiveFailed(IDefaultConfStatus status, long userId) {
        return status.isMeetingArchivingFailed() && isMyself(1, userId);
    }

    /** The meeting called a phone for user nodeId: when it is this client, its audio shows again. */
    public static void onCallOutStatusChanged(int confInstType, ZMActivity activity, long nodeId) {
        if (isMyself(confInstType, nodeId)) {
            onMyAudioStatusChanged(activity, 0);
        }
    }

    /** This client's audio changed (status: the engine's kind of change): the screen shows it again. */
    public static void onMyAudioStatusChanged(ZMActivity activity, int status) {
        ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (viewModel != null) {
            viewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.IN_FORNT_MY_AUDIO_STATUS_CHANGED).setValue(true);
        }
    }

    /** The audio choices need not open when this client has audio or the meeting allows none. */
    public static boolean shouldSkipAudioSelection(int from, ZMActivity activity) {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        return myself == null || myself.getAudioStatusObj().getAudiotype() != 2 || isNoAudioTypeSupported();
    }

    /** This client's audio in the conference instance of this type; null when it is not in it. */
    public static ConfAppProtos.CmmAudioStatus getAudioStatus(int confInstType) {
        IConfInst confInst = ConfInstMgr.getInstance().getConfInst(confInstType);
        CmmUser myself = confInst == null ? null : confInst.getMyself();
        return myself == null ? null : myself.getAudioStatusObj();
    }

    /** Whether this client shares directly to a room system (presents to it). */
    public static boolean isDirectShareClient() {
        return isPresentingToRoom();
    }

    /** Whether the file is of a type that can be shared: an image or a PDF, by its name. */
    public static boolean isSupportedFile(String path) {
        String lower = path.toLowerCase(java.util.Locale.US);
        for (String extension : ConfShareUIProxy.supportedExtensions) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }

    /** Whether this client's share is locked (the host keeps it from sharing). */
    public static boolean isShareBlocked() {
        return ShareStatusMgr.getInstance().getShareStatus()
                == ShareStatusMgr.STATUS_LOCKED;
    }

    /** The joined meeting's topic ("" while none is joined). */
    public static String getMeetingTopic() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context == null ? "" : ZmStringUtils.safeString(context.getMeetingTopic());
    }

    /** Whether the meeting lets this client join as a companion (a second device, without audio or video). */
    public static boolean isCompanionModeSupported() {
        IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
        return context != null && context.isCompanionModeSupported();
    }

    /** Whether the share's title names this client too: its screen shows in a meeting room it is paired with. */
    public static boolean shouldShowMyScreenName() {
        return isPairedWithRoom();
    }

    /** Whether the event's user is this client. */
    public static boolean isMyself(RaiseHandData data) {
        return isMyself(data.getConfInstType(), data.getUserId());
    }

    /** Whether this client can show the host's immersive view: while it is in a meeting. */
    public static boolean isImmersiveSupported() {
        return ConfUtil.isConferenceConnected();
    }

    /**
     * The meeting's watermark for a view of this size: this client's name over it in the colour,
     * at the alpha; null for an empty size.
     */
    public static Bitmap createWaterMarkBitmap(int width, int height, int colorRes, float alpha) {
        CmmUser myself = ConfInstMgr.getInstance().getDefaultConfInst().getMyself();
        if (width <= 0 || height <= 0 || myself == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(VideoBoxApplication.getNonNullInstance().getResources().getColor(colorRes));
        paint.setAlpha(Math.round(alpha * 255));
        paint.setTextSize(height / 10f);
        new Canvas(bitmap).drawText(ZmStringUtils.safeString(myself.getScreenName()), 0, height / 2f, paint);
        return bitmap;
    }
}
