/*
 * Drives the tablet variant of the meeting control toolbar. init binds the camera-switch and
 * scene-switch buttons and the scene label, resizes the bottom panel, restyles the toolbar
 * backgrounds, and routes both buttons' clicks into onClick. The refresh overrides look up
 * per-activity view models through ConfViewModelProvider and set each button's visibility, enabled
 * state and text from meeting state. init must run first; until then the views are null and the
 * refresh methods return early.
 */
package com.belrozo.videobox.conference.ui.container.control;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.belrozo.nydus.camera.ZMCameraCharacteristic;
import com.belrozo.videobox.confapp.meeting.ConfParams;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfDialogViewModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.utils.ConfDebugLog;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmConstraintHelperUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.SceneUIState;
import us.zoom.videomeetings.R;

public class TabletMeetingControlContainer extends BaseMeetingToolbarContainer
        implements View.OnClickListener {

    // for tablet start
    @Nullable
    public TextView switchSceneText;

    /**
     * Null until init finds it. refreshShareStatus shows or hides it through centerControlPanel,
     * and a click on it runs toggleDisplayMode.
     */
    @Nullable
    public View switchSceneButton;

    /**
     * Enabled and shown by refreshVideoStatus. onClick passes its clicks to the inherited
     * onClickSwitchCamera.
     */
    @Nullable
    public View switchCameraButton;

    // for tablet end

    @Override
    public void init(ViewGroup viewGroup) {
        super.init(viewGroup);
        this.switchCameraButton = viewGroup.findViewById(R.id.largeBtnSwitchCamera);
        this.switchSceneButton = viewGroup.findViewById(R.id.btnSwitchScence);
        this.switchSceneText = viewGroup.findViewById(R.id.switchToText);
        // If any of the three views is missing, the failure is reported and init stops, so no
        // listeners, resizing or background changes are applied.
        if (this.switchCameraButton == null
                || this.switchSceneButton == null
                || this.switchSceneText == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }

        // Both buttons report to onClick, which tells them apart by reference.
        this.switchCameraButton.setOnClickListener(this);
        this.switchSceneButton.setOnClickListener(this);

        // Without an activity there are no resources to read, so resizing and restyling are
        // skipped; the listeners stay set.
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        // resize the nonDriveModebtn
        View nonDriveModeView = viewGroup.findViewById(R.id.nonDriveMode);
        // Only a ConstraintLayout nonDriveMode container has its bottom panel resized; any other
        // view type is left as inflated.
        if (nonDriveModeView instanceof ConstraintLayout) {
            // REACH HERE FOR TABLET LAYOUT
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout constraintLayout = (ConstraintLayout) nonDriveModeView;
            // Cloning copies every child's current constraints, so applying the set changes only
            // the bottom margin and min width edited here.
            constraintSet.clone(constraintLayout);

            // resize the bottomControlPanel
            int viewId = R.id.bottomControlPanel;
            int margin = activity.getResources().getDimensionPixelSize(R.dimen.zm_margin_small_size);
            constraintSet.getConstraint(viewId).layout.bottomMargin = margin;

            constraintSet.constrainMinWidth(R.id.bottomControlPanel,
                    activity.getResources().getDimensionPixelSize(R.dimen.zm_btn_small_min_width));

            constraintSet.applyTo(constraintLayout);
            // layout constraints
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
        }

        // 1. set bg for bottom toolbar
        if (this.bottomControlLayout != null) {
            this.bottomControlLayout.setBackground(
                    getActivity().getResources().getDrawable(R.drawable.zm_round_rect_gray_r16));
            // Alpha 150 out of 255 makes the background about 59% opaque; the expand icon uses the
            // same value.
            this.bottomControlLayout.getBackground().setAlpha(150);
        }
        // 2. set bg for expand icon
        if (this.toolbarExpandIcon != null) {
            this.toolbarExpandIcon.setBackground(
                    getActivity().getResources().getDrawable(R.drawable.zm_meeting_toolbar_expand_btn_tablet_bg));
            this.toolbarExpandIcon.getBackground().setAlpha(150);
        }
    }

    /**
     * Flips the main scene: gallery view switches to speaker view, and any other state switches to
     * gallery view. Nothing happens without an activity or ConfViewModel.
     */
    private void toggleDisplayMode() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }

        SceneUIState sceneMgr = confViewModel.getSceneUIState();
        if (sceneMgr.isInGalleryView()) {
            confViewModel.switchToSpeakerView(false);
        } else {
            confViewModel.switchToGalleryView();
        }
    }

    /**
     * The button is enabled only when the meeting is not busy. It is hidden only when switching is
     * unsupported and the meeting is not busy. A busy meeting keeps it visible but disabled.
     * Switching counts as supported when a CameraSwitchModel exists, reports canSwitchCamera, and
     * the conference params do not disable the button.
     */
    @Override
    public void refreshVideoStatus() {
        if (this.switchCameraButton == null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            ConfDebugLog.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }

        ConfDialogViewModel confGLViewModel = (ConfDialogViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfDialogViewModel.class.getName());
        if (confGLViewModel == null) {
            ConfDebugLog.logException("Please note : Exception happens refreshSwitchCameraButton");
            return;
        }

        ConfParams confParams = confGLViewModel.getConfParams();

        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, CameraSwitchModel.class.getName());
        boolean supportCameraSwitch =
                cameraSwitchModel != null && cameraSwitchModel.canSwitchCamera()
                        && !confParams.isSwitchCameraButtonDisabled();

        boolean isMeetingBusy = MeetingStateUtils.isMeetingBusy();
        this.switchCameraButton.setEnabled(!isMeetingBusy);

        int visibilityCameraSwitch = View.VISIBLE;
        if (!supportCameraSwitch && !isMeetingBusy) {
            visibilityCameraSwitch = View.GONE;
        }
        ZmConstraintHelperUtils.setVisibility(this.centerControlPanel, this.switchCameraButton, visibilityCameraSwitch);

        // With spoken feedback on, the description names the camera in use, front or back.
        if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            this.switchCameraButton.setContentDescription(activity.getString(
                    BacksplashUtils.getCameraFacing(true) == ZMCameraCharacteristic.FACING_FRONT ? R.string.zm_accessibility_current_front_camera_23059 :
                            R.string.zm_accessibility_current_back_camera_23059));
        }
    }

    /**
     * Shows the scene button only when another client not on hold is present, the current scene is
     * supported, and the scene state allows switching. Otherwise it hides the button and leaves
     * the label unchanged.
     */
    @Override
    public void refreshShareStatus() {
        if (this.switchSceneText == null || this.switchSceneButton == null) {
            return;
        }

        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance()
                .getViewModel(activity, ConfViewModel.class.getName());
        if (confViewModel == null) {
            return;
        }

        SceneUIState sceneMgr = confViewModel.getSceneUIState();

        boolean availableForButton = isSwitchSceneEnabled()
                && BacksplashUtils.isSceneSupported(confViewModel.getSceneState().getCurrentScene());

        if (!availableForButton || !sceneMgr.canSwitchScene()) {
            ZmConstraintHelperUtils.setVisibility(centerControlPanel, switchSceneButton, View.GONE);
            return;
        }

        ZmConstraintHelperUtils.setVisibility(centerControlPanel, switchSceneButton, View.VISIBLE);

        // The label names the view a click switches to: gallery view offers speaker view, and the
        // reverse.
        this.switchSceneText.setText(sceneMgr.isInGalleryView()
                ? R.string.zm_switch_to_speaker_view_271773
                : R.string.zm_switch_to_gallery_view_271773);
    }

    /** Gallery and speaker view are worth switching between once someone else is in the meeting. */
    private boolean isSwitchSceneEnabled() {
        return ConfInstMgr.getInstance().getDefaultConfInst().getClientWithoutOnHoldUserCount(false) > 0;
    }

    @Override
    public String getContainerName() {
        return "ZmTabletMeetingControlContainer";
    }

    /**
     * The base handler sees every click first. The two tablet buttons are then matched by
     * identity, and other views get no extra handling here.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == this.switchCameraButton) {
            onClickSwitchCamera(v);
        } else if (v == this.switchSceneButton) {
            toggleDisplayMode();
        }
    }
}
