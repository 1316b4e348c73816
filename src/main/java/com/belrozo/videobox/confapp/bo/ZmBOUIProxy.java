/*
 * Binds one ZMActivity to its ZmBOViewModel and turns each event the ViewModel emits about
 * breakout rooms into a dialog, a fragment or a ViewModel call. attach must come first: it stores
 * the activity weakly and subscribes lifecycle-aware observers, which LiveData drives only while
 * the activity is started; after dettach the methods that build UI find no activity and return
 * early. Countdown and request dialogs are DialogFragments found by tag, so a repeated event does
 * not stack a second copy. Plain alert dialogs are held in fields so a newer one replaces the
 * older, and clearAllBOUI tears both kinds down before stop and time-up handling.
 */
package com.belrozo.videobox.confapp.bo;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.bo.model.ZmBOStartRequestInfo;
import com.belrozo.videobox.confapp.bo.model.ZmBoStartRequestUIInfo;
import com.belrozo.videobox.confapp.bo.utils.ZmBOExternalUtil;
import com.belrozo.videobox.confapp.bo.view.ZmBOMeetingEndDialogFragment;
import com.belrozo.videobox.confapp.bo.view.ZmBORoomSelectFragment;
import com.belrozo.videobox.confapp.bo.view.ZmBOStartRequestDialog;
import com.belrozo.videobox.confapp.bo.view.ZmTabletBORoomSelectFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import java.lang.ref.WeakReference;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.bridge.template.BridgeMessage;
import us.zoom.proguard.MessageDispatcher;
import us.zoom.videomeetings.R;

/**
 * Holds no lock; its handlers run on the main thread because LiveData dispatches observer
 * callbacks there.
 */
public class ZmBOUIProxy {

    public static final String TAG = "ZmBOUIProxy";

    /**
     * Created in init from the activity's ViewModelStore, so an activity recreated for a
     * configuration change gets the same instance; the observers and the time-up and stopping-tick
     * handlers all call into it.
     */
    public ZmBOViewModel mViewModel;

    /**
     * Weak so the proxy does not keep a finished activity alive; null before attach and after
     * dettach.
     */
    public WeakReference<ZMActivity> mActivityWeakReference;

    /**
     * Non-null while the ask-for-help prompt is the current one; reset by either of its buttons
     * and by clearAllBOUI.
     */
    public ZMAlertDialog mBOHelpDialog = null;

    /**
     * Set while the host-cannot-help notice is current; reset by its OK button or by clearAllBOUI.
     */
    public ZMAlertDialog mBOCannotForHelpDialog = null;

    /**
     * Set while the BO-has-ended notice is current; reset by its OK button or by clearAllBOUI.
     */
    public ZMAlertDialog mBOControllerHasEndedDialog = null;

    /**
     * Doubles as a guard: while it is non-null, showBORunTimeUpDialog ignores further time-up
     * events.
     */
    public ZMAlertDialog mBOTimeUpForHostDialog = null;

    /**
     * FragmentManager tags for the ZmBOMeetingEndDialogFragment instances; each kind of countdown
     * dialog has its own tag, so it can be found, kept single and dismissed on its own by
     * clearAllBOUI.
     */
    public static final String BO_MEETING_LEAVE_BO_TAG = "bo_leave_bo_tag";
    public static final String BO_MEETING_END_ALL_BO_IN_BO_TAG = "bo_end_all_bo_in_bo_tag";
    public static final String BO_MEETING_END_ALL_BO_IN_MASTER_TAG = "bo_end_all_bo_in_master_tag";
    public static final String BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG = "bo_invite_return_to_main_session_tag";

    /**
     * Must be called before any event can be handled, since init reads the activity back from the
     * reference stored here.
     */
    public void attach(ZMActivity activity) {
        ZMLog.d(TAG, "attach() called with: activity = [" + activity + "]");
        mActivityWeakReference = new WeakReference<>(activity);
        init();
    }

    /**
     * Only drops the activity reference. The observers stay registered until LiveData removes them
     * when the activity is destroyed, so UI handlers that still fire find no activity and return
     * early.
     */
    public void dettach() {
        ZMLog.d(TAG, "dettach: ");
        if (mActivityWeakReference != null) {
            mActivityWeakReference.clear();
        }
        mActivityWeakReference = null;
    }

    /**
     * Returns null when never attached, after dettach, or once the weakly held activity has been
     * garbage collected; callers must check.
     */
    public ZMActivity getActivity() {
        if (mActivityWeakReference != null) {
            return mActivityWeakReference.get();
        }
        return null;
    }


