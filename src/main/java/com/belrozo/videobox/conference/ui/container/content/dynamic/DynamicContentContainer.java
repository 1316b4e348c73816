/*
 * Manages the conference screen's overlay panels inside one root view: far-end camera control, the
 * remote-control float panel and mouse, the share state and waiting title, companion mode and the
 * device test panel. On attach it registers observers on conference, UI-command, share and
 * conference-command live data. Each observer checks its payload, then asks containerFactory to
 * switch a layout's child container, fetches that child with getContainer and drives it only if it
 * has the expected type. The two-argument switchContainer(activity, id) is used where a panel is
 * turned on, and the one-argument form on the branches where its state is off. The factory and the
 * feccApprovalDialogs map are the shared state, and release dismisses the dialogs before releasing
 * the factory.
 */
package com.belrozo.videobox.conference.ui.container.content.dynamic;

import android.Manifest;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.jni.confinst.IConfInst;
import com.belrozo.videobox.conference.model.data.ZmConfViewMode;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.ConfGrStateManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstSelector;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;
import com.belrozo.videobox.conference.ui.container.BaseConfContainer;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.CameraSwitchModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.SceneModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.TimedTitle;
import com.belrozo.videobox.utils.meeting.MeetingStateUtils;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.FeccUiState;
import us.zoom.proguard.RaiseHandData;
import us.zoom.proguard.SceneRenderData;
import us.zoom.proguard.ConfStatusObj;
import us.zoom.videomeetings.R;

public class DynamicContentContainer extends BaseConfContainer {
    /**
     * Open camera-control approval dialogs keyed by request timestamp. An entry is added just
     * before the dialog is shown and removed by its dismiss listener, so a repeated request with
     * the same timestamp is dropped while the first dialog is open.
     */
    public final HashMap<Long, ZMAlertDialog> feccApprovalDialogs = new HashMap<>();

    @Override
    public void attach(ViewGroup viewGroup) {
        // The base attach runs first, before any observer is registered or any container is
        // switched.
        super.attach(viewGroup);
        ZMActivity zMActivity = getActivity();
        // Without an activity no observer is registered and no layout is switched, so no later
        // event reaches this container.
        if (zMActivity == null) {
            return;
        }
        initLiveData(zMActivity);
        initConfUICmdLiveData(zMActivity);
        initShareLiveData(zMActivity);
        // The factory switches to the layout id held by ConfGrStateManager only after the three
        // observer sets are in place. Device test observers come last, and their setup may switch
        // straight to the device test panel.
        containerFactory.switchContainer(ConfGrStateManager.getInstance().getLayoutId());
        initDeviceTestLiveData(zMActivity);
    }

    @Override
    public void release() {
        // Dismissing a dialog fires its listener, which removes entries from feccApprovalDialogs,
        // so the loop walks a copy rather than the live values view.
        for (ZMAlertDialog dialog : new ArrayList<>(feccApprovalDialogs.values())) {
            dialog.dismiss();
        }
        // Cleared explicitly so that no entry outlives release, whether or not the dismiss
        // listeners have run yet.
        feccApprovalDialogs.clear();
        // Child containers are released through the factory before the base release runs.
        containerFactory.release();
        super.release();
    }

    @Override
    @NonNull
    public String getContainerId() {
        // Same string the factory returns from getName; it is also the log tag for every ZMLog
        // call here.
        return "ZmDynamicContentContainers";
    }

    @Override
    public void onEnter() {
    }

