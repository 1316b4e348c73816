package com.belrozo.videobox.conference.module;

import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.common.CommonUtils;
import android.app.Activity;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import us.zoom.videomeetings.R;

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

    /**
     * The panel over the meeting's content that a move into or out of the backstage leaves behind:
     * the one waiting for a share, which is the other side's; 0 outside such a move.
     */
    public int getLayoutId() {
        return joiningGR || leavingGR ? R.layout.zm_dynamic_view_share_state_panel : 0;
    }

    /** Whether this client is in the backstage (green room). */
    public boolean isGrMode() {
        return GRMgr.getInstance().isInGR();
    }

    /** Whether this client hosts the meeting. */
    public boolean isHost() {
        return CommonUtils.isHost();
    }

    /** Whether this client is neither moving into nor out of the backstage. */
    public boolean isConfStateNormal() {
        return !joiningGR && !leavingGR;
    }
}
