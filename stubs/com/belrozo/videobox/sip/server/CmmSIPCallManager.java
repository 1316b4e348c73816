/*
 * Stand-in for the phone system's call manager (the meeting engine's SIP calls and the PBX server
 * behind them, not rebuilt), kept in memory: the calls in progress on this side (call id -> the
 * peer's number), the calls transferred away from this side, the call settings and the last tip
 * the phone screens were asked to show. The user is in a meeting while the default conference
 * instance is connected.
 */
package com.belrozo.videobox.sip.server;

import android.graphics.drawable.Drawable;

import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CmmSIPCallManager {
    private static final CmmSIPCallManager instance = new CmmSIPCallManager();

    public final Map<String, String> calls = new LinkedHashMap<>();
    public final List<Transfer> transfers = new ArrayList<>();
    public final ISIPCallConfigration callConfigration = new ISIPCallConfigration();
    public String tip;
    public long tipTimeout;

    public static CmmSIPCallManager getInstance() {
        return instance;
    }

    public ISIPCallConfigration getCallConfigration() {
        return callConfigration;
    }

    public boolean isInConfMeeting() {
        return ZmDefaultConfInst.getDefaultConfInst().isConfConnected();
    }

    public void showTip(String text, long timeout, boolean closeable, Drawable icon) {
        tip = text;
        tipTimeout = timeout;
    }

    /** A call handed on: which call, to whom, and how (0 blind, 1 attended, 2 into the meeting). */
    public static class Transfer {
        public final String callId;
        public final String to;
        public final int type;

        public Transfer(String callId, String to, int type) {
            this.callId = callId;
            this.to = to;
            this.type = type;
        }
    }
}