    /**
     * Maps layout resource ids to child containers, and every child renders into this container's
     * rootView.
     */
    public ContainerViewGroupFactory containerFactory =
            new ContainerViewGroupFactory() {
                @Override
                public String getName() {
                    return "ZmDynamicContentContainers";
                }

                @Nullable
                @Override
                public ViewGroup getContainerView() {
                    return rootView;
                }

                @Nullable
                @Override
                public ViewGroup getViewGroup(int layoutResId) {
                    // layouts that were never registered with this factory have no view group
                    if (registeredLayouts.get(layoutResId) == 0) {
                        // Reports the missing registration, then returns null if execution
                        // continues past the report, so callers must handle a null view group.
                        ZmExceptionDumpUtils.throwNullPointException("ZmDynamicContentContainerFactory getViewGroup");
                        return null;
                    }
                    // All six panel layouts use the same rootView, and only ids outside this list
                    // fall through to the report below. For example, a registered
                    // R.layout.zm_dynamic_rc_mouse gets rootView.
                    if (layoutResId == R.layout.zm_dynamic_fecc_panel) {
                        return rootView;
                    } else if (layoutResId == R.layout.zm_dynamic_rc_float_panel) {
                        return rootView;
                    } else if (layoutResId == R.layout.zm_dynamic_rc_mouse) {
                        return rootView;
                    } else if (layoutResId == R.layout.zm_dynamic_view_share_state_panel) {
                        return rootView;
                    } else if (layoutResId == R.layout.zm_conf_state_companion_mode) {
                        return rootView;
                    } else if (layoutResId == R.layout.zm_dynamic_view_device_test_state_panel) {
                        return rootView;
                    }
                    ZmExceptionDumpUtils.throwNullPointException("ZmDynamicContentContainerFactory getViewGroup");
                    return null;
                }
            };

