package com.belrozo.videobox.conference.module;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.belrozo.videobox.VideoBoxApplication;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.IConfResource;

/**
 * Keeps the objects that hold per-conference state (status managers, the instance registry), which
 * register themselves when they are created.
 */
public class ConfAudioManager {

    public static final ConfAudioManager instance = new ConfAudioManager();
    public final List<IConfResource> confResources = new ArrayList<>();
    /** True from this client's leaving a meeting until the meeting screen opens for the next. */
    public boolean leaveComplete;

    public static ConfAudioManager getInstance() {
        return instance;
    }

    public void addConfResource(IConfResource confResource) {
        this.confResources.add(confResource);
    }

    /**
     * This client is out of the meeting: every holder drops its per-conference state.
     */
    public void onLeaveComplete() {
        this.leaveComplete = true;
        for (IConfResource confResource : new ArrayList<>(this.confResources)) {
            confResource.releaseConfResource();
        }
    }

    public boolean isLeaveComplete() {
        return this.leaveComplete;
    }

    /** Whether this client is in a meeting whose state is held (until its leaving completes). */
    public boolean isInConfAudio() {
        return !this.leaveComplete;
    }

    /** Whether the device is in a phone call (ringing or talking), which takes its audio. */
    public boolean isPhoneCallActive() {
        TelephonyManager telephony = (TelephonyManager) VideoBoxApplication.getNonNullInstance()
                .getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null && telephony.getCallState() != TelephonyManager.CALL_STATE_IDLE;
    }
}
