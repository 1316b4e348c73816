/*
 * Loads the in-meeting app list and shows it. requestAppList records the activity, registers one
 * shared listener with ConfAppEventManager and asks CmmConfAppMgr for the list, showing a waiting
 * dialog while the request is outstanding. The listener's callback is posted to the main thread,
 * where showLoadResult parses the data, dismisses the dialog and opens RealTimeAccessBottomSheet
 * or a failure alert. All state is static and the activity is held weakly; each UI step first
 * checks isActivityGone and drops the reference once the activity has finished.
 */
package us.zoom.internal.view;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.confapp.CmmConfAppMgr;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.ZMAlertDialog;
import us.zoom.proguard.ConfAppEventManager;
import us.zoom.androidlib.widget.WaitingDialog;
import us.zoom.videomeetings.R;

public class ZmAppsSignalingPanel {
    public static final String PANEL_TAG = "ZmAppsSignalingPanel";

    public static final String WAITING_DIALOG_TAG = PANEL_TAG + "_WaitingDialog";
    /**
     * Weak, so the panel does not keep a finished activity alive. It is null when no panel is in
     * progress.
     */
    public static WeakReference<FragmentActivity> panelActivityRef;
    /**
     * Created once and reused, so repeated requests register the same listener instance.
     */
    public static ConfAppEventManager.Listener appListener;
    /**
     * Handler on the main looper that moves listener callbacks onto the UI thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    public static FragmentActivity getPanelActivity() {
        if (panelActivityRef == null) {
            return null;
        }

        return panelActivityRef.get();
    }

    public static boolean requestAppList(FragmentActivity activity) {
        CmmConfAppMgr confAppMgr = ConfUtil.getConfAppMgr2();
        // Without the manager nothing is registered, and the caller gets false.
        if (confAppMgr == null)
            return false;

        // Replaces any earlier activity, so the latest caller receives the result.
        panelActivityRef = new WeakReference<>(activity);

        if (appListener == null) {
            appListener = new ConfAppEventManager.ZmConfAppListener() {
                @Override
                public void onLoadAppList(boolean success) {
                    postLoadAppList(success);
                }
            };
        }

        ConfAppEventManager.getInstance().addListener(appListener);

        // A false return from requestConfAppList is treated as success, and the result is shown at
        // once with no waiting dialog. A true return waits for onLoadAppList.
        if (!confAppMgr.requestConfAppList()) {
            showLoadResult(true);
        } else {
            // Show waiting dialog
            showWaitingDialog();
        }

        // True only means the request was started or answered, not that loading succeeded.
        return true;
    }

    public static void release() {
        // Unregistered before anything else, even when the activity is gone, so no further load
        // results reach this listener.
        ConfAppEventManager.getInstance().removeListener(appListener);
        if (isActivityGone()) {
            panelActivityRef = null;
            return;
        }

        dismissWaitingDialog();
        RealTimeAccessBottomSheet.dismissSheet(getPanelActivity().getSupportFragmentManager());
        panelActivityRef = null;
    }

    public static void showLoadResult(boolean success) {
        if (isActivityGone()) {
            panelActivityRef = null;
            return;
        }

        //Data parse
        if(success) {
            // A successful callback is still turned into failure if the manager is gone or
            // prepareForAnalysis(false) returns false.
            CmmConfAppMgr mgr = ConfUtil.getConfAppMgr2();
            if(mgr == null) {
                success = false;
            }else  {
                success = CmmConfAppMgr.prepareForAnalysis(false);
            }
            ZMLog.i(PANEL_TAG,"Performance, data parse");
        }

        // Dismiss waiting dialog if needed.
        dismissWaitingDialog();

        if (success) {
            RealTimeAccessBottomSheet.showSheet(getPanelActivity().getSupportFragmentManager());
        } else {
            dismissWaitingDialog();
            // The failure alert has only an OK button, with no click listener.
            new ZMAlertDialog.Builder(getPanelActivity())
                    .setMessage(R.string.zm_third_app_notice_load_failed_133459)
                    .setPositiveButton(R.string.zm_btn_ok, null)
                    .show();
        }
    }


    public static void loadAppList(boolean result) {
            showLoadResult(result);
    }

    public static void postLoadAppList(boolean success) {
                postOnMainThread(success);
    }

    public static void postOnMainThread(final boolean success) {
        // Posting keeps every dialog and fragment operation on the UI thread, whichever thread the
        // listener is called on.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                loadAppList(success);
            }
        });
    }

    public static boolean isActivityGone() {
        Activity activity = getPanelActivity();

        FragmentActivity activityHost = getPanelActivity();
        // Both reads return the same referent. A cleared weak reference, a finishing activity and
        // a destroyed activity all count as gone.
        return activityHost == null || (activity.isFinishing() || activity.isDestroyed());
    }

    public static void showWaitingDialog() {
        if (isActivityGone()) {
            panelActivityRef = null;
            return;
        }

        FragmentManager fragmentManager = getPanelActivity().getSupportFragmentManager();
        if (fragmentManager == null)
            return;

        WaitingDialog dialog = WaitingDialog.newInstance(R.string.zm_msg_waiting);
        // Cancelable, so the user can close the wait. The posted load result still runs and shows
        // the sheet or alert afterwards.
        dialog.setCancelable(true);
        dialog.show(fragmentManager, WAITING_DIALOG_TAG);
    }

    public static void dismissWaitingDialog() {
        if (isActivityGone()) {
            panelActivityRef = null;
            return;
        }

        FragmentManager fragmentManager = getPanelActivity().getSupportFragmentManager();
        if (fragmentManager == null)
            return;

        // Looked up by tag, so a dialog shown by an earlier call can be closed.
        // dismissAllowingStateLoss also works after the activity's state has been saved.
        ZMDialogFragment dialog = (ZMDialogFragment) fragmentManager.findFragmentByTag(WAITING_DIALOG_TAG);
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