    /**
     * Gets or creates the ViewModel scoped to the activity, then subscribes one observer per
     * ViewModel stream. Every observer hands null values to ZmExceptionDumpUtils and skips them;
     * several streams carry nothing beyond the fact that they fired.
     */
    private void init() {
        ZMActivity activity = getActivity();
        // Without an activity there is no lifecycle owner to observe with, so nothing is
        // subscribed and mViewModel keeps its previous value.
        if (activity == null) {
            ZmExceptionDumpUtils.throwNullPointException("init");
            return;
        }

        // NewInstanceFactory builds the ViewModel through its no-argument constructor the first
        // time; later requests for the same activity return the stored instance.
        mViewModel = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(ZmBOViewModel.class);

        // Any non-null value, true or false, triggers the check; the boolean itself is not read.
        mViewModel.getMasterConfHostOrBocontrolChanged().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        ZMLog.d(TAG, "getMasterConfHostOrBocontrolChanged onChanged: ");
                        if (aBoolean == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getMasterConfHostOrBocontrolChanged");
                            return;
                        }
                        if (mViewModel != null) {
                            mViewModel.checkHideNewAttendeeWaitUnAssigned();
                        }
                    }
                });

        // The emitted value is the stop waiting time, passed on unchanged to the master-conference
        // end-all dialog.
        mViewModel.getShowEndAllBoDialogInMasterConf().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer stopWaitingTime) {
                        ZMLog.d(TAG, "getShowEndAllBoDialogInMasterConf onChanged: ");
                        if (stopWaitingTime == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowEndAllBoDialogInMasterConf");
                            return;
                        }
                        showEndAllBODialogInMasterConf(stopWaitingTime);
                    }
                });

        // Host-side time-up notice; the value is in seconds and is converted to whole minutes for
        // the message.
        mViewModel.getShowBoRuntimeUpDialogimeUpDialog().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer stopWaitingTime) {
                        ZMLog.d(TAG, "getShowBoRuntimeUpDialogimeUpDialog onChanged: ");
                        if (stopWaitingTime == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowBoRuntimeUpDialogimeUpDialog");
                            return;
                        }
                        showBORunTimeUpDialog(stopWaitingTime);
                    }
                });

        // One of two tick streams: this one only forwards the remaining seconds to the ViewModel,
        // while getShowBoStoppingTick below drives the visible countdown dialog.
        mViewModel.getOnBoStoppingTick().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer stopWaitingSeconds) {
                        ZMLog.d(TAG, "getOnBostoppingTick onChanged: ");
                        if (stopWaitingSeconds == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getOnBostoppingTick");
                            return;
                        }
                        if (mViewModel != null) {
                            mViewModel.onBOStoppingTick(stopWaitingSeconds);
                        }
                    }
                });

        mViewModel.getShowBoStoppingTick().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer stopWaitingSeconds) {
                        ZMLog.d(TAG, "getOnBostoppingTick onChanged: ");
                        if (stopWaitingSeconds == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getOnBostoppingTick");
                            return;
                        }
                        showBOStoppingTick(stopWaitingSeconds);
                    }
                });

        mViewModel.getBoStartRequest().observe(
                activity,
                new Observer<ZmBOStartRequestInfo>() {
                    @Override
                    public void onChanged(ZmBOStartRequestInfo startRequestInfo) {
                        ZMLog.d(TAG, "getBoStartRequest onChanged: ");
                        if (startRequestInfo == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getBoStartRequest");
                            return;
                        }

                        // A start request that carries a BO session releases the time-up guard, so
                        // a later time-up event can show its dialog again; the reference is
                        // dropped without dismissing any dialog still on screen.
                        if (startRequestInfo.getBoSession() != null) {
                            mBOTimeUpForHostDialog = null;
                        }
                        if (mViewModel != null) {
                            mViewModel.onBOStartRequest(startRequestInfo);
                        }
                    }
                });

        // Unlike getBoSwitchRequest, which hands the raw request to the ViewModel, this stream
        // carries prepared UI data and replaces any open start-request dialog.
        mViewModel.getShowBoSwitchRequestedUI().observe(
                activity,
                new Observer<ZmBoStartRequestUIInfo>() {
                    @Override
                    public void onChanged(ZmBoStartRequestUIInfo startRequestInfo) {
                        ZMLog.d(TAG, "getShowBoSwitchRequestedUI onChanged: ");
                        if (startRequestInfo == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowBoSwitchRequestedUI");
                            return;
                        }
                        showBOSwitchRequestedUI(startRequestInfo);
                    }
                });

        // Stop request with a waiting time in seconds; zero or less means leave the BO at once,
        // see onBOStopRequestReceived.
        mViewModel.getBoStopRequest().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer stopWaitingTime) {
                        ZMLog.d(TAG, "getBoStopRequest onChanged: ");
                        if (stopWaitingTime == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getBoStopRequest");
                            return;
                        }
                        onBOStopRequestReceived(stopWaitingTime);
                    }
                });

        // Forwards the help-request handle result to the ViewModel without touching any UI.
        mViewModel.getBoHelpRequestHandle().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer paramHandle) {
                        ZMLog.d(TAG, "getBoHelpRequestHandle onChanged: ");
                        if (paramHandle == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getBoHelpRequestHandle");
                            return;
                        }
                        if (mViewModel != null) {
                            mViewModel.onBOHelpRequestHandleResult(paramHandle);
                        }
                    }
                });

        // Shows the host-cannot-help notice for any non-null value, false included.
        mViewModel.getShowHostCannotForHelpDialog().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean show) {
                        ZMLog.d(TAG, "getShowHostCannotForHelpDialog onChanged: ");
                        if (show == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowHostCannotForHelpDialog");
                            return;
                        }
                        hostCannotForHelpDialog();
                    }
                });

        mViewModel.getBoSwitchRequest().observe(
                activity,
                new Observer<ZmBOStartRequestInfo>() {
                    @Override
                    public void onChanged(ZmBOStartRequestInfo switchRequestInfo) {
                        ZMLog.d(TAG, "getBoSwitchRequest onChanged: ");
                        if (switchRequestInfo == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getBoSwitchRequest");
                            return;
                        }
                        if (mViewModel != null) {
                            mViewModel.onBOSwitchRequested(switchRequestInfo);
                        }
                    }
                });
        
        // The value is the seconds left, which ZmBOExternalUtil turns into the dialog title.
        mViewModel.getBoReturnToMainSession().observe(
                activity,
                new Observer<Integer>() {
                    @Override
                    public void onChanged(Integer secondsLeft) {
                        ZMLog.d(TAG, "onChanged: getBoReturnToMainSession");
                        if (secondsLeft == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getBoReturnToMainSession");
                            return;
                        }
                        onBOReturnToMainSession(secondsLeft);
                    }
        });

        mViewModel.getShowBORoomSelectFragment().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean aBoolean) {
                        ZMLog.d(TAG, "getShowBORoomSelectFragment onChanged: ");
                        if (aBoolean == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowBORoomSelectFragment");
                            return;
                        }
                        // Checks that the proxy is still attached, but passes the activity
                        // captured when init ran; the room picker is shown for true and false
                        // alike.
                        if (getActivity() != null) {
                            showBORoomSelectFragment(activity);
                        } else {
                            ZmExceptionDumpUtils.throwNullPointException(
                                "getShowBORoomSelectFragment activity1");
                        }
                    }
                });

        // As with the other boolean streams, any non-null value opens the help prompt; the flag is
        // not read.
        mViewModel.getShowBOHelpDialog().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean show) {
                        ZMLog.d(TAG, "getShowBOHelpDialog onChanged: ");
                        if (show == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowBOHelpDialog");
                            return;
                        }
                        showBORequestHelpDialog();
                    }
                });

        mViewModel.getShowBOMeetingHasEndDialog().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean show) {
                        ZMLog.d(TAG, "onChanged: getShowBOMeetingHasEndDialog");
                        if (show == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getShowBOMeetingHasEndDialog");
                            return;
                        }
                        showBOMeetingHasEndedDialog();
                    }
                });

        // Any non-null value, false included, tears down every BO dialog through clearAllBOUI.
        mViewModel.getCloseAllBOUI().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean close) {
                        ZMLog.d(TAG, "onChanged: getCloseAllBOUI");
                        if (close == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getCloseAllBOUI");
                            return;
                        }
                        clearAllBOUI();
                    }
                });

        // The parameter is named close, but only its non-null state matters; whether to prompt is
        // decided by ZmBOExternalUtil.
        mViewModel.getNeedPromptViewBOActDisclaimerDialog().observe(
                activity,
                new Observer<Boolean>() {
                    @Override
                    public void onChanged(Boolean close) {
                        ZMLog.d(TAG, "onChanged: getNeedPromptViewBOActDisclaimerDialog");
                        if (close == null) {
                            ZmExceptionDumpUtils.throwNullPointException("getNeedPromptViewBOActDisclaimerDialog");
                            return;
                        }
                        checkNeedPromptViewBOActDisclaimer();
                    }
                });
    }

    /**
     * Asks ZmBOExternalUtil first and only then needs the activity, so when no prompt is due
     * nothing happens even if the proxy is detached.
     */
    private void checkNeedPromptViewBOActDisclaimer() {
        if (ZmBOExternalUtil.needPromptViewBOActDisclaimer()) {
            FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }
            ZmBOExternalUtil.showBOActDisclaimerDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Dismisses a still-showing copy before building a new one, so repeated events leave only one
     * notice on screen. The dialog is not cancelable, so its OK button is the only user path that
     * clears the field.
     */
    private void hostCannotForHelpDialog() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mBOCannotForHelpDialog != null && mBOCannotForHelpDialog.isShowing()) {
            mBOCannotForHelpDialog.dismiss();
        }
        mBOCannotForHelpDialog = new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_bo_msg_host_cannot_help)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBOCannotForHelpDialog = null;
                    }
                })
                .create();
        mBOCannotForHelpDialog.show();
    }

    /**
     * Shows the invite-to-return dialog once. If a ZmBOMeetingEndDialogFragment already sits under
     * the return-to-main-session tag, the event is dropped and the title on screen is not
     * refreshed. Unlike onBOStopRequestReceived, pending transactions are not flushed before the
     * lookup.
     */
    private void onBOReturnToMainSession(int secondsLeft) {
        ZMLog.d(TAG, "onBOReturnToMainSession: ");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The title text is built from secondsLeft by ZmBOExternalUtil, where the other end
        // dialogs are passed the raw seconds.
        String title = ZmBOExternalUtil.getMasterScreenName(secondsLeft);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG);
        if (fragment instanceof ZmBOMeetingEndDialogFragment) {
            return;
        }
        ZmBOMeetingEndDialogFragment.showDialogFragment(fragmentManager,
                title,
                false, 2,
                BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG);
    }

    /**
     * Order matters: all BO dialogs and tips are cleared first, even when the user turns out not
     * to be in a BO, and only then is the stop applied. For example, waitSeconds 0 or -5 leaves at
     * once through ZmBOMgr, while waitSeconds 60 opens a leave countdown dialog with 60 seconds.
     */
    private void onBOStopRequestReceived(int waitSeconds) {
        ZMLog.i(TAG, "onBOStopRequestReceived start waitSeconds=%d", waitSeconds);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        clearAllBOUI();
        clearBOTips();
        ZmBOMgr boMgr = ZmBOMgr.getInstance();
        // Outside a breakout room there is nothing to leave, but the UI has already been cleared
        // above.
        if (!boMgr.isInBOMeeting()) {
            return;
        }
        if (waitSeconds <= 0) {
            ZmBOMgr.getInstance().leaveBO();
            return;
        } else {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // Flushes queued transactions, including the removals that the dismiss calls in
            // clearAllBOUI just queued, so the lookup below sees the current fragments. Without it
            // the lookup could still find the old leave dialog being dismissed and return without
            // showing a new one.
            fragmentManager.executePendingTransactions();
            Fragment fragment = fragmentManager.findFragmentByTag(BO_MEETING_LEAVE_BO_TAG);
            if (fragment instanceof ZmBOMeetingEndDialogFragment) {
                return;
            }
            ZmBOMeetingEndDialogFragment.showDialogFragment(fragmentManager,
                    waitSeconds,
                    true, 0,
                    BO_MEETING_LEAVE_BO_TAG);
        }
        // Logged only after a new leave dialog has been requested; the immediate-leave and
        // already-shown paths return before this line.
        ZMLog.i(TAG, "onBOStopRequestReceived end");
    }

    /**
     * Same replace-then-show pattern as the other alert dialogs: a still-visible copy is
     * dismissed, a non-cancelable one is shown, and OK clears the field.
     */
    private void showBOMeetingHasEndedDialog() {
        final ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mBOControllerHasEndedDialog != null && mBOControllerHasEndedDialog.isShowing()) {
            mBOControllerHasEndedDialog.dismiss();
        }
        mBOControllerHasEndedDialog = new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_bo_msg_been_ended)
                .setCancelable(false)
                .setPositiveButton(R.string.zm_btn_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBOControllerHasEndedDialog = null;
                    }
                })
                .create();
        mBOControllerHasEndedDialog.show();
    }

    /**
     * Cancel only closes the prompt, while the ask-for-help button calls ZmBOMgr.requestForHelp.
     * Both buttons null the field, so clearAllBOUI has nothing left to dismiss.
     */
    private void showBORequestHelpDialog() {
        ZMActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (mBOHelpDialog != null && mBOHelpDialog.isShowing()) {
            mBOHelpDialog.dismiss();
        }
        mBOHelpDialog = new ZMAlertDialog.Builder(activity)
                .setMessage(R.string.zm_bo_msg_ask_for_help)
                .setCancelable(false)
                .setNegativeButton(R.string.zm_btn_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBOHelpDialog = null;
                    }
                })
                .setPositiveButton(R.string.zm_bo_btn_ask_for_help, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ZmBOMgr.getInstance().requestForHelp();
                        mBOHelpDialog = null;
                    }
                })
                .create();
        mBOHelpDialog.show();
    }

    /**
     * Picks the tablet dialog or the phone fragment from ZmDeviceUtils.isTabletNew; this method
     * does not check whether a picker is already open.
     */
    private void showBORoomSelectFragment(ZMActivity activity) {
        ZMLog.d(TAG, "showBORoomSelectFragment: ");
        boolean isTabletNew = ZmDeviceUtils.isTabletNew(activity);
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (isTabletNew) {
            ZmTabletBORoomSelectFragment.showTabletDialog(fragmentManager);
        } else {
            ZmBORoomSelectFragment.showNow(fragmentManager);
        }
    }

    /**
     * While a time-up dialog is tracked, further events return here instead of updating its text.
     * Only the close-now button, clearAllBOUI and a start request carrying a BO session release
     * it.
     */
    private void showBORunTimeUpDialog(int timeUpSeconds) {
        ZMLog.d(TAG, "showBORunTimeUpDialog() called with: scheduleTime = [" + timeUpSeconds + "]");
        if (mBOTimeUpForHostDialog != null) {
            return;
        }
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Clears the other BO dialogs and tips before showing the host's choice. clearAllBOUI also
        // nulls mBOTimeUpForHostDialog, which changes nothing here because the guard above already
        // found it null.
        clearAllBOUI();
        clearBOTips();

        // Integer division truncates: 300 seconds gives 5, 90 gives 1, and anything under 60 gives
        // 0 minutes in the message.
        int timeUpMinutes = timeUpSeconds / 60;

        String msg = activity.getResources().getString(R.string.zm_bo_msg_time_up_notification_34298,
                timeUpMinutes);
        mBOTimeUpForHostDialog = new ZMAlertDialog.Builder(activity)
                .setMessage(msg)
                .setCancelable(false)
                .setNegativeButton(R.string.zm_btn_keep_open_34298, new DialogInterface.OnClickListener() {
                    // Keep open closes the dialog but leaves the field set, so the guard keeps
                    // suppressing later time-up events.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //do nothing
                    }
                })
                .setPositiveButton(R.string.zm_btn_close_now_34298, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Close now asks the ViewModel to end every BO before releasing the guard.
                        if (mViewModel != null) {
                            mViewModel.endAllBO();
                        }
                        mBOTimeUpForHostDialog = null;
                    }
                }).create();

        mBOTimeUpForHostDialog.show();
        ZMLog.d(TAG, "showBORunTimeUpDialog end ");
    }

    /**
     * The first tick opens the end-all countdown, and later ticks only update the open dialog:
     * with ticks 30, 29 and 28 the dialog opens at 30 and then counts down. If the user closes it,
     * the started flag stays set and no later tick reopens it.
     */
    private void showBOStoppingTick(int waitingSeconds) {
        if (mViewModel == null) {
            return;
        }
        ZMLog.d(TAG, "showBOStoppingTick() called with: leftSeconds = [" + waitingSeconds + "]");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_BO_TAG);
        if (fragment instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) fragment).updateWaitingSeconds(waitingSeconds);
        } else if (!mViewModel.ismBOControllerStopTickStarted()) {
            ZmBOMeetingEndDialogFragment.showDialogFragment(fragmentManager,
                    waitingSeconds,
                    false, 0,
                    BO_MEETING_END_ALL_BO_IN_BO_TAG);
        }

        // Set on every tick, also when no dialog was found or shown, so the opening branch runs at
        // most once until the ViewModel clears the flag.
        mViewModel.setmBOControllerStopTickStarted(true);
    }

    /**
     * Replaces rather than ignores: an open start-request dialog, looked up by the class-name tag
     * that clearAllBOUI also uses, is dismissed, and a new one is shown with the request's bid and
     * master name.
     */
    private void showBOSwitchRequestedUI(ZmBoStartRequestUIInfo startRequestUIInfo) {
        ZMLog.d(TAG, "showBOSwitchRequestedUI() called with: startRequestUIInfo = ["
            + startRequestUIInfo + "]");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(ZmBOStartRequestDialog.class.getName());
        if (fragment instanceof ZmBOStartRequestDialog) {
            ((ZmBOStartRequestDialog) fragment).dismiss();
        }
        ZmBOStartRequestDialog.showDialog(fragmentManager,
                startRequestUIInfo.getBid(),
                startRequestUIInfo.getMasterName());
    }

    /**
     * Dismisses every BO dialog this proxy knows of: the start-request dialog, the four tagged
     * ZmBOMeetingEndDialogFragment kinds and the four alert dialogs. Fragment dismissals are
     * queued transactions, so a caller that looks fragments up right afterwards must flush them
     * first, as onBOStopRequestReceived does.
     */
    private void clearAllBOUI() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }

        FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        Fragment startBOFragment =
            fragmentManager.findFragmentByTag(ZmBOStartRequestDialog.class.getName());
        if (startBOFragment instanceof ZmBOStartRequestDialog) {
            ((ZmBOStartRequestDialog) startBOFragment).dismiss();
        }
        Fragment locaveBOFragment =
            fragmentManager.findFragmentByTag(BO_MEETING_LEAVE_BO_TAG);
        if (locaveBOFragment instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) locaveBOFragment).dismiss();
        }

        Fragment endAllBOInBO =
            fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_BO_TAG);
        if (endAllBOInBO instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) endAllBOInBO).dismiss();
        }

        Fragment endAllBOInMeeting =
            fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_MASTER_TAG);
        if (endAllBOInMeeting instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) endAllBOInMeeting).dismiss();
        }

        Fragment returnToMainSession =
            fragmentManager.findFragmentByTag(BO_MEETING_INVITE_RETURN_TO_MAINSESSION_TAG);
        if (returnToMainSession instanceof ZmBOMeetingEndDialogFragment) {
            ((ZmBOMeetingEndDialogFragment) returnToMainSession).dismiss();
        }
        // Each alert field is nulled even if its dialog was not showing, which also releases the
        // time-up guard.
        if (mBOHelpDialog != null && mBOHelpDialog.isShowing()) {
            mBOHelpDialog.dismiss();
        }
        mBOHelpDialog = null;

        if (mBOTimeUpForHostDialog != null && mBOTimeUpForHostDialog.isShowing()) {
            mBOTimeUpForHostDialog.dismiss();
        }
        mBOTimeUpForHostDialog = null;

        if (mBOCannotForHelpDialog != null && mBOCannotForHelpDialog.isShowing()) {
            mBOCannotForHelpDialog.dismiss();
        }
        mBOCannotForHelpDialog = null;

        if (mBOControllerHasEndedDialog != null && mBOControllerHasEndedDialog.isShowing()) {
            mBOControllerHasEndedDialog.dismiss();
        }
        mBOControllerHasEndedDialog = null;
    }

    /**
     * Notifies other modules through the shared MessageDispatcher. It needs no activity, and both
     * callers invoke it right after clearAllBOUI.
     */
    private void clearBOTips() {
        // BO module, clear-BO-tips message
        MessageDispatcher.getInstance().dispatch(new BridgeMessage(2, 6, null));
    }

    /**
     * Shows the master-conference end-all countdown only if none is already present under its tag.
     * A repeated event keeps the existing dialog and its countdown instead of restarting it.
     */
    private void showEndAllBODialogInMasterConf(int stopWaitingTime) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        ZMLog.d(TAG, "showEndAllBODialogInMasterConf() called with: stopWaitingTime = " +
            "[" + stopWaitingTime + "]");
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentByTag(BO_MEETING_END_ALL_BO_IN_MASTER_TAG);
        if (fragment instanceof ZmBOMeetingEndDialogFragment) {
            return;
        }
        ZmBOMeetingEndDialogFragment.showDialogFragment(fragmentManager,
                stopWaitingTime,
                true, 1,
                BO_MEETING_END_ALL_BO_IN_MASTER_TAG);
    }
}
