/*
 * Toolbar container for the camera switch button. onInitView finds the button, wires clicks and a
 * touch alpha effect, widens the bottom control panel to match its parent, and sets an initial
 * description of the current camera facing. refreshVideoStatus shows, enables and relabels the
 * button from the camera switch model, the conference params and the video lock state, while
 * refreshShareStatus does nothing.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.ui.view.ZmMobileMeetingBottomControlLayout;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmViewUtils;
import us.zoom.videomeetings.R;

public class SwitchCameraContainer extends BaseMeetingToolbarContainer implements View.OnClickListener {

    @Nullable
    public View switchCameraButton;

    @Override
    public String getTag() {
        return "ZmMobileMeetingControlContainer";
    }

    @Override
    public void onInitView(@NonNull ViewGroup container) {
        super.onInitView(container);

        switchCameraButton = container.findViewById(R.id.btnSwitchCamera);

        // If the button is missing, the null is reported through ZmExceptionDumpUtils and the rest
        // of setup is skipped.
        if (switchCameraButton == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }
        switchCameraButton.setOnClickListener(this);
        ZmViewUtils.enableViewTouchAlphaEffect(switchCameraButton);
        Activity activity = getActivity();
        if(activity == null) {
            return;
        }
        // Only a ZmMobileMeetingBottomControlLayout panel is widened to MATCH_PARENT; any other
        // view, or a missing panel, is left as it is.
        View parent = container.findViewById(R.id.bottomControlPanel);
        if(parent instanceof ZmMobileMeetingBottomControlLayout) {
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            parent.setLayoutParams(layoutParams);
        }
        // The initial description reflects the current camera facing. refreshVideoStatus updates
        // it only while spoken feedback is on.
        switchCameraButton.setContentDescription(activity.getString(
                BacksplashUtils.getCurrentCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT ?
                        R.string.zm_accessibility_current_front_camera_23059 : R.string.zm_accessibility_current_back_camera_23059));

    }

    @Override
    public void onClick(View v) {
        // Runs the base toolbar click handling first, then handles the switch button only when it
        // is the clicked view.
        super.onClick(v);
        if (v == switchCameraButton) {
            onClickSwitchCamera(v);
        }
    }

    @Override
    public void refreshShareStatus(){
    }

    /**
     * to refresh the status of switch camera button
     */
    @Override
    public void refreshVideoStatus() {
        ZMActivity zmactivity = getActivity();
        if (zmactivity == null) {
            ConfDebugLog.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }

        // A missing activity or dialog view model logs and returns, leaving the button's
        // visibility and enabled state unchanged.
        ConfDialogViewModel dataDialogViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance().getViewModel(zmactivity, ConfDialogViewModel.class.getName());
        if (dataDialogViewModel == null) {
            ConfDebugLog.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }
        ConfParams confParams = dataDialogViewModel.getConfParams();

        CameraSwitchModel dataSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance().getViewModel(zmactivity, CameraSwitchModel.class.getName());
        // enable needs a CameraSwitchModel that reports canSwitchCamera and params that do not
        // disable the button; a null model gives false.
        boolean enable = (dataSwitchModel != null && dataSwitchModel.canSwitchCamera() &&
                !confParams.isSwitchCameraButtonDisabled());

        if (switchCameraButton != null) {
            boolean isVideoLocked = MeetingStateUtils.isVideoLocked();

            // A locked video keeps the button visible but disabled. For example, enable false with
            // the video locked gives VISIBLE and not enabled, enable true with the video unlocked
            // gives VISIBLE and enabled, and both false hides the button.
            switchCameraButton.setVisibility((enable || isVideoLocked) ? View.VISIBLE : View.GONE);
            switchCameraButton.setEnabled(!isVideoLocked);

            if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(zmactivity)) {
                switchCameraButton.setContentDescription(zmactivity.getString(
                        BacksplashUtils.getCurrentCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT ?
                                R.string.zm_accessibility_current_front_camera_23059 : R.string.zm_accessibility_current_back_camera_23059));
            }
        }
    }
}
