package com.belrozo.videobox.sip.server;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

/**
 * What the phone screens need to know of the meeting the user is in.
 */
public class SipConfHelper {
    private static final SipConfHelper instance = new SipConfHelper();

    public static SipConfHelper getInstance() {
        return instance;
    }

    /** Whether this client's meeting audio is connected (any audio type but 2, none). */
    public boolean isMeetingAudioConnected() {
        ConfAppProtos.CmmAudioStatus audioStatus = MeetingUtils.getAudioStatus(0);
        return audioStatus != null && audioStatus.getAudiotype() != 2;
    }
}
