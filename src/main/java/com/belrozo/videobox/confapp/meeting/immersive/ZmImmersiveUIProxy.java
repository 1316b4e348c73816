/*
 * Connects the conference activity to the immersive scene: it keeps the activity and its
 * ZmImmersiveViewPager, switches the pager into immersive view or tears it down, and shows tips
 * and a download bar. Immersive state lives in ConfHelperModule, where isImmersiveEnabled says the
 * scene should be shown and isImmersiveActive records that it already is, so applyImmersiveView
 * never applies it twice. Applying the view, showing tips and showing the download bar do nothing
 * until notifyUIAttached has stored the activity and pager. notifyUIDetached clears the active
 * flag and both references, so the next attach applies the view again.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.common.CommonUtils;
import com.belrozo.videobox.confapp.TipMessageType;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyOwnerType;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyType;
import com.belrozo.videobox.conference.model.pip.ZmViewPipProxyMgr;
import com.belrozo.videobox.conference.module.ConfHelperModule;
import com.belrozo.videobox.utils.meeting.MeetingUtils;
import com.belrozo.videobox.view.TipDialogHelper;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IZmImmersiveUIProxy;
import us.zoom.videomeetings.R;

public class ZmImmersiveUIProxy implements IZmImmersiveUIProxy {

    public static final String TAG = "ZmImmersiveUIProxy";

    @Nullable
    public ZMActivity mActivity;
    @Nullable
    public ZmImmersiveViewPager mImmersiveViewPager;
    @Nullable
    public ZmImmersiveDownloadBar mDownloadBar;

    @Override
    public void applyImmersiveView(boolean createdByInit) {
        ZMLog.d(TAG, "applyImmersiveView: start");
        if (!ConfHelperModule.getInstance().isImmersiveEnabled()) {
            return;
        }
        if (ConfHelperModule.getInstance().isImmersiveActive()) {
            return;
        }
        // Without a pager or activity nothing is applied and the active flag stays false, so a
        // later notifyUIAttached can apply the view.
        if (mImmersiveViewPager != null && mActivity != null) {
            // 1. lock view if needed
            if (ConfUtil.isViewOnlyMeeting2() || GRMgr.getInstance().isInGR()) {
                mImmersiveViewPager.lockImmersiveGalleryView(true);
            }
            // 2. init view
            mImmersiveViewPager.applyView(mActivity);
            // 3. hide the scene switch panel
            ZmViewPipProxyMgr.getInstance().updateProxy(ZmViewPipProxyOwnerType.CONF_MAIN_UI, ZmViewPipProxyType.panelSwitchScene, View.GONE);
            // A host gets the started-by-host message; everyone else gets the
            // weak-processing-power message.
            if (createdByInit) {
                checkShowImmersiveTip(CommonUtils.isHost() ? R.string.zm_msg_immersive_scene_started_by_host_258863 : R.string.zm_msg_immersive_scene_weak_processing_power_258863);
            }
            // 4. set the flag
            ConfHelperModule.getInstance().setImmersiveActive(true);
            ZMLog.d(TAG, "applyImmersiveView: end");
        }
    }

    @Override
    public void checkShowDownloadBar() {
        // The bar is created at most once while mDownloadBar is held; destroyDownloadBar clears
        // the field so it can be shown again.
        if (mDownloadBar != null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (!MeetingUtils.isImmersiveSupported()) {
            return;
        }
        Window window = mActivity.getWindow();
        if (window == null) {
            return;
        }
        // The bar is offset by the top bar height for a ConfActivity and by 0 for any other
        // activity, then attached to the window's decor view.
        int height = 0;
        if (mActivity instanceof ConfActivity) {
            ConfActivity confActivity = (ConfActivity) mActivity;
            height = confActivity.getTopBarHeight();
        }
        mDownloadBar = new ZmImmersiveDownloadBar(mActivity, height);
        mDownloadBar.show(window.getDecorView());
    }

    @Override
    public void checkShowImmersiveTip(int tipId) {
        if (mActivity == null) {
            return;
        }
        if (!MeetingUtils.isImmersiveSupported()) {
            return;
        }
        final FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        // Every tip, including the stop message, is shown under the same tag for 3000 ms.
        TipDialogHelper.show(fragmentManager, TipMessageType.TIP_HOST_START_IMMERSEIVE_SCENE.name(), null, mActivity.getString(tipId), 3000L);
    }

    @Override
    public void destroyDownloadBar() {
        if (mDownloadBar == null) {
            return;
        }
        mDownloadBar.dismiss();
        // Clearing the field lets checkShowDownloadBar create a new bar later.
        mDownloadBar = null;
    }

    @Override
    public void destroyImmersiveView(boolean createdByInit) {
        ZMLog.d(TAG, "destroyImmersiveView: start");
        // Even without a pager, the tip is still shown and the active flag is cleared, which lets
        // applyImmersiveView run again.
        if (mImmersiveViewPager != null) {
            mImmersiveViewPager.destroyView();
        }
        if (createdByInit) {
            checkShowImmersiveTip(R.string.zm_msg_immersive_scene_stopped_by_host_258863);
        }
        ConfHelperModule.getInstance().setImmersiveActive(false);
        ZMLog.d(TAG, "destroyImmersiveView: end");
    }

    @Override
    public void lockImmersiveGalleryView(boolean locked) {
        if (mImmersiveViewPager != null) {
            mImmersiveViewPager.lockImmersiveGalleryView(locked);
        }
    }

    public void notifyUIAttached(ZMActivity activity) {
        // The first activity and pager are kept; later calls do not replace them until
        // notifyUIDetached clears the fields.
        if (mActivity == null) {
            mActivity = activity;
        }
        if (mImmersiveViewPager == null) {
            mImmersiveViewPager = (ZmImmersiveViewPager) activity.findViewById(R.id.videoViewPager);
        }
        // This mirrors the early returns of applyImmersiveView, and createdByInit is true here, so
        // the start tip is shown.
        if (ConfHelperModule.getInstance().isImmersiveEnabled()
                && !ConfHelperModule.getInstance().isImmersiveActive()) {
            applyImmersiveView(true);
        }
    }

    public void notifyUIDetached() {
        // The pager's destroyView is not called here; only the flag and references are cleared,
        // and the download bar is dismissed.
        ConfHelperModule.getInstance().setImmersiveActive(false);
        destroyDownloadBar();
        mActivity = null;
        mImmersiveViewPager = null;
    }
}
