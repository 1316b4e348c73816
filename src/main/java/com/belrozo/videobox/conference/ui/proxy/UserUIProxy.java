/*
 * Shows meeting notices about other participants and keeps the meeting model fresh for a local
 * host or co-host. When attached to an activity it registers observers on meeting live data and on
 * one meeting command. Their callbacks either show a toast or the waiting room entry dialog, or
 * schedule a delayed refresh of the meeting model. Both scheduling methods share one handler and
 * one runnable, and each removes any pending run before posting, so a burst of events collapses
 * into a single refresh. release clears whatever is still queued.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.os.Handler;
import android.util.SparseArray;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.ui.dialog.WaitingRoomEntryDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ConfMeetingModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfUserModel;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.ConfPipHostModel;
import com.belrozo.videobox.conference.viewmodel.model.ui.ConfViewOptions;
import com.belrozo.videobox.util.NotificationMgr;
import com.belrozo.videobox.conference.viewmodel.livedata.LiveDataBinder;

import app.conf.util.ConfUtil;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ConfToastUtil;
import us.zoom.proguard.CoHostChangeInfo;
import us.zoom.proguard.RaiseLowerHandInfo;
import us.zoom.proguard.UserEventsInfo;
import us.zoom.videomeetings.R;

public class UserUIProxy extends ConfUIProxy {

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that created
     * this proxy. Both scheduling methods and release use it.
     */
    public Handler handler = new Handler();
    /**
     * The model is looked up each time the runnable runs rather than held, so the refresh uses
     * whatever activity is attached at that moment, and it does nothing if no model is found.
     */
    public Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            ConfMeetingModel model = (ConfMeetingModel) ConfViewModelProvider.getInstance()
                    .getViewModel(getActivity(), ConfMeetingModel.class.getName());
            if (model != null) {
                model.refresh();
            }
        }
    };

    /**
     * Kept across events and created lazily, so later calls reuse the same dialog instance.
     */
    public WaitingRoomEntryDialog dialog;

    /**
     * Example: a leave event calls this with action 1 while no dialog is showing, and nothing
     * happens. A join calls it with action 0, which creates the dialog if needed and shows the
     * notice.
     */
    private void showDialog(int action) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // other actions only refresh a dialog that is already showing
        if (action == 0 || (dialog != null && dialog.isShowing(activity.getSupportFragmentManager()))) {
            if (dialog == null) {
                dialog = new WaitingRoomEntryDialog();
            }
            dialog.showEnteredNotice(activity.getSupportFragmentManager());

            // Runs only on the branch that shows the notice, so the waiting-join system
            // notification is removed whenever the dialog is shown or refreshed.
            NotificationMgr.removeWaitingJoinNotification(VideoBoxApplication.getNonNullInstance());
        }
    }

    /**
     * Only hosts and co-hosts get refreshes; for any other user, or when getMyselfAt returns null,
     * the call is a no-op.
     */
    private void scheduleUpdate(long delayTime) {
        CmmUser user = ConfUtil.getMyselfAt(1);
        if (user != null && (user.isHost() || user.isCoHost())) {
            // Dropping the pending run first means only the most recent post survives. Two quick
            // calls with delay 0 still produce one refresh.
            handler.removeCallbacks(refreshRunnable);
            // any non-zero value delays the refresh by a second
            handler.postDelayed(refreshRunnable, delayTime != 0 ? 1000 : 0);
        }
    }

    /**
     * Only event types 0, 1 and 2 are handled and any other type is ignored. From the string
     * resources used, type 0 shows a joined toast and type 1 a left toast, each for 3000 ms and
     * only when the user name is non-empty.
     */
    private void onUserUiEvent(ConfViewOptions params){
        ZMActivity zmActivity = getActivity();
        if (zmActivity == null) {
            return;
        }
        switch (params.getEventType()) {
            case 0:
                if (params.shouldDismissToast()) {
                    ConfToastUtil.dismiss(zmActivity.getSupportFragmentManager());
                }

                String userJoinName = params.getUserName();
                if (!ZmStringUtils.isEmptyOrNull(userJoinName)) {
                    ConfToastUtil.showToast(zmActivity.getSupportFragmentManager(),
                            zmActivity.getString(R.string.zm_msg_user_joined_41162, userJoinName), 3000, hasActiveSession());
                }
                if (params.needRefreshDialog()) {
                    showDialog(0);
                }
                break;
            case 1:
                // The 400 ms refresh is queued before the toast, so it still happens when the
                // leaving user's name is empty.
                scheduleQuickUpdate();
                String userLeftName = params.getUserName();
                if (!ZmStringUtils.isEmptyOrNull(userLeftName)) {
                    ConfToastUtil.showToast(zmActivity.getSupportFragmentManager(),
                            zmActivity.getString(R.string.zm_msg_user_left_41162, userLeftName), 3000, hasActiveSession());
                }
                if (params.needRefreshDialog()) {
                    showDialog(1);
                }
                break;
            case 2:
                if (params.needRefreshDialog()) {
                    showDialog(2);
                }
                break;
        }
    }

    /**
     * The SparseArray maps the meeting command id 33 to its observer. A null value is reported
     * through ZmExceptionDumpUtils and ignored; any other value triggers an immediate refresh.
     */
    private void observeRaiseHandPermission(ZMActivity zmActivity) {
        SparseArray<Observer> hashMap = new SparseArray<>();
        hashMap.put(33, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean == null) {
                    ZmExceptionDumpUtils.throwNullPointException("CMD_CONF_ALLOW_RAISE_HAND_STATUS_CHANGED");
                    return;
                }

                UserUIProxy.this.scheduleUpdate(0);
            }
        });
        LiveDataBinder.addConfCmdObservers(zmActivity, zmActivity, hashMap);
    }

    private void observeLiveData(ZMActivity zmActivity) {
        // All observers go into one map and are registered in a single call at the end. Each one
        // reports a null value through ZmExceptionDumpUtils and returns without acting.
        HashMap<ZmConfLiveDataType, Observer> hashMap = new HashMap<ZmConfLiveDataType, Observer>();
        hashMap.put(ZmConfLiveDataType.QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND,
                new Observer<RaiseLowerHandInfo>() {

                    @Override
                    public void onChanged(RaiseLowerHandInfo params) {
                        if (params == null) {
                            ZmExceptionDumpUtils.throwNullPointException("QA_ON_WEBINAR_ATTENDEE_RAISE_LOWER_HAND");
                            return;
                        }
                        // The user id is passed as the delay argument. Zero posts the refresh at
                        // once, and any other id, for example 7, delays it by 1000 ms.
                        UserUIProxy.this.scheduleUpdate(params.getUserId());
                    }
                });
        hashMap.put(ZmConfLiveDataType.QA_ON_USER_REMOVED,
                new Observer<Boolean>() {

                    @Override
                    public void onChanged(Boolean params) {
                        if (params == null) {
                            ZmExceptionDumpUtils.throwNullPointException("QA_ON_USER_REMOVED");
                            return;
                        }
                        UserUIProxy.this.scheduleQuickUpdate();
                    }
                });
        hashMap.put(ZmConfLiveDataType.ON_USER_UI_EVENTS,
                new Observer<ConfViewOptions>() {

                    @Override
                    public void onChanged(ConfViewOptions params) {
                        if (params == null) {
                            ZmExceptionDumpUtils.throwNullPointException("ON_USER_UI_EVENTS");
                            return;
                        }
                        UserUIProxy.this.onUserUiEvent(params);
                    }
                });
        hashMap.put(ZmConfLiveDataType.ON_USER_EVENTS,
                new Observer<UserEventsInfo>() {
                    @Override
                    public void onChanged(UserEventsInfo params) {
                        if (params == null) {
                            ZmExceptionDumpUtils.throwNullPointException("ON_USER_EVENTS");
                            return;
                        }

                        ConfPipHostModel model = (ConfPipHostModel) ConfViewModelProvider.getInstance()
                                .getViewModel(getActivity(), ConfUserModel.class.getName());
                        // User events are dropped silently when no model is registered for the
                        // activity.
                        if (model != null) {
                            model.onUserEvents(params);
                        }
                    }
                });
        hashMap.put(ZmConfLiveDataType.CO_HOST_CHANGE,
                new Observer<CoHostChangeInfo>() {

                    @Override
                    public void onChanged(CoHostChangeInfo params) {
                        if (params == null) {
                            ZmExceptionDumpUtils.throwNullPointException("CO_HOST_CHANGE");
                            return;
                        }
                        // Co-host changes that concern other participants do not trigger a
                        // refresh.
                        if (params.isMyself()) {
                            UserUIProxy.this.scheduleUpdate(0);
                        }
                    }
                });
        LiveDataBinder.addConfLiveDataObservers(zmActivity, zmActivity, hashMap);
    }

    /**
     * Returns false when there is no ConfViewModel, so toasts then receive false for this flag.
     */
    private boolean hasActiveSession() {
        ConfViewModel confViewModel = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(getActivity(), ConfViewModel.class.getName());
        return confViewModel != null && confViewModel.getSceneState().isActive();
    }

    /**
     * Uses the same host or co-host gate and the same single-pending rule as scheduleUpdate, but
     * always waits a fixed 400 ms.
     */
    private void scheduleQuickUpdate(){
        CmmUser user = ConfUtil.getMyselfAt(1);
        if (user != null && (user.isHost() || user.isCoHost())) {
            handler.removeCallbacks(refreshRunnable);
            handler.postDelayed(refreshRunnable, 400);
        }
    }
    @Override
    public void release() {
        // Passing null removes every queued callback and message, including a pending refresh, so
        // none runs after release.
        handler.removeCallbacksAndMessages(null);
        super.release();
    }

    @Override
    public void attach(ZMActivity zmActivity) {
        super.attach(zmActivity);

        //sink of raise hand permission
        this.observeRaiseHandPermission(zmActivity);
        this.observeLiveData(zmActivity);

        // Queues one quick refresh right after attaching, so a host's model is refreshed even if
        // no event arrives.
        ConfActivityHelper.runOnActivity(zmActivity, new Runnable() {
            @Override
            public void run() {
                UserUIProxy.this.scheduleQuickUpdate();
            }
        });
    }


    @Override
    public String getLogTag() {
        return "ZmUserUIProxy";
    }

}
