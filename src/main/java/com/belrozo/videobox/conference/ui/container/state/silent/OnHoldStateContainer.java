/*
 * Drives the silent-mode panel shown while the local user is on hold. It binds the top bar, leave
 * button, meeting number and title group, pads the top bar for insets, and sends leave clicks to
 * the leave container. While the state mode is 0 it observes the user-name-changed command; any
 * other mode removes all observers. When that command names the local user in silent mode,
 * onUserNameChanged shows one non-cancelable dialog and reuses it with fresh text on later events;
 * the dialog's negative button leaves the meeting. onDestroy dismisses that dialog and releases
 * the title group.
 */
package com.belrozo.videobox.conference.ui.container.state.silent;

import android.app.Activity;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.container.control.MeetingTitleContainer;
import com.belrozo.videobox.conference.ui.container.leave.ZmLeaveContainer;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.panel.LeaveMeetingType;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.BaseUIContainer;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.WindowInsetsInfo;
import us.zoom.videomeetings.R;

public class OnHoldStateContainer extends BaseUIContainer implements View.OnClickListener {
    /** top bar */
    public View topBarView = null;

    /** leave button */
    public View leaveButton = null;

    /** center layout */
    public ViewGroup centerLayout = null;

    /** meeting number */
    public TextView meetingNumberView = null;

    /** title center group */
    public MeetingTitleContainer centerController = new MeetingTitleContainer();

    /**
     * Built on the first name change that passes every check and reused after that; it is set back
     * to null in onDestroy.
     */
    @Nullable
    public ZMAlertDialog nameChangedDialog;

    @Override
    public String getContainerName() {
        return "ZmOnHoldStateContainer";
    }

    @Override
    public void onViewCreated(ViewGroup container) {
        super.onViewCreated(container);
        leaveContainer.init(container, LeaveMeetingType.NORMAL_MEETING_LEAVE, ZmLeaveContainer.Priority.HIGH,
                this.getContainerName(), R.id.tipLayerForSilentMode);
        leaveButton = container.findViewById(R.id.btnLeave);
        meetingNumberView = container.findViewById(R.id.txtMeetingNumber);
        centerLayout = (ViewGroup) container.findViewById(R.id.center);
        centerController.init(centerLayout);
        topBarView = container.findViewById(R.id.topbar);
        if (leaveButton != null) {
            leaveButton.setOnClickListener(this);
        }
    }

    @Override
    public void onApplyInsets(WindowInsetsInfo info) {
        super.onApplyInsets(info);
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
        // The comparison is captured before super.onStateChanged runs, so it reflects the
        // visibility from before this change.
        boolean needUpdate = mode != getVisibility();
        super.onStateChanged(mode);
        if (needUpdate) {
            leaveContainer.setActive(mode == 0 ? true : false);
            // The container-wide state is applied only when the mode actually differs and only if
            // a container view exists.
            if (this.containerView != null) {
                ConfActivityHelper.applyContainerState(mode, this.containerView);
            }
        }

        // Registration runs on every call with mode 0, even when the mode is unchanged. Any other
        // mode drops every observer held by observerHelper, not only this one.
        if (mode == 0) {
            // The map is keyed by command id, so each command gets exactly one observer.
            SparseArray<Observer> cmds = new SparseArray<>();
            ZMActivity activity = getActivity();
            // 46: user name changed
            cmds.put(46,
                    new Observer<RaiseHandData>() {
                        @Override
                        public void onChanged(RaiseHandData userNameChange) {
                            // A null payload is reported through the exception dump helper and
                            // then ignored.
                            if (userNameChange == null) {
                                ZmExceptionDumpUtils.throwNullPointException("CMD_USER_NAME_CHANGED");
                                return;
                            }

                            onUserNameChanged(userNameChange.getUserId());
                        }
                    });

            observerHelper.addUserCmdObservers(activity, activity, cmds);
        } else {
            observerHelper.removeAllObservers();
        }
    }

    /**
     * Each guard returns early in this order: no activity, not in silent mode, then a node that is
     * not the local user. Only a name change of the local user in silent mode reaches the dialog.
     */
    public void onUserNameChanged(long nodeID) {
        ZMLog.d(getContainerName(), "onNameIsChanged ");

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!MeetingUtils.isInSilentMode()) {
            ZMLog.d(getContainerName(), "is not  isInSilentMode return");
            return;
        }
        if (!MeetingUtils.isMyself(1, nodeID)) {
            ZMLog.d(OnHoldStateContainer.class.getName(), "is not MySelf userId return");
            return;
        }
        ZMLog.d(OnHoldStateContainer.class.getName(), "CMD_USER_NAME_CHANGED");
        // The user is looked up in the current conference; if no user is found, no dialog is shown
        // or updated.
        IConfInst inst = ConfInstMgr.getInstance().getCurrentConfInst();
        CmmUser user = inst.getUserById(nodeID);
        if (user != null) {
            // The title and the message both embed the new screen name, and the name goes through
            // ZmStringUtils.safeString before it is formatted.
            String title = activity.getString(R.string.zm_tip_title_name_is_changed_338890, ZmStringUtils.safeString(user.getScreenName()));
            String msg = activity.getString(R.string.zm_tip_message_name_is_changed_338890, ZmStringUtils.safeString(user.getScreenName()));
            // The first event builds the dialog. Later events only replace its title and message,
            // so two quick renames leave a single dialog that shows the latest name.
            if (nameChangedDialog == null) {
                nameChangedDialog = new ZMAlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(msg)
                        .setCancelable(false)
                        .setPositiveButton(
                                R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                            // The OK handler has an empty body, so OK starts no meeting action.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setNegativeButton(
                                R.string.zm_btn_leave_conference, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Leave from the dialog uses the same leave container path as the
                                // panel's leave button.
                                leaveContainer.onClickLeave();
                            }
                        })
                        .create();
            } else {
                nameChangedDialog.updateTitle(title);
                nameChangedDialog.updateDialogMessage(msg);
            }


            // show is called only when the dialog is not already showing, so a rename while it is
            // open just updates the visible text.
            if (!nameChangedDialog.isShowing()) {
                nameChangedDialog.show();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed and the field cleared, so a name change after this would build a
        // new dialog.
        if (nameChangedDialog != null) {
            nameChangedDialog.dismiss();
            nameChangedDialog = null;
        }

        centerController.onDestroy();
    }

    @Override
    public void updateUI() {
        ZMLog.e(getContainerName(), "updateUI");

        Activity activity = getActivity();
        // With an activity the title group refreshes; without one only the meeting number text is
        // cleared.
        if (activity != null) {
            centerController.refreshTitle(false, false);
        } else {
            if (meetingNumberView != null) {
                meetingNumberView.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == leaveButton) {
            leaveContainer.onClickLeave();
        }
    }
}
