/*
 * Sets up annotation over a cloud document when the view attaches to its window and tears it down
 * when the view detaches. On attach it builds an AnnoViewMgr from the input and content child
 * views and passes it, with the view model and listener, to ToolbarAccessUtil.initAnno, sized to
 * the whole display. If that succeeds, the subclass hook may suspend video before init is
 * finished; if it fails, annotation is stopped and the failure reported. On detach, video is
 * restored only when CloudDocumentStatusMgr recorded it as on before sharing, and then the manager
 * and the activity are unbound.
 */
package com.belrozo.annotate.newannoview;

import android.content.Context;
import android.util.AttributeSet;

import com.belrozo.annotate.AnnoContentView;
import com.belrozo.annotate.AnnoInputView;
import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import androidx.fragment.app.FragmentActivity;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.proguard.ToolbarAccessUtil;
import us.zoom.videomeetings.R;

public abstract class ZmCmmAnnoCloudView extends ZmBaseAnnoCloudView {
    public static final String TAG = "ZmCmmAnnoCloudView";

    public ZmCmmAnnoCloudView(Context context) {
        super(context);
    }

    public ZmCmmAnnoCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmCmmAnnoCloudView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Called only after initAnno succeeds, and only when ToolbarAccessUtil.shouldCheckVideo()
     * returns true.
     */
    public abstract void checkVideoState();

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        ZMLog.d(TAG,"showCloudDocumentUI");
        // A new manager is built on every attach and replaces any earlier one; findViewById
        // searches only this view's subtree, so both child views must already be inside it.
        mAnnoViewMgr = new AnnoViewMgr(
                (AnnoInputView)findViewById(R.id.annoInputView),
                (AnnoContentView)findViewById(R.id.annoContentView)
        );
        // The annotation area starts at 0,0 and spans the application's full display width and
        // height, not this view's own size.
        if (
                ToolbarAccessUtil.initAnno(
                        mAnnoViewMgr,
                        mViewModel,
                        mAnnoListener,
                        0,0,
                        ZmUIUtils.getDisplayWidth(VideoBoxApplication.getNonNullInstance()),
                        ZmUIUtils.getDisplayHeight(VideoBoxApplication.getNonNullInstance()))
        ) {
            if (ToolbarAccessUtil.shouldCheckVideo()) {
                checkVideoState();
            }
            ToolbarAccessUtil.finishAnnoInit();
        }else {
            // On failure the local manager is stopped before the toolbar-side annotation is
            // stopped and the failure is reported.
            mAnnoViewMgr.onAnnoStop();
            ToolbarAccessUtil.stopAnno();
            ToolbarAccessUtil.reportAnnoInitFailure();
        }
    }

    /**
     * Counterpart of checkVideoState; runs on detach only when video was recorded as on before
     * sharing.
     */
    public abstract void restoreVideoState();

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The flag is cleared before restoring, so a later detach does not restore video a second
        // time.
        if (CloudDocumentStatusMgr.getInstance().isVideoOnBeforeShare()) {
            CloudDocumentStatusMgr.getInstance().setVideoOnBeforeShare(false);
            restoreVideoState();
        }
        ToolbarAccessUtil.unBindAnnoViewMgr();
        // If no activity is found from this view, only the manager is unbound.
        FragmentActivity activity = ZmUIUtils.getActivityFromView(this);
        if (activity != null) {
            ToolbarAccessUtil.unbindAnnoActivity(activity);
        }
    }

    @Override
    public void updateDisplayWindowSize(int width, int height) {
        // The display window origin is always 0,0; when the default conference instance has no
        // cloud document manager, the new size is dropped.
        CmmCloudDocumentMgr cmmCloudDocumentMgr =
                ConfInstMgr.getInstance().getDefaultConfInst().getCloudDocumentMgr();
        if (cmmCloudDocumentMgr != null) {
            cmmCloudDocumentMgr.setDisplayWnd(0, 0, width, height);
        }
    }

}
