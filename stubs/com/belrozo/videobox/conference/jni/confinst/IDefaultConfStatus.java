/*
 * Stand-in for the meeting engine's run-time status of the default (main) conference instance
 * (native, not rebuilt). ConfInstMgr reads it through the base IConfInst, so every instance's
 * status object has this type. It also tells whether the meeting is broadcast over NDI, limits
 * this client's bandwidth, is live streamed (and where), streams to its event lobby, has a poll
 * open, and is archived (with the disclaimer its joiners are shown), and whether its cloud
 * recording is still being connected. It keeps the waiting room's splash, and downloads its video.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.common.conf.MyBandwidthLimitInfo;

public interface IDefaultConfStatus extends IConfStatus {

    /** Whether some of the meeting's data travels unencrypted (e.g. a phone dial-in). */
    boolean hasUnencryptedData();

    boolean isNDIBroadcasting();

    boolean isBandwidthLimitEnabled();

    MyBandwidthLimitInfo getMyBandwidthLimitInfo();

    /** Whether the bandwidth alert is still to be shown for the current limit. */
    boolean getShowBandwidthLimitAgain();

    void setShowBandwidthLimitAgain(boolean showAgain);

    boolean isLiveOn();

    boolean isLiveConnecting();

    /** The live stream's viewing address and the service it streams to (empty while not live). */
    String getLiveStreamUrl();

    String getLiveStreamInfo();

    /** Whether the meeting has an event lobby, and whether the meeting is streamed to it. */
    boolean isLobbyEnabled();

    boolean isLobbyStreaming();

    /** Asks to start (1) or stop (0) streaming the meeting to its lobby. */
    void changeLobbyStreamStatus(int status);

    boolean isArchived();

    /** 0 when the meeting is archived with no disclaimer of its own, else its disclaimer's id. */
    long getArchiveStatus();

    /** The disclaimer shown for the archive status (empty when there is none). */
    String getArchiveDisclaimer(long archiveStatus);

    /** Whether the archive reminder was shown for this archive status in this meeting. */
    boolean isArchiveReminderShown(long archiveStatus);

    void setArchiveReminderShown(long archiveStatus);

    /** The poll the host has open (null when none is). */
    Poll getOpenPoll();

    /** A poll: its title and its questions. */
    class Poll {
        public final String title;
        public final java.util.List<String> questions;

        public Poll(String title, java.util.List<String> questions) {
            this.title = title;
            this.questions = questions;
        }
    }

    /** Whether the host stopped this client's video and keeps it from starting it again. */
    boolean isVideoLocked();

    /** Seconds since this client joined the meeting. */
    long getMeetingElapsedTimeInSecs();

    /** Whether a remote admin, or a remote assistant, is in the meeting. */
    boolean isRemoteAdminExisting();

    boolean isAssistantAdminExisting();

    /** Whether archiving the meeting failed. */
    boolean isMeetingArchivingFailed();
    /** Whether the meeting's cloud recording is still being connected (prepared). */
    boolean isCMRInConnecting();

    /** The waiting room's splash (title, description, logo, video); null when the meeting has no waiting room. */
    com.belrozo.videobox.confapp.ConfAppProtos.CmmWaitingRoomSplashData getWaitingRoomSplashData();

    /** Downloads the waiting room's video (again). */
    void requestToDownloadWaitingRoomVideo();
}
