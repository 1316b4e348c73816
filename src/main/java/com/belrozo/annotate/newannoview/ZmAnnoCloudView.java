/*
 * Supplies the layout for this annotation view and pauses or resumes local video around sharing.
 * checkVideoState mutes video through the component manager when it is running or was stopped by
 * moving to background, records in CloudDocumentStatusMgr that video was on before the share, and
 * may show a toast. restoreVideoState unmutes video again.
 */
package com.belrozo.annotate.newannoview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.confapp.VideoSessionMgr;
import com.belrozo.videobox.confapp.component.ZMConfComponentMgr;
import com.belrozo.videobox.confapp.meeting.confhelper.ConfDataHelper;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.androidlib.widget.ZMToast;
import us.zoom.videomeetings.R;

public class ZmAnnoCloudView extends ZmCmmAnnoCloudView {
    public static final String TAG = "ZmAnnoCloudView";

    public ZmAnnoCloudView(Context context) {
        super(context);
    }

    public ZmAnnoCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmAnnoCloudView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getView(Context context) {
        // Inflated with a null root and attachToRoot false, so nothing is attached here and the
        // caller must add the returned view itself.
        return LayoutInflater.from(context).inflate(R.layout.zm_anno_cloud_view_old, null, false);
    }

    @Override
    public void checkVideoState() {
        ZMLog.i(TAG, "checkVideoState");
        VideoSessionMgr obj = ConfInstMgr.getInstance().getCurrentConfInst()
                .getVideoObj();
        // Video stopped only because the app went to background still counts as on, so it is muted
        // and remembered the same way as running video.
        if ((obj != null && obj.isVideoStarted())
                || (ConfDataHelper.getInstance().isVideoStoppedByMoveToBackground())) {
            ZMConfComponentMgr.getInstance().sinkInMuteVideo(true);
            CloudDocumentStatusMgr.getInstance().setVideoOnBeforeShare(true);
            Activity activity = ZmUIUtils.getActivityFromView(this);
            // The toast is offset downward by the toolbar height, which only ConfActivity
            // provides; any other host activity gets no toast.
            if (activity instanceof ConfActivity) {
                String message = activity.getString(R.string.zm_msg_share_video_stopped_promt);
                ZMToast.show(activity.getApplicationContext(), message, Toast.LENGTH_LONG,
                        null, 0, ((ConfActivity) activity).getToolbarHeight());
            }
        }
    }

    @Override
    public void restoreVideoState() {
        ZMLog.i(TAG, "restoreVideoState");
        // Unmutes without reading the video-on flag that checkVideoState stored.
        ZMConfComponentMgr.getInstance().sinkInMuteVideo(false);
    }
}
