/*
 * Populates the meeting title bar: onInitView finds the title text, encryption icon and drop-down
 * arrow, and refreshTitle fills them from the default conference context. refreshTitle picks the
 * title text and size from the kind of meeting and picks icon variants from switchIcon. It chooses
 * the encryption icon from the encryption algorithm and builds a spoken description on the root
 * view. While in a meeting it also sets a click handler that opens the meeting info bottom sheet.
 * refreshViews does nothing, so the title changes only when refreshTitle is called.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.MeetingInfoBottomSheet;
import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmDeviceWhitelistUtils;
import us.zoom.proguard.BOStatusUtil;
import us.zoom.videomeetings.R;

public class MeetingTitleContainer
        extends BaseConfContainer {

    public TextView mTxtTitle;

    /**
     * encryption icon view
     */
    public ImageView mIvEncryption;

    /**
     * drop down arrow view
     */
    public ImageView mIvArrow;

    @Override
    public String getTag() {
        return "ZmMeetingTitleContainer";
    }


    @Override
    public void onInitView(@NonNull ViewGroup container) {
        super.onInitView(container);

        mTxtTitle = container.findViewById(R.id.txtMeetingNumber);
        mIvEncryption = container.findViewById(R.id.encryption);
        mIvArrow = container.findViewById(R.id.dropDown);
    }

    @Override
    public void refreshViews() {
    }

    /**
     * update the top title string
     */
    public void refreshTitle(final boolean isInMeeting, final boolean switchIcon) {
        // Returns without changing anything when onInitView has not found all three views, or when
        // there is no activity, dialog view model or default conference context.
        if (mTxtTitle == null || mIvEncryption == null || mIvArrow == null) {
            return;
        }
        ZMActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        ConfDialogViewModel dataDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(activity, ConfDialogViewModel.class.getName());
        if (null == dataDialogViewModel) {
            return;
        }

        dataDialogViewModel.getConfParams();

        IDefaultConfContext defaultContext = ConfInstMgr.getInstance().getDefaultConfContext();
        if (defaultContext == null) {
            return;
        }
        mTxtTitle.setVisibility(View.VISIBLE);
        // Order matters: an isE2EEncMeeting meeting gets its fixed title and 14sp size even if
        // isInBOMeeting would also be true.
        if (defaultContext.isE2EEncMeeting()) {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTxtTitle.setText(R.string.zm_e2e_meeting_title_171869);
        }
        else if (BOStatusUtil.isInBOMeeting()) {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTxtTitle.setText(BOStatusUtil.getBOTitle(2));
        } else {
            mTxtTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            // A tablet or TV without touch support, or an isARHeadset device, shows the meeting
            // info label instead of the app name.
            if ((!ZmDeviceUtils.isTouchScreenSupported(activity) && ZmDeviceUtils.isTabletOrTV(activity))
                    || ZmDeviceWhitelistUtils.isARHeadset()) {
                mTxtTitle.setText(R.string.zm_title_meeting_info_211508);
            } else {
                mTxtTitle.setText(R.string.zm_app_name);
            }
        }

        // Starts the spoken description with the title just set, as in "<title>, "; the meeting
        // info and detail labels and the encryption label are appended after it.
        StringBuilder accessibilityTitle = new StringBuilder();
        accessibilityTitle.append(mTxtTitle.getText()).append(", ");

        if (isInMeeting) {
            accessibilityTitle.append(activity.getString(R.string.zm_lbl_meeting_info)).append(", ");
            accessibilityTitle.append(activity.getString(R.string.zm_sip_sms_session_member_item_detail_desc_137657)).append(", ");
        }

        int dropDownRes;
        int encryptionEcbRes;
        int encryptionGcmRes;
        int encryptionE2ERes;
        // switchIcon false selects the on_dark drawable set and true selects the default set; the
        // arrow and all three encryption icons switch together.
        if (!switchIcon) {
            dropDownRes = R.drawable.ic_drop_down_on_dark;
            encryptionEcbRes = R.drawable.ic_encryption_ecb_on_dark;
            encryptionGcmRes = R.drawable.ic_encryption_gcm_on_dark;
            encryptionE2ERes = R.drawable.ic_encryption_e2e_on_dark;
        } else {
            dropDownRes = R.drawable.ic_drop_down;
            encryptionEcbRes = R.drawable.ic_encryption_ecb;
            encryptionGcmRes = R.drawable.ic_encryption_gcm;
            encryptionE2ERes = R.drawable.ic_encryption_e2e;
        }

        // Outside a meeting the arrow slot gets a transparent drawable, so the view stays laid out
        // but shows nothing.
        Drawable drawableDropDown = activity.getDrawable(isInMeeting ? dropDownRes : R.drawable.zm_transparent);
        if (drawableDropDown != null)
            drawableDropDown.setBounds(0, 0, drawableDropDown.getMinimumWidth(),
                    drawableDropDown.getMinimumHeight());

        Drawable drawableEncryption;
        // The context is looked up a second time here; if it is null, the meeting is treated as
        // not isE2EEncMeeting and falls through to the algorithm switch.
        IDefaultConfContext confContext = ConfInstMgr.getInstance().getDefaultConfContext();
        boolean isE2EMeeting = confContext != null ?
                confContext.isE2EEncMeeting() : false;

        if (isE2EMeeting) {
            drawableEncryption = activity.getDrawable(encryptionE2ERes);
            accessibilityTitle.append(activity.getString(R.string.zm_e2e_meeting_encryption_msg_171869));
        } else {
            int iEncryptionAlg = defaultContext.getConfEncryptionAlg();
            // Algorithm 1 shows the ECB icon. Algorithm 2 shows the GCM icon, or the unencrypted
            // icon when the conference status reports unencrypted data. Any other value gets a
            // transparent icon and adds no encryption text to the description.
            switch (iEncryptionAlg) {
                case 1:
                    drawableEncryption = activity.getDrawable(encryptionEcbRes);
                    accessibilityTitle.append(activity.getString(R.string.zm_lbl_encryption_ecb_155209));
                    break;
                case 2:
                    drawableEncryption = activity.getDrawable(ConfInstMgr.getInstance().getDefaultConfStatus().hasUnencryptedData()
                            ? R.drawable.ic_unencrypted : encryptionGcmRes);
                    accessibilityTitle.append(activity.getString(R.string.zm_lbl_encryption_gcm_155209));
                    break;
                default:
                    drawableEncryption = activity.getDrawable(R.drawable.zm_transparent);
                    break;
            }
        }

        if (drawableEncryption != null)
            drawableEncryption.setBounds(0, 0, drawableEncryption.getMinimumWidth(),
                    drawableEncryption.getMinimumHeight());

        mIvEncryption.setVisibility(View.VISIBLE);
        mIvEncryption.setBackground(drawableEncryption);

        mIvArrow.setVisibility(View.VISIBLE);
        mIvArrow.setBackground(drawableDropDown);

        // Without a root view the icons are already set, but no click handler or content
        // description is applied.
        if (rootView == null) {
            return;
        }

        if (isInMeeting) {
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MeetingInfoBottomSheet.show(activity.getSupportFragmentManager());
                }
            });
        } else {
            // Overrides the VISIBLE set above, so outside a meeting the encryption icon is hidden
            // while the arrow stays visible with its transparent drawable.
            mIvEncryption.setVisibility(View.GONE);
        }

        rootView.setContentDescription(accessibilityTitle.toString());
    }
}
