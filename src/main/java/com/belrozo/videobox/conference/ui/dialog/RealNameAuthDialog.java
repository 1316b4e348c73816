/*
 * Hosts a real-name verification dialog whose UI comes from BaseRealNameDialog, and wires it to
 * conference UI commands. show dismisses any instance found under TAG and then adds a new one.
 * After the view is created, SMS request results and meeting-info verification results that arrive
 * through liveData go to base-class handlers, and those observers are removed in onDestroyView.
 * dismissRestoringOrientation lets callers also release a forced screen orientation while closing
 * the dialog.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.app.ZMDialogFragment;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.VerifyMeetingInfoResult;

public class RealNameAuthDialog extends BaseRealNameDialog {

    public static final String TAG = "ZmNewRealNameAuthDialog";

    /**
     * Each dialog instance owns its own holder, so its registrations are removed with its own
     * view.
     */
    public ConfAppIconLiveData liveData = new ConfAppIconLiveData();

    public static RealNameAuthDialog show(ZMActivity activity) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Any earlier instance under TAG is dismissed before the new one is added under the same
        // tag.
        dismissExisting(fragmentManager);
        RealNameAuthDialog RealDialog = new RealNameAuthDialog();
        RealDialog.show(fragmentManager, TAG);
        return RealDialog;
    }

    public static void dismissExisting(FragmentManager fragmentManager) {
        RealNameAuthDialog realDialog = (RealNameAuthDialog) fragmentManager.findFragmentByTag(TAG);
        if (realDialog != null) {
            realDialog.dismiss();
        }
    }

    /**
     * When restoreOrientation is true, the orientation is reset to UNSPECIFIED before the lookup.
     * This reset happens even if no dialog is found.
     */
    public static void dismissRestoringOrientation(ZMActivity activity, boolean restoreOrientation) {
        if (restoreOrientation) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // Returns without dismissing when the activity gives no fragment manager.
        if (fragmentManager == null) {
            return;
        }
        ZMDialogFragment realDialog = (RealNameAuthDialog) fragmentManager.findFragmentByTag(TAG);
        if (realDialog != null) {
            realDialog.dismiss();
        }
    }

    @Override // com.belrozo.videobox.conference.ui.dialog.BaseRealNameDialog
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public void onDestroyView() {
        this.liveData.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        // A null payload goes to ZmExceptionDumpUtils and is not passed on; a non-null Integer is
        // unboxed into the error code for onRequestRealNameAuthSms.
        map.put(ZmConfUICmdType.JB_REQUEST_REAL_NAME_AUTH_SMS, new Observer<Integer>() {
            @Override
            public void onChanged(Integer error) {
                if (error == null) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_REQUEST_REAL_NAME_AUTH_SMS");
                        return;
                    }
                    RealNameAuthDialog.this.onRequestRealNameAuthSms(error.intValue());
            }
        });
        // The result code and message are read from VerifyMeetingInfoResult and handed to
        // onVerifyMeetingInfoResult; a null result is passed to ZmExceptionDumpUtils instead.
        map.put(ZmConfUICmdType.JB_CONFIRM_VERIFY_MEETING_INFO_RESULT, new Observer<VerifyMeetingInfoResult>() {
            @Override
            public void onChanged(VerifyMeetingInfoResult error) {
                if (error == null) {
                    ZmExceptionDumpUtils.throwNullPointException("JB_CONFIRM_VERIFY_MEETING_INFO_RESULT");
                            return;
                        }
                        RealNameAuthDialog.this.onVerifyMeetingInfoResult(error.getResultCode(), error.getMessage());
            }
        });
        this.liveData.addConfUICmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
    }
}
