/*
 * Turns BO events from the BOUI listener and the external user-status listener into
 * ZmMutableLiveData fields that observers read, and forwards some events onto ExternalMsgBus as
 * ExternalMsg posts. onCreate registers both listeners and onDestroy removes them, so callbacks
 * reach the fields only between those two calls. Listener callbacks mostly publish the raw event
 * data. A second set of public methods (onBOStartRequest, onBOSwitchRequested, onBOStoppingTick,
 * onBOHelpRequestHandleResult) takes such data and checks ZmBOMgr state to decide whether to join
 * a room, post a bus message or raise a dialog flag. endAllBO and joinBO wrap ZmBOMgr calls with
 * the checks the timer and room-joining paths need.
 */
package com.belrozo.videobox.confapp.bo;

import com.belrozo.videobox.confapp.bo.model.ZmBOStartRequestInfo;
import com.belrozo.videobox.confapp.bo.model.ZmBoStartRequestUIInfo;
import com.belrozo.videobox.confapp.bo.utils.ZmBOExternalUtil;

import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.utils.ZmTimeUtils;
import us.zoom.bridge.template.ExternalMsg;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.core.lifecycle.viewmodel.ZmBaseViewModel;
import us.zoom.module.ZmModules;
import us.zoom.module.data.model.UserStatusEventData;
import us.zoom.module.data.types.ZmBOExternalMsgType;
import us.zoom.module.data.types.ZmMeetingExternalMsgType;
import us.zoom.proguard.BOBroadcastMessage;
import us.zoom.proguard.ExternalMsgBus;

public class ZmBOViewModel extends ZmBaseViewModel {
    public static final String TAG = "ZmBOViewModel";

    /**
     * Cleared by endAllBO on every call, whether or not the stop succeeds; otherwise it changes
     * only through setmBOControllerStopTickStarted or direct writes to this public field.
     */
    public boolean mBOControllerStopTickStarted = false;

    /**
     * Each Boolean field in this class is only ever set to true, so an observer should act on the
     * update itself, not on the value; the Integer, List and info fields carry event data.
     */
    public final ZmMutableLiveData<Boolean> mAssignCoHost = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mModeratorChanged = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mMasterConfHostOrBocontrolChanged = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<List<String>> mBoRoomTitleUpdate = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<List<String>> mBoRoomChange = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mShowEndAllBoDialogInMasterConf = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mShowBoRuntimeUpDialogimeUpDialog = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mOnBoStoppingTick = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mShowBoStoppingTick = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<ZmBOStartRequestInfo> mBoStartRequest = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<ZmBOStartRequestInfo> mBoSwitchRequest = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<ZmBoStartRequestUIInfo> mShowBoSwitchRequestedUI = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mBoStopRequest = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mBoHelpRequestHandle = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mShowHostCannotForHelpDialog = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Integer> mBoReturnToMainSession = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mShowBORoomSelectFragment = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mShowBOHelpDialog = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mShowBOMeetingHasEndDialog = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mCloseAllBOUI = new ZmMutableLiveData<>();
    public final ZmMutableLiveData<Boolean> mNeedPromptViewBOActDisclaimerDialog = new ZmMutableLiveData<>();

    public ZmBOViewModel() {
    }

