/*
 * Holds the per-fragment state of an immersive layout page: the chosen CustomTemplate, the
 * ZmImmersiveVideoView from the fragment layout, and pause and pending-work flags. The fragment
 * forwards its lifecycle calls: onActivityCreated picks the template by argument index and binds
 * its canvas to the view, onResume and onPause start and stop rendering and tell ZmImmersiveMgr
 * which fragment is current, and onDestroyView releases the view. Update and reload requests that
 * arrive while paused are only recorded and are replayed on resume, with a pending reload taking
 * the place of a pending update. initView must have run before onActivityCreated for the view to
 * be bound.
 */
package com.belrozo.videobox.confapp.meeting.immersive;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomCanvas;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomDataModel;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTemplate;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmMultipleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitController;
import com.belrozo.videobox.view.video.VideoRenderer;

import app.conf.util.ConfUtil;

import java.util.ArrayList;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmImmersiveFragmentProxy {

    public static final String ARG_TEMPLATE_INDEX = "template_index";

    /**
     * Stays as the default template when the arguments are missing, the index is out of range or
     * the list entry is null; its id names this proxy in every log line.
     */
    public CustomTemplate mTemplate = new CustomTemplate();
    @Nullable
    public ZmImmersiveVideoView mVideoView;
    public final String mTag;
    /**
     * Set by onPause and cleared by onResume and onDestroyView; while true, reloadAll and
     * updateImmersiveMode only set the pending flags below.
     */
    public boolean mIsFragmentPaused;
    /**
     * At most one pending flag is true: a paused reload clears the update flag, and a paused
     * update is recorded only when no reload is pending.
     */
    public boolean mNeedReloadWhenResume;
    public boolean mNeedUpdateWhenResume;

    public ZmImmersiveFragmentProxy(String tag) {
        mTag = tag;
    }

    /**
     * Used to create fragment args bundle
     */
    public static Bundle createArgs(int templateIndex) {
        return ConfUtil.newBundleWithInt(ARG_TEMPLATE_INDEX, templateIndex);
    }

    public void initView(View view) {
        // The cast view is null when the layout lacks R.id.videoView, and every later view step
        // then does nothing.
        mVideoView = (ZmImmersiveVideoView)view.findViewById(R.id.videoView);
    }

    /**
     * initCustomTemplate has to run first because initVideoView reads the canvas of mTemplate.
     */
    public void onActivityCreated(Fragment fragment) {
        ZMLog.i(mTag, onGetName() + ": " + "onActivityCreated");
        initCustomTemplate(fragment);
        initVideoView();
    }

    public void onAttach(Context context) {
        ZMLog.i(mTag, onGetName() + ": " + "onAttach");
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        ZMLog.i(mTag, onGetName() + ": " + "onCreate");

    }

    public void onCreateView() {
        ZMLog.i(mTag, onGetName() + ": " + "onCreateView");
    }

    public void onDestroy() {
        ZMLog.i(mTag, onGetName() + ": " + "onDestroy");
    }

    public void onDestroyView() {
        ZMLog.i(mTag, onGetName() + ": " + "onDestroyView");
        // Resetting the flags means a recreated view starts unpaused with no replayed update or
        // reload.
        releaseVideoView();
        mIsFragmentPaused = false;
        mNeedUpdateWhenResume = false;
        mNeedReloadWhenResume = false;
    }

    public void onDetach() {
        ZMLog.i(mTag, onGetName() + ": " + "onDetach");
    }

    public String onGetName() {
        return mTemplate.getId();
    }

    public void onPause() {
        ZMLog.i(mTag, onGetName() + ": " + "onPause");
        // The manager's current fragment is cleared before the pause flag is set;
        // stopVideoView(false) stops rendering without releasing, so onResume can simply start it
        // again.
        ZmImmersiveMgr.getInstance().setCurrentResumedFragment(null);
        mIsFragmentPaused = true;
        stopVideoView(false);
    }

    /**
     * Tells the render unit of each model on the view's canvas to start or stop its extensions
     * from the picture-in-picture flag; null models and units are skipped, and nothing happens
     * without a view or canvas.
     */
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode) {
        if (mVideoView != null) {
            CustomDataModel canvas = mVideoView.getCustomCanvas();
            if (canvas != null) {
                CustomDataModel.Iterator iterator = canvas.iterator();
                while (iterator.hasNext()) {
                    CustomDataModel dataModel = iterator.next();
                    if (dataModel == null) {
                        continue;
                    }
                    ZmBaseRenderUnit renderUnit = dataModel.getRenderUnit();
                    if (renderUnit == null) {
                        continue;
                    }
                    renderUnit.startOrStopExtensions(isInPictureInPictureMode);
                }
            }
        }
    }

    public void onResume(Fragment fragment) {
        ZMLog.i(mTag, onGetName() + ": " + "onResume");
        ZmImmersiveMgr.getInstance().setCurrentResumedFragment(fragment);
        mIsFragmentPaused = false;
        // Example: a reload arrives while paused, so here reloadAll does the full stop, release,
        // init and start itself; otherwise rendering restarts first and a pending update then
        // swaps in the current canvas.
        if (mNeedReloadWhenResume) {
            reloadAll(fragment);
        } else {
            startVideoView();
            if (mNeedUpdateWhenResume) {
                updateImmersiveMode(fragment);
            }
        }
    }

    public void onStart() {
        ZMLog.i(mTag, onGetName() + ": " + "onStart");
    }

    public void onStop() {
        ZMLog.i(mTag, onGetName() + ": " + "onStop");
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ZMLog.i(mTag, onGetName() + ": " + "onViewCreated");
    }

    /**
     * When running, the steps go in order: stop for release, release and check for leaked render
     * units, re-read the template from the manager so a changed layout list is picked up, rebind
     * the canvas, then start.
     */
    public void reloadAll(Fragment fragment) {
        if (mIsFragmentPaused) {
            mNeedReloadWhenResume = true;
            mNeedUpdateWhenResume = false;
        } else {
            stopVideoView(true);
            releaseVideoView();
            initCustomTemplate(fragment);
            initVideoView();
            startVideoView();
            mNeedReloadWhenResume = false;
        }
    }

    public void updateImmersiveMode(Fragment fragment) {
        // While paused, only the request is recorded. A pending reload already covers it.
        if (mIsFragmentPaused) {
            mNeedUpdateWhenResume = !mNeedReloadWhenResume;
            return;
        }
        // Unlike reloadAll, only the canvas on the existing view is swapped; mTemplate is not
        // replaced, so log lines keep the old template id.
        if (mVideoView == null) {
            return;
        }
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            return;
        }
        int index = bundle.getInt(ARG_TEMPLATE_INDEX);
        ArrayList<CustomTemplate> templates = ZmImmersiveMgr.getInstance().getDataMgr().getCustomLayout()
                .getTemplates();
        // If the index is out of range or the entry is null, the canvas stays as it is, but the
        // pending update flag below is still cleared.
        if (index >= 0 && index < templates.size()) {
            CustomTemplate template = templates.get(index);
            if (template != null) {
                mVideoView.updateCanvas(template.getCanvas());
            }
        }
        mNeedUpdateWhenResume = false;
    }

    /**
     * Counts the render units still active in the released view's group and shows a long toast
     * with that count; a count of zero shows nothing.
     */
    private void checkRenderUnitReleaseStatus(int groupIndex) {
        int count = ZmRenderUnitController.getInstance().getActiveRenderUnitCountForGroupIndex(groupIndex);
        if (count > 0) {
            String msg = "Caution! There are " + count + " ZmRenderUnits in group " + groupIndex + " that not released! Please check logs";
            ZMToast.show(VideoBoxApplication.getNonNullInstance(), msg, Toast.LENGTH_LONG);
        }
    }

    private void initCustomTemplate(Fragment fragment) {
        Bundle bundle = fragment.getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is missing; with three templates, index 2
            // selects the third, while index 3 keeps the current mTemplate.
            int index = bundle.getInt(ARG_TEMPLATE_INDEX);
            ArrayList<CustomTemplate> templates = ZmImmersiveMgr.getInstance().getDataMgr().getCustomLayout()
                    .getTemplates();
            if (index >= 0 && index < templates.size()) {
                CustomTemplate template = templates.get(index);
                mTemplate = template != null ? template : mTemplate;
            }
        }
    }

    private void initVideoView() {
        if (mVideoView != null) {
            CustomCanvas canvas = mTemplate.getCanvas();
            mVideoView.setCustomCanvas(canvas);
            mVideoView.init(VideoBoxApplication.getNonNullInstance(), VideoRenderer.Type.Immerse, true);
        }
    }

    private void releaseVideoView() {
        if (mVideoView != null) {
            // The group index is read before release, so the check inspects the group that this
            // view used.
            int groupIndex = mVideoView.getGroupIndex();
            mVideoView.release();
            checkRenderUnitReleaseStatus(groupIndex);
        }
    }

    private void startVideoView() {
        if (mVideoView != null) {
            mVideoView.startRunning();
        }
    }

    /**
     * Only reloadAll passes true, just before releasing the view; onPause passes false.
     */
    private void stopVideoView(boolean forRelease) {
        if (mVideoView != null) {
            mVideoView.stopRunning(forRelease);
        }
    }
}
