/*
 * Concrete cloud-document annotation view that inflates its own layout and implements the parent's
 * video hooks. checkVideoState suspends the picture-in-picture video when video is running, or was
 * stopped only by moving to the background. It also records in CloudDocumentStatusMgr that video
 * was on and pushes a share-pause signal through the view model's live data. restoreVideoState
 * later clears the suspension. Both hooks look up PipVideoViewModel for the hosting activity and
 * report a null pointer through ZmExceptionDumpUtils when it is missing.
 */
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.PipVideoViewModel;
import com.belrozo.videobox.conference.viewmodel.model.pip.PipBaseViewModel;

import androidx.fragment.app.FragmentActivity;

import app.conf.util.ConfUtil;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.videomeetings.R;

public class ZmNewAnnoCloudView extends ZmCmmAnnoCloudView {
    public static final String TAG = "ZmNewAnnoCloudView";

    public ZmNewAnnoCloudView(Context context) {
        super(context);
    }

    public ZmNewAnnoCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmNewAnnoCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void checkVideoState() {
        ZMLog.i(TAG, "checkVideoState");
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        // The activity found from the view is passed to the provider without a null check.
        PipVideoViewModel pipVideoViewModel =
                (PipVideoViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                        PipVideoViewModel.class.getName());
        VideoSessionMgr videoSessionMgr = ConfUtil.getVideoObj2();
        // Video counts as on either when the session reports it started or when it was stopped
        // only because the app went to the background. Either case leads to video being restored
        // after the share.
        if ((videoSessionMgr != null && videoSessionMgr.isVideoStarted()) || ConfDataHelper.getInstance().isVideoStoppedByMoveToBackground()) {
            if (pipVideoViewModel != null) {
                pipVideoViewModel.setVideoSuspended(true);
                // This flag is what makes the parent's onDetachedFromWindow call restoreVideoState
                // later; it is set only when the view model exists.
                CloudDocumentStatusMgr.getInstance().setVideoOnBeforeShare(true);
                // If this live data type is absent, only the suspension and the flag take effect.
                ZmMutableLiveData<Boolean> liveData = pipVideoViewModel.getLiveData(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED);
                if (liveData != null) {
                    liveData.setValue(true);
                }
            } else {
                // A missing view model is reported as an exception, and neither video nor the flag
                // is changed.
                ZmExceptionDumpUtils.throwNullPointException("checkVideoState");
            }
        }
    }

    public ZmAnnoListener getAnnoListener() {
        return mAnnoListener;
    }

    @Override
    public View getView(Context context) {
        // Inflated with no parent and attachToRoot false, so the returned view is not added to any
        // hierarchy here.
        return LayoutInflater.from(context).inflate(R.layout.zm_anno_cloud_view_new, null, false);
    }

    public ZmAnnoViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void restoreVideoState() {
        ZMLog.i(TAG, "restoreVideoState");
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        // The share-pause live data set in checkVideoState is not reset here; only the suspension
        // is cleared.
        PipBaseViewModel pipVideoViewModel =
                (PipVideoViewModel) ConfViewModelProvider.getInstance().getViewModel(activity,
                        PipVideoViewModel.class.getName());
        if (pipVideoViewModel != null) {
            pipVideoViewModel.setVideoSuspended(false);
        } else {
            ZmExceptionDumpUtils.throwNullPointException("restoreVideoState");
        }
    }

    /**
     * Only changes visibility; annotation setup runs on attach, not here.
     */
    public void show() {
        setVisibility(View.VISIBLE);
    }
}