    /**
     * The overrides run only while registered with BOUI, that is, between onCreate and onDestroy;
     * they update the fields below or post to ExternalMsgBus.
     */
    public BOUI.SimpleBOUIListener mSimpleBOUIListener = new BOUI.SimpleBOUIListener() {
        @Override
        public void OnBOConfReady() {
            ZMLog.d(TAG, "OnBOConfReady: ");
            setNeedPromptViewBOActDisclaimerDialog();
        }

        @Override
        public void OnBONewBroadcastMessageReceived(String n, long llTime) {
            // Updates no field: the message text and its time are wrapped in a BOBroadcastMessage
            // and go out only as a bus post.
            ExternalMsgBus bus = ExternalMsgBus.getInstance();
            ZmModules modules = ZmModules.MODULE_BO;
            ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_BROADCAST_MESSAGE_RECEIVED;
            BOBroadcastMessage message = new BOBroadcastMessage(n, llTime);
            bus.post(new ExternalMsg(2, 7, message));
        }

        @Override
        public void OnBORChangedWhenStarted(List<String> list) {
            ZMLog.d(TAG, "OnBORChangedWhenStarted() called with: bids = [" + list + "]");
            setBoRoomChange(list);
        }

        @Override
        public void OnBOTitleChangedWhenStarted(List<String> list) {
            ZMLog.d(TAG, "OnBOTitleChangedWhenStarted: ");
            // A null or empty list returns before any update, so mBoRoomTitleUpdate never receives
            // an empty list from this path.
            if (list == null || list.size() == 0) {
                return;
            }
            ZMLog.d(TAG, "OnBOTitleChangedWhenStarted() called with: bids = [" + list + "]");
            setBoRoomTitleUpdate(list);
            // The bus post needs a non-empty joined bid that appears in the list. For example,
            // with list [a, b] and joined bid b, one message carrying "b" is posted. The break
            // stops after the first match, so a duplicated bid still yields one post.
            String joinBOBid = ZmBOExternalUtil.getJoinBOBid();
            if (ZmStringUtils.isEmptyOrNull(joinBOBid)) {
                return;
            }
            for (String bid : list) {
                if (ZmStringUtils.isSameString(bid, joinBOBid)) {
                    ExternalMsgBus bus = ExternalMsgBus.getInstance();
                    ZmModules modules = ZmModules.MODULE_BO;
                    ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_ROOM_TITLE_CHANGE;
                    bus.post(new ExternalMsg(2, 8, bid));
                    break;
                }
            }
        }

        @Override
        public void OnReturnToMainSession(int eReason) {
            setBoReturnToMainSession(eReason);
        }

        @Override
        public void onBOControlStatusChanged(int status) {
            ZMLog.d(TAG, "onBOControlStatusChanged() called with: status = [" + status + "]");
            onMasterConfHostOrBocontrolChanged();
        }

        @Override
        public void onBORunTimeElapsed(int iElapsedTime, int iRuntime) {
            ZMLog.d(TAG, "onBORunTimeElapsed() called with: elapsed = [" + iElapsedTime + "], scheduledTime = [" + iRuntime + "]");
            // The countdown check runs on every tick, before the time-up branch, so the remaining
            // time is posted even on the tick that reaches the limit.
            checkShowCountdown(iElapsedTime, iRuntime);
            // The branch needs all four conditions; a runtime of 0 or below skips it. Example:
            // elapsed 600 and runtime 600, with the timer enabled and this user the controller, go
            // on to the status check.
            if (iElapsedTime >= iRuntime && iRuntime > 0 && ZmBOMgr.getInstance().isTimerEnabled() && ZmBOMgr.getInstance().isBOController()) {
                if (ZmBOMgr.getInstance().getBOControlStatus() != 2) {//not in started mode;
                    return;
                }
                // With auto-end on, endAllBO stops the rooms; otherwise observers get the
                // scheduled runtime, for example 600, as the dialog value.
                if (ZmBOMgr.getInstance().isTimerAutoEndEnabled()) {
                    endAllBO();
                } else {
                    setShowBoRuntimeUpDialogimeUpDialog(iRuntime);
                }
            }
        }

        @Override
        public void onBOStartRequestReceived(BOObject Object, int nMasterConfNodeId) {
            ZMLog.d(TAG, "onBOStartRequestReceived() called with: Object = [" + Object + "], masterConfNodeId = [" + nMasterConfNodeId + "]");
            // The session and master node id are paired so onBOStartRequest can later read them
            // back through getBoSession and getMasterNodeId.
            setBoStartRequest(new ZmBOStartRequestInfo(Object, nMasterConfNodeId));
        }

        @Override
        public void onBOStopRequestReceived(int nMasterConfNodeId) {
            // The stop request is published twice: once to the LiveData field and once as a bus
            // post carrying the same node id, boxed to Integer.
            setBoStopRequest(nMasterConfNodeId);
            ExternalMsgBus bus = ExternalMsgBus.getInstance();
            ZmModules modules = ZmModules.MODULE_BO;
            ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_STOP_REQUEST;
            Integer nodeId = nMasterConfNodeId;
            bus.post(new ExternalMsg(2, 3, nodeId));
        }

        @Override
        public void onBOStoppingTick(int nLeftSeconds) {
            // Only a controller inside a BO meeting publishes the tick. The public
            // onBOStoppingTick further down is a separate method with its own status check, and it
            // writes a different field.
            if (!ZmBOMgr.getInstance().isInBOMeeting() || !ZmBOMgr.getInstance().isBOController()) {
                return;
            }
            setOnBoStoppingTick(nLeftSeconds);
        }

        @Override
        public void onBOSwitchRequestReceived(BOObject Object, int nMasterConfNodeId) {
            setBoSwitchRequest(new ZmBOStartRequestInfo(Object, nMasterConfNodeId));
        }

        @Override
        public void onHelpRequestHandleResultReceived(int nResult) {
            setBoHelpRequestHandle(nResult);
        }

        @Override
        public void onHelpRequestReceived(String userGuid) {
            // Non-controllers ignore help requests; a controller answers each request at once
            // through notifyHelpRequestHandled with the user's guid.
            if (!ZmBOMgr.getInstance().isBOController()) {
                return;
            }
            ZmBOMgr.getInstance().notifyHelpRequestHandled(userGuid, 1);
        }

        @Override
        public void onMasterConfHostChanged(String hostGUID, boolean sameAsMyUserID) {
            ZMLog.d(TAG, "onMasterConfHostChanged() called with: hostGUID = [" + hostGUID + "], gotHost = [" + sameAsMyUserID + "]");
            onMasterConfHostOrBocontrolChanged();
        }

        @Override
        public void onMasterConfUserListUpdated(List<String> listBackIn, List<String> listOut, List<String> listIn) {
            ZMLog.d(TAG,  "onMasterConfUserListUpdated: ");
            // Nothing is posted unless the waiting-user count changed; the Boolean payload tells
            // whether users were added, from the back-in and in lists.
            if (!ZmBOExternalUtil.isBOWaitUserCountChanged(listBackIn, listOut, listIn)) {
                return;
            }
            boolean isBOWaitUserAdded = ZmBOExternalUtil.isBOWaitUserAdded(listBackIn, listIn);
            ExternalMsgBus bus = ExternalMsgBus.getInstance();
            ZmModules modules = ZmModules.MODULE_BO;
            ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_MASTER_CONF_USERLIST_UPDATED;
            Boolean added = isBOWaitUserAdded;
            bus.post(new ExternalMsg(2, 0, added));
        }
    };

