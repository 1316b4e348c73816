package com.belrozo.videobox.view;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.videomeetings.R;

/**
 * A tip with the meeting's end-to-end security code, which participants compare to check that
 * the meeting is encrypted end to end.
 */
public class E2eSecurityCodeTipHelper {
    public static final String TAG = "E2eSecurityCodeTip";

    public static void show(FragmentManager fm) {
        String code = ConfInstMgr.getInstance().getDefaultConfInst().getE2EMeetingSecurityCode();
        TipDialogHelper.show(fm, TAG, null, VideoBoxApplication.getNonNullInstance()
                .getString(R.string.zm_msg_e2e_security_code, code), 5000L);
    }
}
