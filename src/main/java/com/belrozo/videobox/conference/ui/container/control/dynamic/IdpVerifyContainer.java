/*
 * Shows whether identity-provider verification is on or off: initView finds the text view, and
 * each onResume picks the string from the panel mode that ConfDataHelper holds.
 */
package com.belrozo.videobox.conference.ui.container.control.dynamic;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;

import us.zoom.proguard.DynamicContainerHost;
import us.zoom.videomeetings.R;

/**
 * Tells whether the meeting's participants are verified by an identity provider (panel mode 1
 * or 3), or no longer are (mode 2).
 */
public class IdpVerifyContainer extends DynamicContainer {
    public TextView verifyText;

    public IdpVerifyContainer(@NonNull DynamicContainerHost hostContext) {
        super(hostContext);
    }

    @Override
    public void initView(@NonNull ViewGroup viewGroup) {
        super.initView(viewGroup);
        verifyText = viewGroup.findViewById(R.id.txtIdpVerify);
    }

    @Override
    public void onResume() {
        // verifyText stays null until initView has run, or if the layout has no such id; resuming
        // then changes nothing.
        if (verifyText != null) {
            // Only mode 2 selects the off text; any other value, 0 included, gets the on text.
            verifyText.setText(ConfDataHelper.getInstance().getIdpVerifyPanelMode() == 2
                    ? R.string.zm_msg_idp_verify_off : R.string.zm_msg_idp_verify_on);
        }
    }

    @Override
    public String getContainerName() {
        return "ZmIdpVerifyContainer";
    }
}
