/*
 * Sets up a silent-mode panel for a meeting that has no host. onViewCreated registers the leave
 * container at high priority with the silent-mode tip layer and binds the top bar, leave button,
 * title group, meeting number and topic views from the given container. Window insets pad the top
 * bar once the container is initialised. onStateChanged switches the leave container on or off,
 * and updateUI refreshes the title group and the topic. A tap on the leave button goes to the same
 * leave path as the leave container.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.BaseUIContainer;
import us.zoom.proguard.WindowInsetsInfo;
import us.zoom.videomeetings.R;

public class NoHostStateContainer extends BaseUIContainer implements View.OnClickListener {
    /** top bar */
    public View topBarView = null;

    /** leave button */
    public View leaveButton = null;

    /** center layout */
    public ViewGroup centerLayout = null;

    /** meeting number */
    public TextView meetingNumberView = null;

    /** title */
    public TextView meetingTopicView = null;

    /** title center group */
    public MeetingTitleContainer centerController = new MeetingTitleContainer();

    public NoHostStateContainer() {

    }

    @Override
    public String getContainerName() {
        return "ZmNoHostStateContainer";
    }

    @Override
    public void onViewCreated(ViewGroup container) {
        super.onViewCreated(container);
        // The leave container is initialised before any view lookup, because onStateChanged and
        // onClick call it later without a check.
        leaveContainer.init(container, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH,
                this.getContainerName(), R.id.tipLayerForSilentMode);
        leaveButton = container.findViewById(R.id.btnLeave);
        centerLayout = (ViewGroup) container.findViewById(R.id.center);
        // The title group is bound to whatever the center lookup returned; it was created with the
        // field, so onDestroy can call it even if this method never ran.
        centerController.init(centerLayout);
        meetingNumberView = container.findViewById(R.id.txtMeetingNumber);
        meetingTopicView = (TextView) container.findViewById(R.id.txtMeetingTopic);

        topBarView = container.findViewById(R.id.topbar);
        // The click listener is set only when the layout has a leave button, so onClick only ever
        // sees that one view.
        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }
    }

    @Override
    public void onApplyInsets(WindowInsetsInfo info) {
        super.onApplyInsets(info);
        // Insets are ignored until the base class marks the container initialised, and also when
        // the layout has no top bar.
        if (!isInit) {
            return;
        }

        if (this.topBarView == null) {
            return;
        }

        this.topBarView.setPadding(info.getLeft(), info.getTop(), info.getRight(), info.getBottom());
    }

    @Override
    public void onStateChanged(int mode) {
        // The comparison runs before super.onStateChanged, so it uses the visibility from before
        // this change.
        boolean needUpdate = mode != getVisibility();
        super.onStateChanged(mode);
        if (needUpdate) {
            // Mode 0 activates the leave container and any other mode deactivates it; a repeated
            // call with the same mode leaves it untouched.
            leaveContainer.setActive(mode == 0 ? true : false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        centerController.onDestroy();
    }

    @Override
    public void updateUI() {
        ZMLog.e(getContainerName(), "updateUI");

        Activity activity = getActivity();
        // With an activity the title group refreshes itself; without one only the meeting number
        // is blanked. The topic is set in both cases.
        if (activity != null) {
            centerController.refreshTitle(false, false);
        } else {
            if (meetingNumberView != null) {
                meetingNumberView.setText("");
            }
        }

        if (meetingTopicView != null) {
            meetingTopicView.setText(MeetingUtils.getMeetingTopic());
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            leaveContainer.onClickLeave();
        }
    }
}
