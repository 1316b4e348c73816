/*
 * Stand-in for the meeting engine's default (main) conference instance (native, not rebuilt): a
 * conference instance that also knows whether the meeting is connected and view-only (a webinar
 * attendee who may be promoted to panelist), its end-to-end security code, and holds the
 * in-meeting apps manager, the cloud document manager, the Q&A component, the language
 * interpretation manager and the live transcription (captions) manager, and changes users'
 * session branding appearance (name tags). It fetches a user's verified identity on request.
 */
package com.belrozo.videobox.conference.jni.confinst;

import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.CmmSessionBrandingAppearanceConfig;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmConfLTTMgr;
import com.belrozo.videobox.confapp.InterpretationMgr;
import com.belrozo.videobox.confapp.qa.ZoomQAComponent;

import java.util.List;

public interface IDefaultConfInst extends IConfInst {

    @Override
    IDefaultConfContext getConfContext();

    boolean isConfConnected();

    boolean isViewOnlyMeeting();

    /** The users held in the waiting room, in the order they entered it. */
    List<CmmUser> getClientOnHoldUserList();

    CmmConfAppMgr getConfAppMgr();

    CmmCloudDocumentMgr getCloudDocumentMgr();

    ZoomQAComponent getQAComponent();

    /** The Wi-Fi signal quality this client reports, 0..100. */
    void setWifiSignalQuality(int quality);

    /** The network type this client reports (0 unknown, 1 Wi-Fi, 2 2G, 3 3G or newer). */
    void setAndroidNetworkType(int networkType, int subType);
    InterpretationMgr getInterpretationObj();

    CmmConfLTTMgr getConfLTTMgr();

    /** Whether the meeting's running time shows in the top bar. */
    boolean isShowClockEnable();

    void setShowClockInMeeting(boolean show);

    /** Whether the host shows everyone in one immersive scene. */
    boolean isImmerseModeOn();

    /** Changes a user's name tag as the request gives it; false when refused. */
    boolean setSessionBrandingAppearance(CmmSessionBrandingAppearanceConfig config);
    /**
     * This client's answer to the host's request to promote it to panelist: true joins as
     * panelist, false stays an attendee; false when no request waits.
     */
    boolean confirmChangeWebinarRole(boolean accept);

    /** The meeting's end-to-end security code; empty when it has none. */
    String getE2EMeetingSecurityCode();

    /** How many view-only attendees listen by phone. */
    int getViewOnlyTelephonyUserCount();
    /** Fetches the user's verified identity; ON_IDP_VERIFY_RESULT tells when it is valid. */
    void requestUserIdpInfo(long userId);

    /** The host's messages to the waiting room, how many this client has not read, and reading them. */
    java.util.List<String> getWaitingRoomMessages();

    int getWaitingRoomUnreadCount();

    void readWaitingRoomMessages();
}
