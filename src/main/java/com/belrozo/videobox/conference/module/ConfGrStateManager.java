package com.belrozo.videobox.conference.module;

import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * The meeting screen while this client moves into or out of the backstage (green room): the
 * screen that is recreated for the other side, held weakly, none outside such a move.
 */
public class ConfGrStateManager {
    private static final ConfGrStateManager instance = new ConfGrStateManager();
    @Nullable
    private WeakReference<Activity> activityRef;

    public static ConfGrStateManager getInstance() {
        return instance;
    }

    /** Whether this client is moving into the backstage, or out of it, now. */
    public boolean joiningGR;
    public boolean leavingGR;

    public void updateState(boolean joiningGR, boolean leavingGR) {
        this.joiningGR = joiningGR;
        this.leavingGR = leavingGR;
    }

    public void setActivity(@Nullable Activity activity) {
        activityRef = activity == null ? null : new WeakReference<>(activity);
    }
}
