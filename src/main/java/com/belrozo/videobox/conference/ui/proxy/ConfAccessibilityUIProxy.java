/*
 * Turns conference events into spoken announcements for screen-reader users. After attach, two
 * observers listen to the conference view model's live data, one for user commands and one for
 * conference commands, and forward the command id and result to processUserCmd or processConfCmd.
 * Those methods act only while an activity is still held and spoken feedback is on. They pick a
 * raise-hand or recording-status message and speak it through the window's decor view. Recording
 * messages are checked against the text stored in RecordStatusModel, so the same status is not
 * spoken twice in a row.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.RecordMgr;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.RecordStatusModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.UserCmdEvent;

import app.conf.util.ConfUtil;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ConfCmdEvent;
import us.zoom.videomeetings.R;

public class ConfAccessibilityUIProxy extends ConfUIProxy {
    @Override
    public String getLogTag() {
        return "ZmConfAccessibilityUIProxy";
    }

    /**
     * Receives user command events; for the hand commands the event's ret value is the node id of
     * the user whose hand changed.
     */
    public Observer<UserCmdEvent> userCmdObserver = new Observer<UserCmdEvent>() {
        @Override
        public void onChanged(UserCmdEvent status) {
            // A null event goes to ZmExceptionDumpUtils with a label and, if that call returns, is
            // dropped, so processUserCmd never receives null.
            if (status == null) {
                ZmExceptionDumpUtils.throwNullPointException("mUserCmdObserver");
                return;
            }
            processUserCmd(status.getCmd(), status.getRet());
        }
    };

    /**
     * Same pattern as userCmdObserver, but forwards the conference command type and status
     * instead.
     */
    public Observer<ConfCmdEvent> confCmdObserver = new Observer<ConfCmdEvent>() {
        @Override
        public void onChanged(ConfCmdEvent status) {
            if (status == null) {
                ZmExceptionDumpUtils.throwNullPointException("mConfCmdObserver");
                return;
            }
            processConfCmd(status.getCmdType(), status.getStatus());
        }
    };

    @Override
    public void attach(@NonNull ZMActivity activity) {
        super.attach(activity);
        // Without a conference view model both subscriptions are skipped, while the activity
        // reference set by super.attach stays in place.
        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            return;
        }

        ZmMutableLiveData processSpokenAccessibilityForUserCmdLiveData =
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_USER_CMD);
        if (processSpokenAccessibilityForUserCmdLiveData != null) {
            // Registering through liveDataManager lets ConfUIProxy.release remove this observer
            // with removeAllObservers.
            liveDataManager.add(processSpokenAccessibilityForUserCmdLiveData,
                    processSpokenAccessibilityForUserCmdLiveData.addObserver(userCmdObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }

        ZmMutableLiveData processSpokenAccessibilityForConfCmdLiveData =
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.PROCESS_SPOKEN_ACCESSIBILITY_FOR_CONF_CMD);
        if (processSpokenAccessibilityForConfCmdLiveData != null) {
            liveDataManager.add(processSpokenAccessibilityForConfCmdLiveData,
                    processSpokenAccessibilityForConfCmdLiveData.addObserver(confCmdObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
    }

    /**
     * Example: cmd 41 with ret 5 looks up user 5 and announces a raised hand, cmd 42 announces a
     * lowered hand, and any other cmd is ignored.
     */
    public void processUserCmd(int cmd, long ret) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Both early returns come before any user or window lookup, so nothing is built when
        // spoken feedback is off.
        if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            return;
        }

        // 41: hand raised, 42: hand lowered
        switch (cmd) {
            case 41:
                // The decor view carries the announcement; an activity without a window turns the
                // event into a no-op.
                Window win0 = activity.getWindow();
                if (win0 == null) {
                    return;
                }
                announceRaiseHand(win0.getDecorView(), ret, true);
                break;
            case 42:
                Window win = activity.getWindow();
                if (win == null) {
                    return;
                }
                announceRaiseHand(win.getDecorView(), ret, false);
                break;
            default:
                break;
        }
    }

    /**
     * Only cmd 89 is handled, and ret is only logged; the recording state is read again from
     * RecordMgr and the default conference status.
     */
    public void processConfCmd(int cmd, long ret) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            return;
        }

        // 89: recording status changed
        switch (cmd) {
            case 89:
                Window win = activity.getWindow();
                if (win == null) {
                    return;
                }
                announceRecordingStatus(win.getDecorView());
                ZMLog.i(getLogTag(), "processSpokenAccessibilityForConfCmd, cmd=%d, ret=%d",
                        cmd, ret);
                break;
            default:
                break;
        }
    }

    /**
     * Formats the raised or lowered message with the user's screen name. Nothing is spoken when
     * the node id maps to no user or the name is null or empty.
     */
    private void announceRaiseHand(View view, long nodeID, boolean isRaise) {
        CmmUser user = ConfUtil.getUserById2(nodeID);
        if (user == null) {
            return;
        }
        String userName = user.getScreenName();
        if (!ZmStringUtils.isEmptyOrNull(userName)) {
            Activity activity = getActivity();
            if (activity == null) {
                return;
            }
            String speakText;
            if (isRaise) {
                speakText = activity.getString(R.string.zm_accessibility_someone_raised_hand_23051, userName);
            } else {
                speakText = activity.getString(R.string.zm_description_msg_xxx_lower_hand, userName);
            }
            ZmAccessibilityUtils.announceForAccessibilityCompat(view, speakText, false);
        }
    }

    /**
     * Chooses a recording status string, stores it in RecordStatusModel, and speaks it only when
     * it differs from the text stored before. Any missing RecordMgr, conference status, activity
     * or model ends the method silently.
     */
    private void announceRecordingStatus(View view) {
        RecordMgr recordMgr = ConfInstMgr.getInstance()
                .getCurrentConfInst().getRecordMgr();
        if (recordMgr == null) {
            return;
        }

        IDefaultConfStatus curConfStatus = ConfInstMgr.getInstance()
                .getDefaultConfStatus();
        if (curConfStatus == null) {
            return;
        }

        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        boolean hasRecordPriv = recordMgr.isRecordingInProgress();
        int strId = 0;
        // The checks are ordered: connecting is reported as preparing even if the recording is
        // paused, and paused wins over plain recording.
        if (recordMgr.isRecordingInProgress()) {
            if (curConfStatus.isCMRInConnecting()) {
                strId = R.string.zm_record_status_preparing;
            } else if (recordMgr.isCMRPaused()) {
                strId = R.string.zm_record_status_paused;
            } else {
                strId = R.string.zm_record_status_recording;
            }
        } else {
            if (hasRecordPriv) {
                strId = R.string.zm_accessibility_record_started_23040;
            } else {
                strId = R.string.zm_accessibility_record_stoped_23040;
            }
        }

        String speakText = activity.getString(strId);

        RecordStatusModel recordStatusModel = (RecordStatusModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                RecordStatusModel.class.getName());
        if (recordStatusModel == null) {
            return;
        }

        // An empty stored text is first seeded with the stopped message, so the first stopped
        // status matches it and stays silent, while any other status is announced.
        if (ZmStringUtils.isEmptyOrNull(recordStatusModel.getRecordStatusText())) {
            recordStatusModel.setRecordStatusText(activity.getString(R.string.zm_accessibility_record_stoped_23040));
        }
        if (!ZmStringUtils.isSameString(recordStatusModel.getRecordStatusText(), speakText)) {
            recordStatusModel.setRecordStatusText(speakText);
            IDefaultConfContext context = ConfInstMgr.getInstance().getDefaultConfContext();
            // The stored text is updated even when this check suppresses speech, that is, when no
            // default conference context exists or isPlayRecordVoiceNoti() is true.
            if (context != null && !context.isPlayRecordVoiceNoti()) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(view, speakText, false);
            }
        }
    }
}