    /**
     * Posts the remaining time, runtime minus elapsed, formatted by ZmTimeUtils.formateDuration.
     * Example: elapsed 540 and runtime 600 give 60. Elapsed equal to runtime posts 0, and elapsed
     * past runtime posts nothing. It also needs a BO meeting with the timer enabled.
     */
    private void checkShowCountdown(int iElapsedTime, int iRuntime) {
        if (!ZmBOMgr.getInstance().isInBOMeeting()) {
            return;
        }
        if (!ZmBOMgr.getInstance().isTimerEnabled()) {
            return;
        }
        if (iElapsedTime > iRuntime) {
            return;
        }
        ExternalMsgBus bus = ExternalMsgBus.getInstance();
        ZmModules modules = ZmModules.MODULE_BO;
        ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_COUNTDOWN;
        int time = iRuntime - iElapsedTime;
        String formateDuration = ZmTimeUtils.formateDuration(time);
        bus.post(new ExternalMsg(2, 2, formateDuration));
    }

    /**
     * Maps the command type of a user-status event to a field: 1 sets mAssignCoHost, 2 sets
     * mModeratorChanged, and any other value is ignored.
     */
    public IBOExternalEvent mExternalEvent = new IBOExternalEvent() {
        @Override
        public void onUserStatusChanged(UserStatusEventData eventData) {
            int status = eventData.getCmdType();
            ZmMeetingExternalMsgType assignCoHostType = ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_USER_ASSIGNCOHOST;
            if (status == 1) {
                setAssignCoHost(true);
            } else {
                ZmMeetingExternalMsgType moderatorChangedType = ZmMeetingExternalMsgType.EXT_MSG_USER_CMD_BO_MODERATOR_CHANGED;
                if (status == 2) {
                    setModeratorChanged(true);
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        // Both registrations pair with the removals in onDestroy; without them the listener
        // objects stay reachable from BOUI and the service after this model is gone.
        BOUI.getInstance().addListener(mSimpleBOUIListener);
        ZmBOServiceImpl.registerExternalListener(mExternalEvent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BOUI.getInstance().removeListener(mSimpleBOUIListener);
        ZmBOServiceImpl.unregisterExternalListener(mExternalEvent);
    }

    /**
     * Posts the hide-tip bus message with a null payload in every case except one: BO started with
     * this user unassigned, and ZmBOExternalUtil.isHostCoHost() returning false.
     */
    public void checkHideNewAttendeeWaitUnAssigned() {
        ZMLog.d(TAG, "checkHideNewAttendeeWaitUnAssigned: ");
        if (ZmBOMgr.getInstance().isBOStartedAndUnassigned()) {
            if (!ZmBOExternalUtil.isHostCoHost()) {
                return;
            }
        }
        ExternalMsgBus bus = ExternalMsgBus.getInstance();
        ZmModules modules = ZmModules.MODULE_BO;
        ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_HIDE_NORMAL_MESSAGE_BUTTON_TIP;
        bus.post(new ExternalMsg(2, 1, null));
    }

    public void closeAllBOUI() {
        mCloseAllBOUI.setValue(true);
    }

    /**
     * Returns ZmBOMgr.stop's result, or false without calling stop when this user is not the
     * controller. A negative wait becomes 60, while 0 is passed on unchanged. Example:
     * getStopWaitingSeconds gives -1, so stop(60) runs; if it succeeds and the controller is
     * outside a BO meeting, the end-all dialog gets 60. A wait of 0 never raises that dialog.
     */
    public boolean endAllBO() {
        ZMLog.d(TAG, "endAllBO: ");
        boolean needShowMeetingEndDlg = false;
        mBOControllerStopTickStarted = false;
        boolean isBOController = ZmBOMgr.getInstance().isBOController();
        if (isBOController && !ZmBOMgr.getInstance().isInBOMeeting()) {
            needShowMeetingEndDlg = true;
        }
        int stopWaitingSeconds = ZmBOMgr.getInstance().getStopWaitingSeconds();
        if (stopWaitingSeconds < 0) {
            stopWaitingSeconds = 60;
        }
        boolean stopped = false;
        if (isBOController) {
            stopped = ZmBOMgr.getInstance().stop(stopWaitingSeconds);
        }
        if (stopped) {
            if (needShowMeetingEndDlg
                    && stopWaitingSeconds > 0) {
                setShowEndAllBoDialogInMasterConf(stopWaitingSeconds);
            }
        }
        return stopped;
    }

    /**
     * Each getter returns the same final instance the callbacks write, so observers attached
     * through any getter see every update.
     */
    public ZmMutableLiveData<Boolean> getAssignCoHost() {
        return mAssignCoHost;
    }

    public ZmMutableLiveData<Integer> getBoHelpRequestHandle() {
        return mBoHelpRequestHandle;
    }

    public ZmMutableLiveData<Integer> getBoReturnToMainSession() {
        return mBoReturnToMainSession;
    }

    public ZmMutableLiveData<List<String>> getBoRoomChange() {
        return mBoRoomChange;
    }

    public ZmMutableLiveData<List<String>> getBoRoomTitleUpdate() {
        return mBoRoomTitleUpdate;
    }

    public ZmMutableLiveData<ZmBOStartRequestInfo> getBoStartRequest() {
        return mBoStartRequest;
    }

    public ZmMutableLiveData<Integer> getBoStopRequest() {
        return mBoStopRequest;
    }

    public ZmMutableLiveData<ZmBOStartRequestInfo> getBoSwitchRequest() {
        return mBoSwitchRequest;
    }

    public ZmMutableLiveData<Boolean> getCloseAllBOUI() {
        return mCloseAllBOUI;
    }

    public ZmMutableLiveData<Boolean> getMasterConfHostOrBocontrolChanged() {
        return mMasterConfHostOrBocontrolChanged;
    }

    public ZmMutableLiveData<Boolean> getModeratorChanged() {
        return mModeratorChanged;
    }

    public ZmMutableLiveData<Boolean> getNeedPromptViewBOActDisclaimerDialog() {
        return mNeedPromptViewBOActDisclaimerDialog;
    }

    public ZmMutableLiveData<Integer> getOnBoStoppingTick() {
        return mOnBoStoppingTick;
    }

    public ZmMutableLiveData<Boolean> getShowBOHelpDialog() {
        return mShowBOHelpDialog;
    }

    public ZmMutableLiveData<Boolean> getShowBOMeetingHasEndDialog() {
        return mShowBOMeetingHasEndDialog;
    }

    public ZmMutableLiveData<Boolean> getShowBORoomSelectFragment() {
        return mShowBORoomSelectFragment;
    }

    public ZmMutableLiveData<Integer> getShowBoRuntimeUpDialogimeUpDialog() {
        return mShowBoRuntimeUpDialogimeUpDialog;
    }

    public ZmMutableLiveData<Integer> getShowBoStoppingTick() {
        return mShowBoStoppingTick;
    }

    public ZmMutableLiveData<ZmBoStartRequestUIInfo> getShowBoSwitchRequestedUI() {
        return mShowBoSwitchRequestedUI;
    }

    public ZmMutableLiveData<Integer> getShowEndAllBoDialogInMasterConf() {
        return mShowEndAllBoDialogInMasterConf;
    }

    public ZmMutableLiveData<Boolean> getShowHostCannotForHelpDialog() {
        return mShowHostCannotForHelpDialog;
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public boolean ismBOControllerStopTickStarted() {
        return mBOControllerStopTickStarted;
    }

    /**
     * Control status 3 or 4 raises the has-ended dialog and returns false without trying to join;
     * any other status passes the bid to ZmBOMgr.joinBO with 0 as the second argument.
     */
    public boolean joinBO(String bid) {
        int boStatus = ZmBOMgr.getInstance().getBOControlStatus();
        if (boStatus == 3 || boStatus == 4) {
            showBOMeetingHasEndDialog();
            return false;
        }
        return ZmBOMgr.getInstance().joinBO(bid, 0);
    }

    /**
     * Acts only for a non-controller inside a BO meeting. A result of 0 posts the notified tip
     * with TRUE, 1 or 2 raise the host-cannot-help dialog, and any other value is only logged.
     */
    public void onBOHelpRequestHandleResult(int result) {
        ZMLog.i(getTag(), "sinkBOHelpRequestHandleResult start result=%d", result);
        if (!ZmBOMgr.getInstance().isInBOMeeting()) {
            return;
        }
        if (ZmBOMgr.getInstance().isBOController()) {
            return;
        }
        if (result == 0) {
            ExternalMsgBus bus = ExternalMsgBus.getInstance();
            ZmModules modules = ZmModules.MODULE_BO;
            ZmBOExternalMsgType type = ZmBOExternalMsgType.EXT_MSG_BO_SHOW_TIP_BO_HELP_REQUEST_NOTIFIED;
            Boolean notified = Boolean.TRUE;
            bus.post(new ExternalMsg(2, 4, notified));
        } else if (result == 1 || result == 2) {
            setShowHostCannotForHelpDialog();
        }
        ZMLog.i(getTag(), "sinkBOHelpRequestHandleResult end");
    }

    /**
     * A null session is logged and dropped. With auto-join on, the room is joined through joinBO,
     * which may show the has-ended dialog instead.
     */
    public void onBOStartRequest(ZmBOStartRequestInfo data) {
        BOObject boSession = data.getBoSession();
        if (boSession == null) {
            ZMLog.w(getTag(), "sinkBOStartRequest boSession is null");
            return;
        }
        if (ZmBOMgr.getInstance().isAutoJoinEnable()) {
            joinBO(boSession.getBID());
        } else {
            // Runs before the in-meeting and controller returns, so the hide-tip message can still
            // be posted when no switch UI follows.
            checkHideNewAttendeeWaitUnAssigned();
            if (ZmBOMgr.getInstance().isInBOMeeting()) {
                return;
            }
            if (ZmBOMgr.getInstance().isBOController()) {
                return;
            }
            // The switch UI appears only when the controller has started; it carries the room bid
            // and the master's screen name looked up from the node id.
            if (ZmBOMgr.getInstance().isBOControllerStarted()) {
                ZmBoStartRequestUIInfo uiInfo = new ZmBoStartRequestUIInfo(boSession.getBID()
                        , ZmBOExternalUtil.getMasterScreenName(data.getMasterNodeId()));
                setShowBoSwitchRequestedUI(uiInfo);
            }
        }
    }

    /**
     * Distinct from the listener callback of the same name: it needs control status 3 rather than
     * controller and meeting checks, and it writes mShowBoStoppingTick instead of
     * mOnBoStoppingTick.
     */
    public void onBOStoppingTick(int nLeftSeconds) {
        ZMLog.d(TAG, "onBOStoppingTick() called with: leftSeconds = [" + nLeftSeconds + "]");
        if (ZmBOMgr.getInstance().getBOControlStatus() != 3) {
            return;
        }
        setShowBoStoppingTick(nLeftSeconds);
        ZMLog.d(TAG, "sinkBOStoppingTick end ");
    }

    public void onBOSwitchRequested(ZmBOStartRequestInfo data) {
        ZMLog.i(getTag(), "sinkBOSwitchRequested start");
        BOObject boSession = data.getBoSession();
        if (boSession == null) {
            return;
        }
        // Inside a BO meeting the switch joins at once, calling ZmBOMgr.joinBO directly with 1, so
        // this class's joinBO status check does not apply here. Outside a meeting the user is
        // shown the switch UI instead.
        if (ZmBOMgr.getInstance().isInBOMeeting()) {
            ZmBOMgr.getInstance().joinBO(boSession.getBID(), 1);
        } else {
            ZmBoStartRequestUIInfo uiInfo = new ZmBoStartRequestUIInfo(boSession.getBID()
                    , ZmBOExternalUtil.getMasterScreenName(data.getMasterNodeId()));
            setShowBoSwitchRequestedUI(uiInfo);
        }
        ZMLog.i(getTag(), "sinkBOSwitchRequested end");
    }

    public void onMasterConfHostOrBocontrolChanged() {
        mMasterConfHostOrBocontrolChanged.setValue(true);
    }

    public void setAssignCoHost(boolean updated) {
        ZMLog.d(TAG, "setAssignCoHost() called with: updated = [" + updated + "]");
        mAssignCoHost.setValue(true);
    }

    public void setBoHelpRequestHandle(int boHelpRequestHandle) {
        mBoHelpRequestHandle.setValue(boHelpRequestHandle);
    }

    public void setBoReturnToMainSession(int boReturnToMainSession) {
        mBoReturnToMainSession.setValue(boReturnToMainSession);
    }

    public void setBoRoomChange(List<String> boRoomChange) {
        mBoRoomChange.setValue(boRoomChange);
    }

    public void setBoRoomTitleUpdate(List<String> boRoomTitleUpdate) {
        mBoRoomTitleUpdate.setValue(boRoomTitleUpdate);
    }

    public void setBoStartRequest(ZmBOStartRequestInfo boStartRequest) {
        mBoStartRequest.setValue(boStartRequest);
    }

    public void setBoStopRequest(int boStopRequest) {
        mBoStopRequest.setValue(boStopRequest);
    }

    public void setBoSwitchRequest(ZmBOStartRequestInfo boSwitchRequest) {
        mBoSwitchRequest.setValue(boSwitchRequest);
    }

    public void setModeratorChanged(boolean updated) {
        ZMLog.d(TAG, "setModeratorChanged() called with: updated = [" + updated + "]");
        mModeratorChanged.setValue(true);
    }

    /**
     * Set each time OnBOConfReady fires.
     */
    public void setNeedPromptViewBOActDisclaimerDialog() {
        mNeedPromptViewBOActDisclaimerDialog.setValue(true);
    }

    public void setOnBoStoppingTick(int onBoStoppingTick) {
        mOnBoStoppingTick.setValue(onBoStoppingTick);
    }

    /**
     * Receives the scheduled runtime from onBORunTimeElapsed when auto-end is off.
     */
    public void setShowBoRuntimeUpDialogimeUpDialog(int showBoRuntimeUpDialogimeUpDialog) {
        mShowBoRuntimeUpDialogimeUpDialog.setValue(showBoRuntimeUpDialogimeUpDialog);
    }

    public void setShowBoStoppingTick(int showBoStoppingTick) {
        mShowBoStoppingTick.setValue(showBoStoppingTick);
    }

    public void setShowBoSwitchRequestedUI(ZmBoStartRequestUIInfo showBoSwitchRequestedUI) {
        mShowBoSwitchRequestedUI.setValue(showBoSwitchRequestedUI);
    }

    /**
     * Called only from endAllBO, and always with a wait above 0.
     */
    public void setShowEndAllBoDialogInMasterConf(int showEndAllBoDialogInMasterConf) {
        mShowEndAllBoDialogInMasterConf.setValue(showEndAllBoDialogInMasterConf);
    }

    public void setShowHostCannotForHelpDialog() {
        mShowHostCannotForHelpDialog.setValue(true);
    }

    public void setmBOControllerStopTickStarted(boolean mBOControllerStopTickStarted) {
        this.mBOControllerStopTickStarted = mBOControllerStopTickStarted;
    }

    public void showBOHelpDialog() {
        mShowBOHelpDialog.setValue(true);
    }

    /**
     * Raised by joinBO when the control status blocks joining, as well as by direct calls.
     */
    public void showBOMeetingHasEndDialog() {
        mShowBOMeetingHasEndDialog.setValue(true);
    }

    public void showBORoomSelectFragment() {
        mShowBORoomSelectFragment.setValue(true);
    }
}
