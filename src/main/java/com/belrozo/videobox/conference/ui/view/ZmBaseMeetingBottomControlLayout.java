package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.confapp.meeting.actionsheet.ShareActionSheet;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.bottomsheet.MeetingInfoBottomSheet;
import com.belrozo.videobox.conference.ui.dialog.DashboardFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ConfSignalEvent;
import us.zoom.videomeetings.R;

/**
 * The meeting toolbar's bottom bar: the audio button (audio options), the participants button,
 * the share button (the share options), the whiteboards button (the meeting's cloud whiteboards) and the More button (the meeting's
 * information).
 */
public class ZmBaseMeetingBottomControlLayout extends LinearLayout implements View.OnClickListener {
    private Button audioButton;
    private Button plistButton;

    public ZmBaseMeetingBottomControlLayout(Context context) {
        super(context);
    }

    public ZmBaseMeetingBottomControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        audioButton = findViewById(R.id.btnAudio);
        plistButton = findViewById(R.id.btnPList);
        audioButton.setOnClickListener(this);
        plistButton.setOnClickListener(this);
        findViewById(R.id.btnShare).setOnClickListener(this);
        findViewById(R.id.btnWhiteboards).setOnClickListener(this);
        findViewById(R.id.btnMore).setOnClickListener(this);
    }

    /**
     * Shows this client's state: the audio button names its audio (connected, muted or none) and
     * is gone for a view-only attendee; the participants button counts the participants.
     */
    public void refresh(ZMActivity activity, CmmUser self, boolean isViewOnlyUser, ConfParams confParams) {
        audioButton.setVisibility(isViewOnlyUser ? GONE : VISIBLE);
        if (self != null) {
            long audioType = self.getAudioStatusObj().getAudiotype();
            audioButton.setText(audioType == ConfActivityHelper.AUDIO_TYPE_NONE ? R.string.zm_btn_join_audio
                    : self.getAudioStatusObj().getIsMuted() ? R.string.zm_btn_unmute : R.string.zm_btn_mute);
        }
        int count = ConfInstMgr.getInstance().getDefaultConfInst().getClientWithoutOnHoldUserCount(true);
        plistButton.setText(activity.getString(R.string.zm_btn_participants, count));
    }

    /** Keys moving focus start on the audio button. */
    public void requestDefaultFocus() {
        audioButton.requestFocus();
    }

    /** The bar's children are laid out again (after the toolbar showed or hid). */
    public void updateLayout() {
        requestLayout();
    }

    /** The screen's configuration changed: the bar is laid out again for it. */
    public void onConfSignalEvent(Context context, ConfSignalEvent event) {
        updateLayout();
    }

    @Override
    public void onClick(View view) {
        ZMActivity activity = (ZMActivity) ZmUIUtils.getActivityFromView(this);
        if (activity == null) {
            return;
        }
        if (view == audioButton) {
            ConfActivityHelper.showAudioOptions(0, activity);
        } else if (view == plistButton) {
            ZmBaseConfViewModel viewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
            if (viewModel != null) {
                viewModel.getConfLiveDataMgr().getConfLiveData(ZmConfLiveDataType.SHOW_PLIST).setValue(true);
            }
        } else if (view.getId() == R.id.btnShare) {
            ShareActionSheet.show(activity.getSupportFragmentManager());
        } else if (view.getId() == R.id.btnWhiteboards) {
            DashboardFragment.showDashboard(activity.getSupportFragmentManager());
        } else {
            MeetingInfoBottomSheet.show(activity.getSupportFragmentManager());
        }
    }
}
