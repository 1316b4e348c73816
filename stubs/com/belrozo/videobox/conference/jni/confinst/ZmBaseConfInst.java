/*
 * Stand-in for the meeting engine's conference instance (native, not rebuilt), kept in memory:
 * its type, its users (the list, and which one is this client), its audio, video and share
 * sessions, its recording, its context and its status.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;
import com.belrozo.videobox.confapp.AudioSessionMgr;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.VideoSessionMgr;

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

    @Override
    public RecordMgr getRecordMgr() {
        return recordMgr;
    }

    /** The instance's meeting is over for this client: its users and its status are dropped. */
    public void releaseConfResource() {
        userList.users.clear();
        recordMgr.reset();
        videoObj.videoFocusMode = false;
        audioObj.hostCohostUnmuteMeDirectly = false;
        confStatusObj.reset();
    }

    /** The instance's run-time status, kept in memory. */
    public static class ConfStatus implements IDefaultConfStatus {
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

        /** Streaming to the lobby starts or stops at once; nothing happens without a lobby. */
        @Override
        public void changeLobbyStreamStatus(int status) {
            if (lobbyEnabled) {
                lobbyStreaming = status == 1;
            }
        }

        @Override
        public Poll getOpenPoll() {
            return openPoll;
        }

        public void reset() {
            ndiBroadcasting = bandwidthLimitEnabled = showBandwidthLimitAgain = false;
            myBandwidthLimitInfo = new MyBandwidthLimitInfo(false, false);
            liveOn = liveConnecting = lobbyEnabled = lobbyStreaming = false;
            liveStreamUrl = liveStreamInfo = "";
            openPoll = null;
        }
    }
}