    /**
     * Builds a map from conference live data type to observer and registers the whole map at once,
     * with the activity as both arguments of addConfLiveDataObservers.
     */
    private void initLiveData(@NonNull ZMActivity zMActivity) {
        HashMap<ZmConfLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmConfLiveDataType.ON_LEAVE_VIDEO_COMPANION_MODE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // As in the other observers, a null payload is reported through
                // ZmExceptionDumpUtils and the event is otherwise ignored.
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_LEAVE_VIDEO_COMPANION_MODE");
                    return;
                }
                // The value of b is only checked for null. Leaving companion mode always uses the
                // one-argument switch.
                containerFactory.switchContainer(R.layout.zm_conf_state_companion_mode);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.FECC_SWITCH_CAMERA_AX, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // The activity is looked up again when the event fires instead of reusing the one
                // captured at attach.
                ZMActivity zMActivity = getActivity();
                if (b == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("FECC_SWITCH_CAMERA_AX");
                    return;
                }
                // Announces only when spoken feedback is on. True announces the front camera,
                // false the back camera.
                if (ZmAccessibilityUtils.isSpokenFeedbackEnabled(zMActivity)) {
                    ZmAccessibilityUtils.announceNoInterruptForAccessibilityCompat(rootView, b ?
                            R.string.zm_accessibility_selected_front_camera_23059 : R.string.zm_accessibility_selected_back_camera_23059);
                }
            }
        });

        liveDataMap.put(ZmConfLiveDataType.REFRESH_FECC_UI, new Observer<FeccUiState>() {
            @Override
            public void onChanged(FeccUiState feccUiState) {
                if (feccUiState == null) {
                    ZmExceptionDumpUtils.throwNullPointException("REFRESH_FECC_UI");
                    return;
                }

                if (getActivity() == null) {
                    return;
                }

                // Inactive camera control uses the one-argument switch. Active control switches
                // the panel in with the activity, then passes the controls visibility to the
                // FeccContainer.
                if (!feccUiState.isFeccActive()) {
                    containerFactory.switchContainer(R.layout.zm_dynamic_fecc_panel);
                } else {
                    containerFactory.switchContainer(zMActivity, R.layout.zm_dynamic_fecc_panel);

                    BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_fecc_panel);
                    // The instanceof check also rejects null, so an unregistered or different
                    // child is skipped.
                    if (container instanceof FeccContainer) {
                        ((FeccContainer) container).setControlsVisible(feccUiState.isControlsVisible());
                    }
                }
            }
        });

        liveDataMap.put(ZmConfLiveDataType.FECC_USER_REQEST_CONTROL_MY_CAM, new Observer<TimedTitle>() {
            @Override
            public void onChanged(TimedTitle timedTitle) {
                if (timedTitle == null) {
                    ZmExceptionDumpUtils.throwNullPointException("FECC_USER_REQEST_CONTROL_MY_CAM");
                    return;
                }
                // Every non-null request goes to showFeccApprovalDialog, which drops timestamps
                // that already have an open dialog.
                showFeccApprovalDialog(timedTitle);
            }
        });

        liveDataMap.put(ZmConfLiveDataType.ON_CONF_VIEW_MODE_CHANGED, new Observer<ZmConfViewMode>() {
            @Override
            public void onChanged(ZmConfViewMode viewMode) {
                ZMActivity zMActivity = getActivity();
                if (viewMode == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_CONF_VIEW_MODE_CHANGED");
                    return;
                }

                // Only CONF_VIEW is handled, and other modes are ignored. When companion mode is
                // supported and the meeting state is not blocked, the panel is switched in and
                // entered; otherwise the one-argument switch is used.
                if (viewMode == ZmConfViewMode.CONF_VIEW) {
                    if (MeetingUtils.isCompanionModeSupported() && !MeetingStateUtils.isMeetingStateBlocked()) {
                        containerFactory.switchContainer(zMActivity, R.layout.zm_conf_state_companion_mode);
                        BaseConfContainer temp = containerFactory.getContainer(R.layout.zm_conf_state_companion_mode);
                        if (temp != null) {
                            temp.onEnter();
                        }
                    } else {
                        containerFactory.switchContainer(R.layout.zm_conf_state_companion_mode);
                    }
                }
            }
        });

        liveDataHelper.addConfLiveDataObservers(zMActivity, zMActivity, liveDataMap);
    }

    /**
     * Shows at most one dialog per request timestamp. Two events with timestamp 1000 show one
     * dialog, but once it is dismissed the entry is removed, so a later event with 1000 opens a
     * new dialog.
     */
    private void showFeccApprovalDialog(@NonNull TimedTitle title) {
        ZMActivity zMActivity = getActivity();
        if (zMActivity == null) {
            return;
        }
        if(feccApprovalDialogs.containsKey(title.getTimestamp())){
            return;
        }

        // The dialog title is built by ConfActivityHelper.getFeccTitle from the request.
        String message = ConfActivityHelper.getFeccTitle(zMActivity, title);
        ZMAlertDialog feccApprovalDialog = new ZMAlertDialog.Builder(zMActivity)
                .setTitle(message)
                .setPositiveButton(R.string.zm_fecc_btn_approve, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The view model is looked up at click time. If it is null, the approval
                        // is not sent to anyone.
                        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivity(), CameraSwitchModel.class.getName());
                        if (cameraSwitchModel != null) {
                            // The request's timestamp goes with the answer, tying the approval to
                            // this request.
                            cameraSwitchModel.respondToFeccRequest(true, title.getTimestamp());
                        }
                    }
                })
                .setNegativeButton(R.string.zm_fecc_btn_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivity(), CameraSwitchModel.class.getName());
                        if (cameraSwitchModel != null) {
                            // A decline is sent the same way, with false and the same timestamp.
                            cameraSwitchModel.respondToFeccRequest(false,  title.getTimestamp());
                        }
                    }
                })
                .create();

        // Removing the entry on dismiss is what lets the same timestamp show a dialog again later.
        feccApprovalDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                feccApprovalDialogs.remove(title.getTimestamp());
            }
        });
        // Not cancelable, so the back key or a touch outside the dialog does not close it; one of
        // the two buttons must be chosen.
        feccApprovalDialog.setCancelable(false);
        // Stored before show so the duplicate check already sees this request if another event
        // arrives while the dialog is opening.
        feccApprovalDialogs.put(title.getTimestamp(), feccApprovalDialog);
        feccApprovalDialog.show();
    }

    /**
     * Forwards the flag to the factory unchanged.
     */
    public void setCompanionMode(boolean isCompanionModeOn) {
        containerFactory.setCompanionMode(isCompanionModeOn);
    }

    /**
     * Registers a single UI-command observer: VIDEO_FECC_CMD calls handleVideoFeccCmd on the
     * CameraSwitchModel. The Boolean payload is only checked for null.
     */
    private void initConfUICmdLiveData(@NonNull ZMActivity zMActivity) {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.VIDEO_FECC_CMD, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException("initConfUICmdLiveData VIDEO_FECC_CMD");
                    return;
                }
                ZMActivity activity = getActivity();
                CameraSwitchModel cameraSwitchModel = (CameraSwitchModel) ConfViewModelProvider.getInstance()
                        .getViewModel(activity, CameraSwitchModel.class.getName());
                if (cameraSwitchModel != null) {
                    cameraSwitchModel.handleVideoFeccCmd();
                }
            }
        });

        liveDataHelper.addConfUICmdObservers(zMActivity, zMActivity, map);
    }

    private void initDeviceTestLiveData(@NonNull ZMActivity zMActivity) {
        ZMLog.i(getContainerId(), "CMD_AUTO_SHOW_DEVICE_WIZARD initDeviceTestLiveData");
        // Conference commands are keyed by int ids, so a SparseArray replaces the enum-keyed
        // HashMap used elsewhere.
        SparseArray<Observer> sparseArray = new SparseArray<>();
        // 39: command that automatically shows the device wizard
        sparseArray.put(39, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                // Unlike the other observers, a null payload throws NullPointerException directly
                // instead of going through ZmExceptionDumpUtils.
                if (data == null){
                    throw new NullPointerException("CMD_AUTO_SHOW_DEVICE_WIZARD");
                }
                ZMLog.i(getContainerId(), "CMD_AUTO_SHOW_DEVICE_WIZARD");
                showDeviceTest();
            }
        });

        // If device test mode is already on at attach, the panel is shown at once, even before the
        // command observer is registered.
        if (ConfDataHelper.getInstance().isDeviceTestMode()){
            showDeviceTest();
        }
        liveDataHelper.addConfCmdObservers(zMActivity, zMActivity, sparseArray);
    }

    /**
     * Requests camera and audio recording permissions with request code 2101, then switches the
     * device test panel in with the activity.
     */
    private void showDeviceTest(){
        ZMLog.i(getContainerId(), "showDeviceTest, ");
        ZMActivity ac = getActivity();
        if (ac == null){
            return;
        }

        ac.zm_requestPermissions(new String[] {Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO}, 2101);

        containerFactory.switchContainer(ac, R.layout.zm_dynamic_view_device_test_state_panel);
    }

    /**===================================================================
     * =                             Share                                =
     ====================================================================*/

    private void initShareLiveData(@NonNull ZMActivity zMActivity) {
        // Registers share observers the same way as initLiveData, through
        // addShareLiveDataObservers.
        HashMap<ZmShareLiveDataType, Observer> liveDataMap = new HashMap<>();
        liveDataMap.put(ZmShareLiveDataType.SHARE_EVENT_MY_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_EVENT_MY_SHARE_STATUS_CHANGED");
                    return;
                }
                // Changes to my own share status and to others' share status both go to
                // updateCompanionMode with the same boolean.
                updateCompanionMode(b);
            }
        });
        liveDataMap.put(ZmShareLiveDataType.SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_EVENT_OTHER_SHARE_STATUS_CHANGED");
                    return;
                }
                updateCompanionMode(b);
            }
        });

        liveDataMap.put(ZmShareLiveDataType.ON_USER_GET_REMOTE_CONTROL_PRIVILEGE, new Observer<RaiseHandData>() {
            @Override
            public void onChanged(RaiseHandData data) {
                ZMActivity zMActivity = getActivity();
                if (data == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                // The holder of the remote-control privilege is checked in
                // handleRemoteControlPrivilege.
                handleRemoteControlPrivilege(data);
            }
        });

        liveDataMap.put(ZmShareLiveDataType.REMOTE_CONTROL_STARTED, new Observer<Long>() {
            @Override
            public void onChanged(Long data) {
                ZMActivity zMActivity = getActivity();
                if (data == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                // The payload is the user id that started remote control.
                handleRemoteControlStarted(data);
            }
        });

        liveDataMap.put(ZmShareLiveDataType.REMOTE_CONTROL_MOUSE_MOVE_TO, new Observer<Point>() {
            @Override
            public void onChanged(Point data) {
                ZMActivity ac = getActivity();
                if (data == null || ac == null){
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                // Mouse move events only reposition an existing mouse panel and never create one.
                updateRemoteMouse(data);
            }
        });

        liveDataMap.put(ZmShareLiveDataType.SHOW_SHARE_WAIT, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean data) {
                ZMActivity zMActivity = getActivity();
                if (data == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("ON_USER_GET_REMOTE_CONTROL_PRIVILEGE");
                    return;
                }
                // True shows the waiting state and false hides it; both cases are handled in
                // showWaiting.
                showWaiting(data);
            }
        });

        liveDataMap.put(ZmShareLiveDataType.SWITCHOUT_FROM_SHARE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                ZMActivity zMActivity = getActivity();
                if (b == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_SETTING_TYPE_CHANGED");
                    return;
                }

                // Leaving the share view uses the one-argument switch for both the share state
                // panel and the remote-control float panel.
                containerFactory.switchContainer(R.layout.zm_dynamic_view_share_state_panel);
                containerFactory.switchContainer(R.layout.zm_dynamic_rc_float_panel);
            }
        });
        liveDataMap.put(ZmShareLiveDataType.SHARE_UPDATESHARINGTITLE, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                ZMActivity zMActivity = getActivity();
                if (b == null || zMActivity == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SHARE_UPDATESHARINGTITLE");
                    return;
                }
                // Refreshes the sharing title only if the share state panel already exists.
                updateShareTitle();
            }
        });
        liveDataHelper.addShareLiveDataObservers(zMActivity, zMActivity, liveDataMap);

    }


    /**
     * When show is true, a null from buildWaitingMessage (no user found for the active share)
     * stops everything, so the panel is not switched in. Otherwise the panel is switched in,
     * waiting is made visible and the title refreshed. When show is false, nothing is switched;
     * only an existing panel is updated.
     */
    private void showWaiting(boolean show) {
        ZMLog.i(getContainerId(), "showWaiting, show=%b", show);
        ZMActivity ac = getActivity();
        if (ac == null) {
            return;
        }

        if (show) {
            String msg = buildWaitingMessage();
            if (msg == null) {
                return;
            }
            containerFactory.switchContainer(ac, R.layout.zm_dynamic_view_share_state_panel);
            BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_view_share_state_panel);
            if (container instanceof ShareTitleContainer) {
                ShareTitleContainer shareTitleContainer = (ShareTitleContainer) container;
                shareTitleContainer.setWaitingVisible(true);
                shareTitleContainer.refreshSharingTitle();
            }
        } else {
            BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_view_share_state_panel);
            if (container instanceof ShareTitleContainer) {
                ShareTitleContainer shareTitleContainer = (ShareTitleContainer) container;
                shareTitleContainer.setWaitingVisible(false);
                shareTitleContainer.refreshSharingTitle();
            }
        }
    }

    @Nullable
    private String buildWaitingMessage() {
        ZMActivity ac = getActivity();
        // The PIP flag comes from the activity's type and selects both the conference instance and
        // the active share user.
        boolean isPIP = ac instanceof ZmConfPipActivity;
        IConfInst confInst = ConfInstMgr.getInstance()
                .getConfInst(ConfInstSelector.getInstance().getConfInstType(isPIP));
        long userId = ConfInstSelector.getInstance().getShareActiveUser(isPIP).getUserId();
        // Returns null when the share user is not in this instance; showWaiting treats that as
        // nothing to show.
        CmmUser user = confInst.getUserById(userId);
        if (user == null) {
            return null;
        }
        // The screen name goes through ZmStringUtils.safeString before endsWith is called on it.
        String screenName = ZmStringUtils.safeString(user.getScreenName());
        // Strings are resolved through the application instance, not the activity.
        ContextWrapper context = VideoBoxApplication.getNonNullInstance();
        int sessionType = confInst.getConfinstType();
        String msg;
        // Conference instance type 2 always uses zm_msg_waiting_share_222609. Otherwise a screen
        // name ending in "s" picks zm_msg_waiting_share_s, and any other name picks
        // zm_msg_waiting_share.
        if (sessionType == 2) {
            msg = context.getString(R.string.zm_msg_waiting_share_222609, screenName);
        } else {
            if (screenName.endsWith("s")) {
                msg = context.getString(R.string.zm_msg_waiting_share_s, screenName);
            } else {
                msg = context.getString(R.string.zm_msg_waiting_share, screenName);
            }
        }
        return msg;
    }

    /**
     * Finds my node id in the privilege event's conference instance and asks ConfStatusObj whether
     * that node is the user who received the privilege. The float panel is always switched in once
     * both lookups succeed.
     */
    private void handleRemoteControlPrivilege(@NonNull RaiseHandData data) {
        ZMActivity ac = getActivity();
        if (ac == null) {
            return;
        }
        // The PIP state comes from MeetingStateUtils, which is given whether the current activity
        // is the PIP activity.
        boolean isPIP = MeetingStateUtils.isPipActive(ac instanceof ZmConfPipActivity);
        IConfInst innerConfInst = ConfInstMgr.getInstance().getConfInst(data.getConfInstType());
        if (innerConfInst.getMyself() == null) {
            return;
        }
        long myNodeID = innerConfInst.getMyself().getNodeId();
        ConfStatusObj status = ConfInstMgr.getInstance().getConfStatus(data.getConfInstType());
        if (status == null) {
            return;
        }

        boolean isSameShareUser = status.isSameUser(data.getConfInstType(), myNodeID,
                data.getConfInstType(), data.getUserId());

        containerFactory.switchContainer(ac, R.layout.zm_dynamic_rc_float_panel);
        BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_rc_float_panel);
        if (!(container instanceof RcFloatContainer)) {
            return;
        }
        if (isPIP && isSameShareUser) {
            ((RcFloatContainer) container).showRcFloat(true, true);
        } else {
            ((RcFloatContainer) container).showRcFloat(false, false);
        }
    }

    /**
     * Acts only when an active share manager exists and its visible share status is 3. isMe is
     * computed only when the current conference instance has the same type as the share's; any
     * other type counts as not me.
     */
    private void handleRemoteControlStarted(long userId) {
        ZMActivity ac = getActivity();
        if (ac == null){
            return;
        }
        ShareSessionMgr activeShareSession = ConfInstMgr.getInstance().getActiveShareMgr();
        if (activeShareSession == null) {
            return;
        }
        int activeShareType = activeShareSession.getVisibleShareStatus();
        // 3: the visible share is in remote control state
        if (activeShareType != 3) {
            return;
        }
        int confinstType = activeShareSession.getConfinstType();
        ConfStatusObj status = ConfInstMgr.getInstance().getConfStatus(confinstType);
        if (status == null) {
            return;
        }

        IConfInst currentConfInst = ConfInstMgr.getInstance().getCurrentConfInst();
        boolean isMe;
        // For example, if the share runs on a different instance type than the current one, isMe
        // is false, remote control is disabled and the mouse is hidden.
        if (currentConfInst.getConfinstType() == confinstType) {
            CmmUser myself = currentConfInst.getMyself();
            if (myself == null) {
                return;
            }
            isMe = status.isSameUser(confinstType, myself.getNodeId(), confinstType, userId);
        } else {
            isMe = false;
        }
        // The float panel is switched in before the isMe branch, so on an early return below it
        // stays in place without being enabled or disabled.
        containerFactory.switchContainer(ac, R.layout.zm_dynamic_rc_float_panel);
        BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_rc_float_panel);
        if (!(container instanceof RcFloatContainer)) {
            return;
        }
        // When it is me, the active render data from the SceneModel is passed to
        // startRemoteControl before remote control is enabled on the panel and the mouse is shown.
        // A missing view model or render data returns before any of this happens.
        if (isMe) {
            SceneModel sceneModel = (SceneModel) ConfViewModelProvider.getInstance()
                    .getViewModel(ac, SceneModel.class.getName());
            if (sceneModel == null) {
                return;
            }
            SceneRenderData data =
                    sceneModel.getRenderModel().getActiveRenderData();
            if (data == null) {
                return;
            }
            ZMLog.d(getContainerId(), "onRemoteControlStarted: "
                    + data.getRenderInfo());
            activeShareSession.startRemoteControl(data.getRenderInfo());
            ((RcFloatContainer) container).enableRemoteControl(true);
            setRemoteMouseVisible(true);
        } else {
            ((RcFloatContainer) container).enableRemoteControl(false);
            setRemoteMouseVisible(false);
        }
    }

    /**
     * Showing switches the mouse panel in with the activity before making it visible. Hiding only
     * updates a mouse panel that already exists and never switches it in.
     */
    private void setRemoteMouseVisible(boolean visible) {
        ZMActivity ac = getActivity();
        if (ac == null) {
            return;
        }
        if (visible) {
            containerFactory.switchContainer(ac, R.layout.zm_dynamic_rc_mouse);
            BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_rc_mouse);
            if (!(container instanceof RcMouseContainer)) {
                return;
            }
            ((RcMouseContainer) container).setMouseViewVisible(true);
        } else {
            BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_rc_mouse);
            if (!(container instanceof RcMouseContainer)) {
                return;
            }
            ((RcMouseContainer) container).setMouseViewVisible(false);
        }
    }

    /**
     * The point's x and y go to correctPosition unchanged, and the event is dropped if no mouse
     * panel exists.
     */
    private void updateRemoteMouse(@NonNull Point point) {
        BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_rc_mouse);
        if (!(container instanceof RcMouseContainer)) {
            return;
        }
        ((RcMouseContainer) container).correctPosition(point.x, point.y);
    }

    /**
     * Sharing with companion mode supported falls through to the one-argument switch, while
     * sharing without support returns with no change. Not sharing with support switches the panel
     * in and enters it; not sharing without support uses the one-argument switch.
     */
    private void updateCompanionMode(boolean isScreenSharing) {
        if (isScreenSharing){
            if (!MeetingUtils.isCompanionModeSupported()) {
                return;
            }
        } else {
            if (MeetingUtils.isCompanionModeSupported()) {
                ZMActivity ac = getActivity();
                containerFactory.switchContainer(ac, R.layout.zm_conf_state_companion_mode);
                BaseConfContainer container = containerFactory.getContainer(R.layout.zm_conf_state_companion_mode);
                if (container != null) {
                    container.onEnter();
                }
                return;
            }
        }
        containerFactory.switchContainer(R.layout.zm_conf_state_companion_mode);
    }

    /**
     * Refreshes the title only if the share state panel already exists; nothing is switched here.
     */
    private void updateShareTitle(){
        BaseConfContainer container = containerFactory.getContainer(R.layout.zm_dynamic_view_share_state_panel);
        if (container instanceof  ShareTitleContainer) {
            ((ShareTitleContainer) container).refreshSharingTitle();
        }
    }


}
