/*
 * Shows a dialog that renders the local camera feed through a JoinPreview renderer, using a tablet
 * or phone layout chosen from the device type. show dismisses any existing instance and locks
 * phones to portrait before adding the new one. Once the view exists, observers on two live-data
 * holders pass start-preview, background download status, setting changes and video rotation
 * events to base-class handlers. Those observers are tied to the fragment's view lifecycle and are
 * also removed in onDestroyView. On start, tablets get a centred, dimmed window sized from the
 * screen width.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.viewmodel.livedata.ConfAppIconLiveData;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.view.video.VideoRenderer;

import java.util.HashMap;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmDeviceUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Dialog that previews the user's video before joining a meeting.
 */
public class PreviewVideoDialog extends BaseVideoDialog {

    public static final String TAG = "ZmNewPreviewVideoDialog";

    /**
     * joinConfirmLiveData carries join-confirm events; confLiveData carries conference data and UI
     * commands. Each dialog instance owns its own registrations on both.
     */
    public ConfAppIconLiveData joinConfirmLiveData = new ConfAppIconLiveData();
    public ConfAppIconLiveData confLiveData = new ConfAppIconLiveData();

    public static PreviewVideoDialog show(ZMActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        dismissExisting(manager);
        // Phones get SENSOR_PORTRAIT (either portrait direction) on API level 26 and fixed
        // PORTRAIT on other versions. Tablets keep whatever orientation is currently requested.
        if (!ZmDeviceUtils.isTabletNew(activity)) {
            activity.setRequestedOrientation(Build.VERSION.SDK_INT == 26 ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT :
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // show only schedules the fragment transaction, so the returned dialog is not yet attached
        // when this method returns.
        PreviewVideoDialog dialog = new PreviewVideoDialog();
        dialog.show(manager, TAG);
        return dialog;
    }

    public static void dismissExisting(FragmentManager manager) {
        // The cast holds as long as TAG is used only by this class.
        PreviewVideoDialog dialog = (PreviewVideoDialog) manager.findFragmentByTag(TAG);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private void observeVideoRotation() {
        HashMap<ZmConfLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmConfLiveDataType.MY_VIDEO_ROTATION_CHANGED, new Observer<Integer>() {
            @Override
            public void onChanged(Integer rotation) {
                // A null rotation throws outright, whereas the UI-command observers below call
                // ZmExceptionDumpUtils and then return.
                if (rotation == null) {
                    throw new NullPointerException("MY_VIDEO_ROTATION_CHANGED");
                }
                onVideoRotationChanged(rotation.intValue());
            }
        });
        this.confLiveData.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
    }

    private void observeUiCommands() {
        HashMap<ZmConfUICmdType, Observer> map = new HashMap<>();
        map.put(ZmConfUICmdType.DOWNLOAD_TEMP_VB_STATUS, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                if (status == null) {
                    ZmExceptionDumpUtils.throwNullPointException("DOWNLOAD_TEMP_VB_STATUS");
                    return;
                }
                onDownloadTempVbStatus(status.intValue());
            }
        });
        map.put(ZmConfUICmdType.SETTING_STATUS_CHANGED, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // Only nullness is checked; the boolean value itself is not passed to
                // onSettingStatusChanged.
                if (b == null) {
                    ZmExceptionDumpUtils.throwNullPointException("SETTING_STATUS_CHANGED");
                    return;
                }
                onSettingStatusChanged();
            }
        });
        this.confLiveData.addConfUICmdObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
    }

    private void observeJoinConfirm() {
        HashMap<ZmJoinConfirmMLiveDataType, Observer> map = new HashMap<>();
        map.put(ZmJoinConfirmMLiveDataType.START_PREVIEW, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                // START_PREVIEW ignores its payload, so even a null value starts the preview.
                onStartPreview();
            }
        });
        this.joinConfirmLiveData.addObservers(getActivity(), ZmUIUtils.getFragmentViewLifecycleOwner(this), map);
    }

    private void adjustTabletWindow() {
        Dialog dialog;
        Window window;
        final Context ctx = getContext();
        // Returns on phones, and whenever there is no context, dialog or window. The chain assigns
        // dialog and window as it goes, so the lines below see non-null values.
        if (ctx == null || !ZmDeviceUtils.isTabletNew(ctx) || (dialog = getDialog()) == null || (window = dialog.getWindow()) == null) {
            return;
        }
        float widthRatio = 0.9f;
        // Example: if getTabletMaxScreenWidth returns 1000 for the 0.9 ratio, the window becomes
        // 1000 wide and (int)(0.9 * 1000) = 900 tall.
        int width = ZmUIUtils.getTabletMaxScreenWidth(ctx, widthRatio);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 1.0f;
        // Flag 2 is FLAG_DIM_BEHIND, so together with dimAmount 1.0 the content behind the dialog
        // is fully darkened. Gravity 17 is CENTER.
        layoutParams.flags |= 2;
        layoutParams.height = (int) (0.9 * width);
        layoutParams.width = width;
        layoutParams.gravity = 17;
        window.setAttributes(layoutParams);
    }

    @Override
    public int getLayoutId() {
        // Tablets use the tablet layout; every other device uses the phone layout.
        int i = ZmDeviceUtils.isTabletNew(getContext()) ? R.layout.zm_preview_video_tablet : R.layout.zm_preview_video;
        return i;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    @Override
    public void initRenderView() {
        // Skips initialisation when the base class has not set renderView. Otherwise the renderer
        // is initialised with the application instance and the JoinPreview type.
        if (this.renderView == null) {
            return;
        }
        this.renderView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.JoinPreview, true);
    }

    @Override
    public void onDestroyView() {
        // Both holders drop their observers here, before the base class tears the view down.
        this.joinConfirmLiveData.removeAllObservers();
        this.confLiveData.removeAllObservers();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, when the dialog exists, so getDialog and its window can be
        // resized.
        adjustTabletWindow();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each observe method binds to the fragment's view lifecycle owner, which exists from this
        // point until onDestroyView.
        observeJoinConfirm();
        observeUiCommands();
        observeVideoRotation();
    }
}
