package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.util.PreferenceUtil;
import com.belrozo.videobox.view.TipDialogHelper;

import us.zoom.videomeetings.R;

/**
 * Virtual backgrounds: the one this client chose, and the meeting's rule that video needs one.
 */
public class ZmVirtualBackgroundMgr {
    public static final String FORCE_VB = "force_virtual_background";
    public static final String SELECTED_VB = "selected_virtual_background";
    private static final ZmVirtualBackgroundMgr instance = new ZmVirtualBackgroundMgr();

    public static ZmVirtualBackgroundMgr getInstance() {
        return instance;
    }

    /**
     * When video must show a virtual background and none is chosen, a tip asks for one; from
     * tells where the check comes from (1 video started, 2 session ready).
     */
    public void checkShowForceVBTips(FragmentActivity activity, int from) {
        if (PreferenceUtil.readBooleanValue(FORCE_VB, false) && !PreferenceUtil.readBooleanValue(SELECTED_VB, false)) {
            TipDialogHelper.show(activity.getSupportFragmentManager(), TipMessageType.TIP_FORCE_VB.name(), null,
                    activity.getString(R.string.zm_msg_force_vb_tip), 5000L);
        }
    }
}
