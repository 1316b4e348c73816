/*
 * Stand-in for the meeting engine's default (main) conference instance, type 1 (native, not
 * rebuilt), kept in memory. getDefaultConfInst and getBaseDefaultConfInst are two views of the one
 * instance.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;
import com.belrozo.videobox.conference.module.confinst.ConfInstStateMgr;

import us.zoom.proguard.IConfInstStateHandler;

public class ZmDefaultConfInst extends ZmBaseConfInst implements IDefaultConfInst {
    private static final ZmDefaultConfInst instance = new ZmDefaultConfInst(new DefaultConfContext());
    public final DefaultConfContext defaultConfContext;
    public final CmmConfAppMgr confAppMgr = new CmmConfAppMgr();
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

    @Override
    public InterpretationMgr getInterpretationObj() {
        return interpretationMgr;
    }

    @Override
    public CmmConfLTTMgr getConfLTTMgr() {
        return lttMgr;
    }

    @Override
    public void releaseConfResource() {
        changeConfInstState(false);
        super.releaseConfResource();
        interpretationMgr.reset();
        lttMgr.reset();
        defaultConfContext.closedCaptionLegalNotice = defaultConfContext.playRecordVoiceNoti = false;
        defaultConfContext.idpVerifyEnabled = false;
        confConnected = false;
        defaultConfContext.meetingNumber = 0;
        defaultConfContext.meetingTopic = null;
        defaultConfContext.encryptionAlg = 0;
    }

    /** The joined meeting's settings, kept in memory; all zero while no meeting is joined. */
    public static class DefaultConfContext implements IDefaultConfContext {
        public long meetingNumber;
        public String meetingTopic;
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

        @Override
        public boolean isPracticeSessionOn() {
            return practiceSession;
        }

        @Override
        public int getSupportedAudioTypes() {
            return supportedAudioTypes;
        }
    }
}
