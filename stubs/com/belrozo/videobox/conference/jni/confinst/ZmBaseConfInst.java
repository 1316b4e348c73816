/*
 * Stand-in for the meeting engine's conference instance (native, not rebuilt), kept in memory:
 * its type, its users (the list, which one is this client, who is held in the waiting room and
 * the host's holding and admitting them, users joining and leaving, users raising and lowering
 * their hands, each told to the meeting screens), its audio, video and share sessions, its
 * recording, its context and its status, and whether an outside limit keeps this client from
 * sharing.
 */
package com.belrozo.videobox.conference.jni.confinst;

import android.util.SparseArray;

import android.os.Handler;
import android.os.Looper;

import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstComponent;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;

import us.zoom.module.data.model.PollingStatus;
import us.zoom.proguard.RaiseHandData;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserCmdEvent;

import us.zoom.proguard.ArchiveRefreshData;
import us.zoom.proguard.UserEventInfo;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.proguard.WaitingRoomEntryInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ZmBaseConfInst implements IConfInst {
    public final int confinstType;
    public final IConfContext confContext;
    public final ConfStatus confStatusObj = new ConfStatus();
    public final AudioSessionMgr audioObj = new AudioSessionMgr();
    public final VideoSessionMgr videoObj = new VideoSessionMgr();
    public final ShareSessionMgr shareObj = new ShareSessionMgr();
    public final CmmUserList userList = new CmmUserList();
    public final RecordMgr recordMgr = new RecordMgr();
    /** Node id of this client's own user in userList. */
    public long myNodeId;

    public ZmBaseConfInst(int confinstType, IConfContext confContext) {
        this.confinstType = confinstType;
        this.confContext = confContext;
        this.videoObj.confInst = this;
        this.confStatusObj.confInst = this;
        this.shareObj.confInst = this;
        this.recordMgr.confInstType = confinstType;
    }

    @Override
    public int getConfinstType() {
        return confinstType;
    }

    @Override
    public IConfContext getConfContext() {
        return confContext;
    }

    @Override
    public IDefaultConfStatus getConfStatusObj() {
        return confStatusObj;
    }

    @Override
    public AudioSessionMgr getAudioObj() {
        return audioObj;
    }

    @Override
    public VideoSessionMgr getVideoObj() {
        return videoObj;
    }

    @Override
    public ShareSessionMgr getShareObj() {
        return shareObj;
    }

    @Override
    public CmmUserList getUserList() {
        return userList;
    }

    @Override
    public CmmUser getUserById(long userId) {
        return userList.getUserById(userId);
    }

    @Override
    public CmmUser getMyself() {
        return userList.getUserById(myNodeId);
    }

    /** Users not held in silent mode (the waiting room); this client's own user only if asked. */
    @Override
    public int getClientWithoutOnHoldUserCount(boolean includeMyself) {
        int count = 0;
        for (CmmUser user : userList.users) {
            if (!user.inSilentMode() && (includeMyself || user.getNodeId() != myNodeId)) {
                count++;
            }
        }
        return count;
    }

    public List<CmmUser> getClientOnHoldUserList() {
        List<CmmUser> onHold = new ArrayList<>();
        for (CmmUser user : userList.users) {
            if (user.inSilentMode()) {
                onHold.add(user);
            }
        }
        return onHold;
    }

    /**
     * A user asks to join and is held in the waiting room; the meeting screens are told, and a
     * host's or co-host's screen reader hears who entered (ON_USER_EVENTS_AX).
     */
    public CmmUser holdInWaitingRoom(String screenName) {
        CmmUser user = addUser(screenName);
        user.inSilentMode = true;
        tellUserEvent(0, user, false, true);
        CmmUser myself = getMyself();
        if (myself != null && (myself.isHost() || myself.isCoHost())) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS_AX,
                    new WaitingRoomEntryInfo(screenName, getClientOnHoldUserList().size()));
        }
        return user;
    }

    /** A user joins the meeting; the meeting screens are told (and toast the name). */
    public CmmUser userJoins(String screenName) {
        CmmUser user = addUser(screenName);
        tellUserEvent(0, user, true, false);
        return user;
    }

    protected CmmUser addUser(String screenName) {
        CmmUser user = new CmmUser();
        for (CmmUser other : userList.users) {
            user.nodeId = Math.max(user.nodeId, other.getNodeId() + 1);
        }
        user.screenName = screenName;
        userList.users.add(user);
        return user;
    }

    /** User command: a user raises their hand. */
    public static final int CMD_USER_RAISE_HAND = 41;

    /**
     * The host (another client) moves a user into the waiting room (hold) or admits them back; the
     * meeting screens are told: CONF_SILENT_MODE_CHANGED when it is this client, else ON_USER_EVENTS.
     */
    public void holdByHost(long userId, boolean hold) {
        CmmUser user = getUserById(userId);
        if (user == null || user.inSilentMode == hold) {
            return;
        }
        user.inSilentMode = hold;
        if (userId == myNodeId) {
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, hold);
        } else {
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        }
    }

    /**
     * The user leaves the meeting, or the waiting room; the meeting screens are told. False when
     * no such user is in the meeting.
     */
    public boolean userLeaves(long userId) {
        CmmUser user = getUserById(userId);
        if (user == null) {
            return false;
        }
        userList.users.remove(user);
        tellUserEvent(1, user, !user.inSilentMode(), user.inSilentMode());
        return true;
    }

    /**
     * A user raises (or lowers) a hand: the meeting screens are told (user command 41 or 42), and
     * so is the screen reader. False when no such user is in the meeting or the hand already is so.
     */
    public boolean raiseHand(long userId, boolean raise) {
        CmmUser user = getUserById(userId);
        if (user == null || user.raiseHand == raise) {
            return false;
        }
        user.raiseHand = raise;
        int cmd = raise ? 41 : 42;
        ConfStateDispatcher.getInstance().dispatchUserCmd(cmd, new RaiseHandData(confinstType, userId));
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_USER_CMD,
                new UserCmdEvent(cmd, userId));
        return true;
    }

    /**
     * Tells the meeting screens that a user joined (0) or left (1), named for a toast or not; the
     * waiting-room notice is refreshed when the user is, or was, waiting there and this client
     * hosts the meeting (only hosts and co-hosts hear of the waiting room).
     */
    protected void tellUserEvent(int event, CmmUser user, boolean named, boolean waitingRoom) {
        CmmUser myself = getMyself();
        ConfViewOptions options = new ConfViewOptions(confinstType, event);
        options.setLabel(named ? user.getScreenName() : null);
        options.getIds().add(user.getNodeId());
        options.dismissToast = event == 0;
        options.refreshDialog = waitingRoom && myself != null && (myself.isHost() || myself.isCoHost());
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_UI_EVENTS, options);
        ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_USER_EVENTS, new UserEventsInfo());
        ConfStateDispatcher.getInstance().dispatchUserEvents(confinstType, event,
                Collections.singletonList(new UserEventInfo(user.getNodeId())));
    }

    /**
     * Only the host admits, and only a user who is held; a client raises its own hand only, once
     * (41). The meeting screens are told.
     */
    @Override
    public boolean handleUserCmd(int cmd, long userId) {
        CmmUser myself = getMyself();
        CmmUser user = getUserById(userId);
        if (cmd == CMD_USER_RAISE_HAND) {
            return user != null && user == myself && raiseHand(userId, true);
        }
        if ((cmd != 48 && cmd != 49) || myself == null || !myself.isHost() || user == null || !user.inSilentMode()) {
            return false;
        }
        user.inSilentMode = false;
        tellUserEvent(0, user, true, true);
        return true;
    }

    /** Whether an outside limit keeps this client from sharing. */
    public boolean shareDisabledByExternalLimit;

    @Override
    public boolean isShareDisabledByExternalLimit() {
        return shareDisabledByExternalLimit;
    }

    @Override
    public boolean noOneIsSendingVideo() {
        for (CmmUser user : userList.users) {
            if (user.getVideoStatusObj().getIsSending()) {
                return false;
            }
        }
        return true;
    }

    /** The engine's sessions of this instance by type, each up or down; made when first asked for. */
    public final SparseArray<ConfInstComponent> sessions = new SparseArray<>();

    @Override
    public ConfInstComponent getConfInstSession(int confInstSessionType) {
        if (confInstSessionType < 0 || confInstSessionType > 3) {
            return null;
        }
        ConfInstComponent session = sessions.get(confInstSessionType);
        if (session == null) {
            session = new ConfInstComponent(confinstType) {
                @Override
                public String getTag() {
                    return "ZmConfInstSession" + confInstSessionType;
                }
            };
            sessions.put(confInstSessionType, session);
        }
        return session;
    }

    @Override
    public RecordMgr getRecordMgr() {
        return recordMgr;
    }

    /** The instance's meeting is over for this client: its users and its status are dropped. */
    public void releaseConfResource() {
        userList.users.clear();
        recordMgr.reset();
        shareObj.reset();
        videoObj.videoFocusMode = false;
        videoObj.videoFocusMode = videoObj.leadShipMode = videoObj.turnOnVideoWhenCanResend = false;
        videoObj.videoAllowed = true;
        videoObj.activeUserId = videoObj.focusTipsSent = 0;
        videoObj.feccUserId = 0;
        videoObj.feccCommands.clear();
        videoObj.feccRequests.clear();
        videoObj.pinnedUserId = 0;
        shareObj.shareFocusMode = shareObj.presenterSharingAudio = false;
        audioObj.hostCohostUnmuteMeDirectly = false;
        confStatusObj.reset();
    }

    /**
     * The instance's run-time status, kept in memory; its changes are told to the meeting screens
     * as the engine's conference commands.
     */
    public static class ConfStatus implements IDefaultConfStatus {
        /** The instance this status belongs to. */
        public ZmBaseConfInst confInst;

        @Override
        public boolean isMyself(long userId) {
            return confInst.getMyself() != null && confInst.myNodeId == userId;
        }

        /**
         * One person: a user keeps its node id in every instance of the meeting, so one id is one
         * person; users of two instances with one GUID are one person too.
         */
        @Override
        public boolean isSameUser(int confInstType1, long userId1, int confInstType2, long userId2) {
            if (userId1 == userId2) {
                return true;
            }
            CmmUser user1 = ConfInstMgr.getInstance().getConfInst(confInstType1).getUserById(userId1);
            CmmUser user2 = ConfInstMgr.getInstance().getConfInst(confInstType2).getUserById(userId2);
            return user1 != null && user2 != null && user1.getUserGUID() != null
                    && user1.getUserGUID().equals(user2.getUserGUID());
        }

        public static final int CMD_LIVESTREAM_STATUS_CHANGED = 51;
        public static final int CMD_LOBBY_STATUS_CHANGED = 56;
        public static final int CMD_NDI_BROADCAST_STATUS_CHANGED = 168;
        public static final int CMD_BANDWIDTH_LIMIT_STATUS_CHANGED = 170;

        public boolean unencryptedData;
        public boolean ndiBroadcasting;
        public boolean bandwidthLimitEnabled;
        public MyBandwidthLimitInfo myBandwidthLimitInfo = new MyBandwidthLimitInfo(false, false);
        public boolean showBandwidthLimitAgain;
        public boolean liveOn;
        public boolean liveConnecting;
        public String liveStreamUrl = "";
        public String liveStreamInfo = "";
        public boolean lobbyEnabled;
        public boolean lobbyStreaming;
        public Poll openPoll;
        public boolean archived;
        public long archiveStatus;
        public final java.util.HashMap<Long, String> archiveDisclaimers = new java.util.HashMap<>();
        public final java.util.HashSet<Long> archiveRemindersShown = new java.util.HashSet<>();

        @Override
        public boolean hasUnencryptedData() {
            return unencryptedData;
        }

        @Override
        public boolean isNDIBroadcasting() {
            return ndiBroadcasting;
        }

        @Override
        public boolean isBandwidthLimitEnabled() {
            return bandwidthLimitEnabled;
        }

        @Override
        public MyBandwidthLimitInfo getMyBandwidthLimitInfo() {
            return myBandwidthLimitInfo;
        }

        @Override
        public boolean getShowBandwidthLimitAgain() {
            return showBandwidthLimitAgain;
        }

        @Override
        public void setShowBandwidthLimitAgain(boolean showAgain) {
            showBandwidthLimitAgain = showAgain;
        }

        @Override
        public boolean isLiveOn() {
            return liveOn;
        }

        @Override
        public boolean isLiveConnecting() {
            return liveConnecting;
        }

        @Override
        public String getLiveStreamUrl() {
            return liveStreamUrl;
        }

        @Override
        public String getLiveStreamInfo() {
            return liveStreamInfo;
        }

        @Override
        public boolean isLobbyEnabled() {
            return lobbyEnabled;
        }

        @Override
        public boolean isLobbyStreaming() {
            return lobbyStreaming;
        }

        /**
         * Streaming to the lobby is prepared (or stopping) first and starts (or stops) later on the
         * main thread; nothing happens without a lobby.
         */
        @Override
        public void changeLobbyStreamStatus(int status) {
            if (!lobbyEnabled) {
                return;
            }
            ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.ON_ZOOM_EVENT_LOBBY_PREPARING, status == 1 ? 1 : 0);
            new Handler(Looper.getMainLooper()).post(() -> {
                lobbyStreaming = status == 1;
                ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_LOBBY_STATUS_CHANGED, lobbyStreaming);
            });
        }

        public void setLiveStream(boolean on, String url, String info) {
            liveOn = on;
            liveStreamUrl = on ? url : "";
            liveStreamInfo = on ? info : "";
            ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_LIVESTREAM_STATUS_CHANGED, on);
        }

        public void setNDIBroadcasting(boolean broadcasting) {
            ndiBroadcasting = broadcasting;
            ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_NDI_BROADCAST_STATUS_CHANGED, broadcasting);
        }

        /** A new limit (or none) for this client's bandwidth; its alert is due again. */
        public void setBandwidthLimit(boolean enabled, MyBandwidthLimitInfo info) {
            bandwidthLimitEnabled = enabled;
            myBandwidthLimitInfo = info;
            showBandwidthLimitAgain = true;
            ConfStateDispatcher.getInstance().dispatchConfCmd(CMD_BANDWIDTH_LIMIT_STATUS_CHANGED, enabled);
        }

        /** The meeting starts (or stops) being archived; the archive indicator is checked again. */
        public void setArchived(boolean archived, long archiveStatus, String disclaimer) {
            this.archived = archived;
            this.archiveStatus = archiveStatus;
            archiveDisclaimers.put(archiveStatus, disclaimer);
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.MEETING_STATUS_REFRESH_ARCHIVE,
                    new ArchiveRefreshData(true, true));
        }

        /** The host opens a poll (or closes it, with null). */
        public void setOpenPoll(Poll poll) {
            openPoll = poll;
            ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.ON_POLLING_STATUS_CHANGED,
                    new PollingStatus(poll != null ? PollingStatus.STARTED : PollingStatus.CLOSED, false, poll == null));
        }

        public boolean remoteAdminExisting;
        public boolean assistantAdminExisting;
        public boolean archivingFailed;

        @Override
        public boolean isRemoteAdminExisting() {
            return remoteAdminExisting;
        }

        @Override
        public boolean isAssistantAdminExisting() {
            return assistantAdminExisting;
        }

        @Override
        public boolean isMeetingArchivingFailed() {
            return archivingFailed;
        }

        @Override
        public boolean isArchived() {
            return archived;
        }

        @Override
        public long getArchiveStatus() {
            return archiveStatus;
        }

        @Override
        public String getArchiveDisclaimer(long archiveStatus) {
            String disclaimer = archiveDisclaimers.get(archiveStatus);
            return disclaimer == null ? "" : disclaimer;
        }

        @Override
        public boolean isArchiveReminderShown(long archiveStatus) {
            return archiveRemindersShown.contains(archiveStatus);
        }

        @Override
        public void setArchiveReminderShown(long archiveStatus) {
            archiveRemindersShown.add(archiveStatus);
        }

        @Override
        public Poll getOpenPoll() {
            return openPoll;
        }

        /** The waiting room's splash, null without a waiting room; the video file its host set (null for none). */
        public com.belrozo.videobox.confapp.ConfAppProtos.CmmWaitingRoomSplashData waitingRoomSplash;
        public String waitingRoomVideoSource;

        @Override
        public com.belrozo.videobox.confapp.ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData() {
            return waitingRoomSplash;
        }

        /**
         * The download runs (status 1) and ends later on the main thread: its progress is told
         * (WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS), then the video is there (2) or, when its file
         * can't be read, the download failed (3); the waiting room's screen is told as a change of
         * the silent-mode state (CONF_SILENT_MODE_CHANGED). Nothing runs without a video.
         */
        @Override
        public void requestToDownloadWaitingRoomVideo() {
            com.belrozo.videobox.confapp.ConfAppProtos.CmmWaitingRoomSplashData splash = waitingRoomSplash;
            String source = waitingRoomVideoSource;
            if (splash == null || source == null) {
                return;
            }
            splash.videoDownloadStatus = 1;
            splash.videoPath = "";
            new Handler(Looper.getMainLooper()).post(() -> {
                if (waitingRoomSplash != splash) {
                    return;
                }
                boolean read = new java.io.File(source).canRead();
                ConfStateDispatcher.getInstance().dispatch(ZmConfUICmdType.WAITING_ROOM_VIDEO_DOWNLOADING_PROGRESS, read ? 100 : 0);
                splash.videoDownloadStatus = read ? 2 : 3;
                splash.videoPath = read ? new java.io.File(source).getAbsolutePath() : "";
                CmmUser myself = confInst.getMyself();
                ConfStateDispatcher.getInstance().dispatch(ZmConfLiveDataType.CONF_SILENT_MODE_CHANGED, myself != null && myself.inSilentMode());
            });
        }

        public void reset() {
            waitingRoomSplash = null;
            waitingRoomVideoSource = null;
            ndiBroadcasting = bandwidthLimitEnabled = showBandwidthLimitAgain = false;
            myBandwidthLimitInfo = new MyBandwidthLimitInfo(false, false);
            liveOn = liveConnecting = lobbyEnabled = lobbyStreaming = false;
            liveStreamUrl = liveStreamInfo = "";
            openPoll = null;
            archived = archivingFailed = remoteAdminExisting = assistantAdminExisting = false;
            archiveStatus = 0;
            archiveDisclaimers.clear();
            archiveRemindersShown.clear();
        }

        public boolean videoLocked;

        @Override
        public boolean isVideoLocked() {
            return videoLocked;
        }

        /** When this client joined, in SystemClock.elapsedRealtime() milliseconds. */
        public long joinedAt = android.os.SystemClock.elapsedRealtime();

        @Override
        public long getMeetingElapsedTimeInSecs() {
            return (android.os.SystemClock.elapsedRealtime() - joinedAt) / 1000;
        }

        /** The meeting's recording is the default instance's; it is connected while prepared. */
        @Override
        public boolean isCMRInConnecting() {
            return ZmDefaultConfInst.getBaseDefaultConfInst().getRecordMgr().isPreparing();
        }
    }
}
