/*
 * Stand-in for the meeting engine's context of the default (main) conference instance (native,
 * not rebuilt): the joined meeting's number and topic, how its media is encrypted, whether it is a
 * webinar, whether this client is paired with a meeting room, whether a debrief can follow, whether
 * its audio carries a watermark, whether it runs in the government cloud, whether joiners are told
 * that it is archived, whether an automatic cloud recording may not be stopped by hand, whether
 * a voice tells its participants that it is recorded, whether
 * its captions come with a legal notice and whether its participants are verified by an identity
 * provider (and where that is explained); the addresses at which the meeting offers files from
 * cloud storage (Box, Dropbox, Google Drive, OneDrive) to share. For its waiting room: whether
 * joiners are put in it, whether they may report the meeting from it, and whether they may chat
 * there with the host.
 */
package com.belrozo.videobox.conference.jni.confinst;

public interface IDefaultConfContext extends IConfContext {

    long getMeetingNumber();

    String getMeetingTopic();

    boolean isE2EEncMeeting();

    /** 0 none, 1 AES ECB, 2 AES GCM. */
    int getConfEncryptionAlg();

    boolean isWebinar();

    boolean isPairedWithRoom();

    boolean canStartDebriefSession();

    /** Why this client joins a breakout room (0 none, e.g. 1 assigned by the host). */
    int getBOJoinReason();

    boolean isAudioWatermarkEnabled();

    boolean isGovEnvironment();

    boolean needPromptArchiveDisclaimer();

    boolean isAutoCMRForbidManualStop();

    /** Whether a voice tells the participants when recording starts or stops. */
    boolean isPlayRecordVoiceNoti();

    /** Whether a Kubi robotic stand may follow this client's video. */
    boolean isKubiEnabled();

    /** Whether this client is held in the waiting room. */
    boolean inSilentMode();

    /** Whether the meeting has audio only (no video). */
    boolean isAudioOnlyMeeting();

    /** The meeting's backsplash image (shown behind video), or null for none. */
    String getBacksplashPath();

    boolean isClosedCaptionLegalNoticeAvailable();

    boolean isIdpVerifyEnabled();

    /** The page telling how participants' identities are verified ("" when the meeting gives none). */
    String getIdpLearnMoreUrl();

    /** Why the meeting screen was opened (0 joined from the app). */
    int getLaunchReason();

    /** Whether the webinar's Q&A is off. */
    boolean isQANDAOFF();

    /** Whether attendees are told, once the webinar is livestreamed, that it is. */
    boolean needPromptLiveStreamDisclaimer();

    /** Whether the webinar runs as a practice session (panelists only). */
    boolean isPracticeSessionOn();

    /** The audio types the meeting allows: 1 computer audio, 2 telephone. */
    int getSupportedAudioTypes();

    /** The name and email this client is in the meeting with. */
    String getMyScreenName();

    String getMyEmail();

    /** Whether this client is signed in to the meeting's account, or to the app side (PT). */
    boolean isConfUserLogin();

    boolean isPTLogin();

    /** Whether the audio choices open by themselves when this client joins. */
    boolean isAutoShowJoinAudioDialogEnabled();

    /** Whether the meeting allows no computer audio, or no phone audio. */
    boolean notSupportVoIP();

    boolean notSupportTelephony();

    /** Whether this free meeting may still be upgraded to lift its time limit. */
    boolean canUpgradeThisFreeMeeting();
    /** Where the meeting offers files from each cloud storage to share; null when it does not. */
    String getShareBoxFileInASUrl();

    String getShareDropboxFileInASUrl();

    String getShareGoogleDriveFileInASUrl();

    String getShareOneDriveFileInASUrl();

    /** Whether the meeting puts those who join in its waiting room until the host admits them. */
    boolean supportPutUserinWaitingListUponEntryFeature();

    /** Whether a participant may report the meeting (a problem with it) to its account's owner. */
    boolean isReportIssueEnabled();

    /** The joined meeting as scheduled (its number and topic); null while no meeting is joined. */
    com.belrozo.videobox.ptapp.MeetingInfoProtos.MeetingInfoProto getMeetingItem();

    /** Whether those in the waiting room may chat with the host, and whether the host turned that off. */
    boolean isWaitingRoomChatEnabled();

    boolean isHostChatToWaitingRoomDisabled();

    /** Whether the meeting lets a participant join as a companion (a second device, without audio or video). */
    boolean isCompanionModeSupported();
}
