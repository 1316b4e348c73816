/*
 * Stand-in for the meeting engine's context of the default (main) conference instance (native,
 * not rebuilt): the joined meeting's number and topic, how its media is encrypted, whether it is a
 * webinar, whether this client is paired with a meeting room, whether a debrief can follow, whether
 * its audio carries a watermark, whether it runs in the government cloud, whether joiners are told
 * that it is archived, whether an automatic cloud recording may not be stopped by hand, whether
 * a voice tells its participants that it is recorded, whether
 * its captions come with a legal notice and whether its participants are verified by an identity
 * provider.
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
}
