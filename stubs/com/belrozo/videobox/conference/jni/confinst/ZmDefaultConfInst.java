/*
 * Stand-in for the meeting engine's default (main) conference instance, type 1 (native, not
 * rebuilt), kept in memory. getDefaultConfInst and getBaseDefaultConfInst are two views of the one
 * instance. It also keeps the meeting's host key, and carries the host's requests to this client
 * that the meeting screen asks about: to promote it, a webinar attendee, to panelist (answered by
 * confirmChangeWebinarRole), and to talk (unmute). A meeting whose host has not started it keeps
 * those who join waiting for the host (in silent mode) until the host starts it; the host may
 * write to those in the waiting room, whose unread messages it keeps.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.meeting.immersive.ZmImmersiveDataMgr;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstStateMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;

import us.zoom.proguard.IConfInstStateHandler;
import us.zoom.proguard.RaiseHandData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.proguard.UserEventsInfo;

public class ZmDefaultConfInst extends ZmBaseConfInst implements IDefaultConfInst {
    private static final ZmDefaultConfInst instance = new ZmDefaultConfInst(new DefaultConfContext());
    public final DefaultConfContext defaultConfContext;
    public final CmmConfAppMgr confAppMgr = new CmmConfAppMgr();
    public final CmmCloudDocumentMgr cloudDocumentMgr = new CmmCloudDocumentMgr();
    public final ZoomQAComponent qaComponent = new ZoomQAComponent();
    public final InterpretationMgr interpretationMgr = new InterpretationMgr();
    public final CmmConfLTTMgr lttMgr = new CmmConfLTTMgr();
    public boolean confConnected;
    public boolean viewOnlyMeeting;
    public int wifiSignalQuality;
    public int androidNetworkType;

    private ZmDefaultConfInst(DefaultConfContext confContext) {
        super(1, confContext);
        this.defaultConfContext = confContext;
    }

    public static IDefaultConfInst getDefaultConfInst() {
        return instance;
    }

    public static ZmBaseConfInst getBaseDefaultConfInst() {
        return instance;
    }

    @Override
    public IDefaultConfContext getConfContext() {
        return defaultConfContext;
    }

    @Override
    public boolean isConfConnected() {
        return confConnected;
    }

    @Override
    public boolean isViewOnlyMeeting() {
        return viewOnlyMeeting;
    }

    @Override
    public CmmConfAppMgr getConfAppMgr() {
        return confAppMgr;
    }

    @Override
    public CmmCloudDocumentMgr getCloudDocumentMgr() {
        return cloudDocumentMgr;
    }

    @Override
    public ZoomQAComponent getQAComponent() {
        return qaComponent;
    }

    public boolean showClock;
    public boolean immerseModeOn;

    @Override
    public boolean isShowClockEnable() {
        return showClock;
    }

    @Override
    public void setShowClockInMeeting(boolean show) {
        showClock = show;
    }

    @Override
    public boolean isImmerseModeOn() {
        return immerseModeOn;
    }

    @Override
    public void setWifiSignalQuality(int quality) {
        wifiSignalQuality = quality;
    }

    @Override
    public void setAndroidNetworkType(int networkType, int subType) {
        androidNetworkType = networkType;
    }

    /**
     * The engine brings this instance's conference and share sessions and sinks up (on joining) or
     * down (on leaving), telling the app's state handler.
     */
    public void changeConfInstState(boolean up) {
        IConfInstStateHandler handler = ConfInstStateMgr.getInstance();
        for (int sessionType : new int[] {0, 3}) {
            if (up) {
                handler.initConfInstSession(1, sessionType);
                handler.initConfInstSink(1, sessionType);
            } else {
                handler.unInitConfInstSession(1, sessionType);
                handler.unInitConfInstSink(1, sessionType);
            }
        }
    }

    /** User command: a user's name tag changed. */
    public static final int CMD_USER_NAMETAG_CHANGED = 98;

    /**
     * Changes this client's own name tag, or anyone's when this client is the host; an empty
     * template keeps the tag's template. The meeting screens are told (user command 98).
     */
    @Override
    public boolean setSessionBrandingAppearance(CmmSessionBrandingAppearanceConfig config) {
        CmmUser myself = getMyself();
        CmmUser user = null;
        for (CmmUser each : userList.users) {
            if (each.getUserGUID() != null && each.getUserGUID().equals(config.userGuid)) {
                user = each;
            }
        }
        if (user == null || myself == null || (user != myself && !myself.isHost())
                || (config.validFields & CmmSessionBrandingAppearanceConfig.FIELD_NAME_TAG) == 0) {
            return false;
        }
        if (config.nametagId != null && !config.nametagId.isEmpty()) {
            user.nameTag.nametagId = config.nametagId;
        }
        user.nameTag.name = config.name;
        user.nameTag.desc = config.desc;
        user.nameTag.pronouns = config.pronouns;
        ConfStateDispatcher.getInstance().dispatchUserCmd(CMD_USER_NAMETAG_CHANGED, new RaiseHandData(confinstType, user.getNodeId()));
        return true;
    }

    /** The meeting's host key, which lets a participant claim the host role (ConfMgr.verifyHostKey). */
    public String hostKey = "";
    public String e2eSecurityCode = "";
    public int viewOnlyTelephonyUserCount;
    /** Whether the host's request to promote this client to panelist waits for its answer. */
    public boolean promoteRequested;

    /**
     * The host asks this client, a webinar attendee, to join as panelist: the meeting screen is
     * told (CHANGE_WEBINAR_ROLE_RECEIVE). Nothing is asked of a panelist.
     */
    public void promoteToPanelist() {
        if (viewOnlyMeeting) {
            promoteRequested = true;
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.CHANGE_WEBINAR_ROLE_RECEIVE, true);
        }
    }

    /** Accepting makes this client a panelist (no longer view-only); the meeting screen is told. */
    @Override
    public boolean confirmChangeWebinarRole(boolean accept) {
        if (!promoteRequested) {
            return false;
        }
        promoteRequested = false;
        if (accept) {
            viewOnlyMeeting = false;
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        }
        return true;
    }

    /**
     * The host asks this client to talk, or withdraws the request: the meeting screen is told
     * (MY_VIEW_ONLY_TALK_CHANGED, 30 when it may talk).
     */
    public void allowTalk(boolean allow) {
        ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.MY_VIEW_ONLY_TALK_CHANGED, allow ? 30 : 31);
    }

    @Override
    public String getE2EMeetingSecurityCode() {
        return e2eSecurityCode;
    }

    @Override
    public int getViewOnlyTelephonyUserCount() {
        return viewOnlyTelephonyUserCount;
    }

    /** The shared identity of the user becomes valid later, on the main thread, and the screens are told. */
    @Override
    public void requestUserIdpInfo(long userId) {
        CmmUser user = getUserById(userId);
        if (user == null || !user.isIdpIdentitySharing() || user.getIdpIdentity() == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            user.getIdpIdentity().isValid = true;
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.ON_IDP_VERIFY_RESULT, userId);
        });
    }

    @Override
    public InterpretationMgr getInterpretationObj() {
        return interpretationMgr;
    }

    @Override
    public CmmConfLTTMgr getConfLTTMgr() {
        return lttMgr;
    }

    /** The host of a joined meeting that its host has not started yet; null once it has. */
    public String awaitedHost;

    /**
     * The awaited host starts the meeting and joins it: this client, waiting for the host, goes
     * into the meeting, or into its waiting room when it has one (CONF_SILENT_MODE_CHANGED). False
     * when no host is awaited.
     */
    public boolean hostStartsMeeting() {
        if (awaitedHost == null) {
            return false;
        }
        CmmUser host = addUser(awaitedHost);
        host.host = true;
        awaitedHost = null;
        tellUserEvent(0, host, true, false);
        CmmUser myself = getMyself();
        if (myself != null) {
            myself.inSilentMode = defaultConfContext.waitingRoom;
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, myself.inSilentMode);
        }
        return true;
    }

    /** What the host wrote to those in the waiting room, and how many of them this client has not read. */
    public final java.util.List<String> waitingRoomMessages = new java.util.ArrayList<>();
    public int unreadWaitingRoomMessages;

    /** The host writes to those in the waiting room; the meeting screens are told (WAIT_ROOM_UN_READ_MSG_CHANGED). */
    public void hostWritesToWaitingRoom(String message) {
        waitingRoomMessages.add(message);
        unreadWaitingRoomMessages++;
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED, true);
    }

    @Override
    public java.util.List<String> getWaitingRoomMessages() {
        return waitingRoomMessages;
    }

    @Override
    public int getWaitingRoomUnreadCount() {
        return unreadWaitingRoomMessages;
    }

    /** This client has read the waiting room's messages; the meeting screens are told. */
    @Override
    public void readWaitingRoomMessages() {
        unreadWaitingRoomMessages = 0;
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.WAIT_ROOM_UN_READ_MSG_CHANGED, true);
    }

    @Override
    public void releaseConfResource() {
        changeConfInstState(false);
        super.releaseConfResource();
        interpretationMgr.reset();
        cloudDocumentMgr.onMeetingEnded();
        lttMgr.reset();
        defaultConfContext.closedCaptionLegalNotice = defaultConfContext.playRecordVoiceNoti = false;
        defaultConfContext.idpVerifyEnabled = false;
        confConnected = false;
        promoteRequested = false;
        immerseModeOn = false;
        ZmImmersiveDataMgr.getInstance().getCustomLayout().getTemplates().clear();
        hostKey = "";
        defaultConfContext.meetingNumber = 0;
        defaultConfContext.meetingTopic = null;
        defaultConfContext.postMeetingUrl = null;
        defaultConfContext.encryptionAlg = 0;
        defaultConfContext.waitingRoom = defaultConfContext.waitingRoomChatEnabled = false;
        awaitedHost = null;
        waitingRoomMessages.clear();
        unreadWaitingRoomMessages = 0;
    }

    /** The joined meeting's settings, kept in memory; all zero while no meeting is joined. */
    public static class DefaultConfContext implements IDefaultConfContext {
        public long meetingNumber;
        public String meetingTopic;
        /** Where attendees are sent when the host ends the meeting (a feedback form); null for nowhere. */
        public String postMeetingUrl;
        public boolean e2eEncMeeting;
        public int encryptionAlg;
        public boolean webinar;
        public boolean pairedWithRoom;
        public boolean debriefSession;
        public int boJoinReason;
        public boolean audioWatermarkEnabled;
        public boolean govEnvironment;
        public boolean promptArchiveDisclaimer;
        public boolean autoCMRForbidManualStop;
        public boolean playRecordVoiceNoti;
        public boolean kubiEnabled;
        public boolean silentMode;
        public boolean audioOnlyMeeting;
        public String backsplashPath;
        public boolean closedCaptionLegalNotice;
        public boolean idpVerifyEnabled;
        public String idpLearnMoreUrl = "";

        @Override
        public long getMeetingNumber() {
            return meetingNumber;
        }

        @Override
        public String getMeetingTopic() {
            return meetingTopic;
        }

        @Override
        public boolean isE2EEncMeeting() {
            return e2eEncMeeting;
        }

        @Override
        public int getConfEncryptionAlg() {
            return encryptionAlg;
        }

        @Override
        public boolean isWebinar() {
            return webinar;
        }

        @Override
        public boolean isPairedWithRoom() {
            return pairedWithRoom;
        }

        @Override
        public boolean canStartDebriefSession() {
            return debriefSession;
        }

        @Override
        public int getBOJoinReason() {
            return boJoinReason;
        }

        @Override
        public boolean isAudioWatermarkEnabled() {
            return audioWatermarkEnabled;
        }

        @Override
        public boolean isGovEnvironment() {
            return govEnvironment;
        }

        @Override
        public boolean needPromptArchiveDisclaimer() {
            return promptArchiveDisclaimer;
        }

        @Override
        public boolean isAutoCMRForbidManualStop() {
            return autoCMRForbidManualStop;
        }

        @Override
        public boolean isPlayRecordVoiceNoti() {
            return playRecordVoiceNoti;
        }

        @Override
        public boolean isKubiEnabled() {
            return kubiEnabled;
        }

        @Override
        public boolean inSilentMode() {
            return silentMode;
        }

        @Override
        public boolean isAudioOnlyMeeting() {
            return audioOnlyMeeting;
        }

        @Override
        public String getBacksplashPath() {
            return backsplashPath;
        }

        @Override
        public boolean isClosedCaptionLegalNoticeAvailable() {
            return closedCaptionLegalNotice;
        }

        @Override
        public boolean isIdpVerifyEnabled() {
            return idpVerifyEnabled;
        }

        @Override
        public String getIdpLearnMoreUrl() {
            return idpLearnMoreUrl;
        }

        public int launchReason;
        public boolean qandaOff = true;
        public boolean promptLiveStreamDisclaimer;

        @Override
        public int getLaunchReason() {
            return launchReason;
        }

        @Override
        public boolean isQANDAOFF() {
            return qandaOff;
        }

        @Override
        public boolean needPromptLiveStreamDisclaimer() {
            return promptLiveStreamDisclaimer;
        }

        public boolean practiceSession;
        public int supportedAudioTypes = 3;

        public String myScreenName = "";
        public String myEmail = "";
        public boolean confUserLogin;
        public boolean ptLogin;
        public boolean autoShowJoinAudioDialog;
        public boolean canUpgradeFreeMeeting;

        @Override
        public String getMyScreenName() {
            return myScreenName;
        }

        @Override
        public String getMyEmail() {
            return myEmail;
        }

        @Override
        public boolean isConfUserLogin() {
            return confUserLogin;
        }

        @Override
        public boolean isPTLogin() {
            return ptLogin;
        }

        @Override
        public boolean isAutoShowJoinAudioDialogEnabled() {
            return autoShowJoinAudioDialog;
        }

        /** Audio type bit 1 is computer audio, bit 2 phone audio. */
        @Override
        public boolean notSupportVoIP() {
            return (supportedAudioTypes & 1) == 0;
        }

        @Override
        public boolean notSupportTelephony() {
            return (supportedAudioTypes & 2) == 0;
        }

        @Override
        public boolean canUpgradeThisFreeMeeting() {
            return canUpgradeFreeMeeting;
        }

        public boolean waitingRoom;
        public boolean reportIssueEnabled;
        public boolean waitingRoomChatEnabled;
        public boolean hostChatToWaitingRoomDisabled;

        public boolean companionModeSupported;

        @Override
        public boolean isCompanionModeSupported() {
            return companionModeSupported;
        }

        @Override
        public boolean supportPutUserinWaitingListUponEntryFeature() {
            return waitingRoom;
        }

        @Override
        public boolean isReportIssueEnabled() {
            return reportIssueEnabled;
        }

        @Override
        public com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getMeetingItem() {
            return meetingNumber == 0 ? null : new com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto(meetingNumber, meetingTopic);
        }

        @Override
        public boolean isWaitingRoomChatEnabled() {
            return waitingRoomChatEnabled;
        }

        @Override
        public boolean isHostChatToWaitingRoomDisabled() {
            return hostChatToWaitingRoomDisabled;
        }

        @Override
        public boolean isPracticeSessionOn() {
            return practiceSession;
        }

        @Override
        public int getSupportedAudioTypes() {
            return supportedAudioTypes;
        }

        public String shareBoxUrl;
        public String shareDropboxUrl;
        public String shareGoogleDriveUrl;
        public String shareOneDriveUrl;

        @Override
        public String getShareBoxFileInASUrl() {
            return shareBoxUrl;
        }

        @Override
        public String getShareDropboxFileInASUrl() {
            return shareDropboxUrl;
        }

        @Override
        public String getShareGoogleDriveFileInASUrl() {
            return shareGoogleDriveUrl;
        }

        @Override
        public String getShareOneDriveFileInASUrl() {
            return shareOneDriveUrl;
        }
    }
}
