/*
 * Holds process-wide state for sharing a cloud document in a meeting: share id, status, time and
 * sender, the current and previous active sources, the mode, and the annotation window parameters.
 * Other code writes and reads these through plain setters and getters. The eager singleton
 * registers itself with ConfAudioManager when it is built, and releaseConfResource clears only
 * part of the state: sources, sender, annotation parameters and share time. Share id, status, mode
 * and the sharing, annotating, stopped-by-other-share and video-before-share flags keep their
 * values across that release.
 */
package com.belrozo.videobox.conference.module;

import com.belrozo.annotate.AnnoViewMgr;
import com.belrozo.annotate.ZmAnnoListener;
import com.belrozo.annotate.viewmodel.ZmAnnoViewModel;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.IConfResource;

public class CloudDocumentStatusMgr implements IConfResource {
    /**
     * Same value as the initial mShareId, marking that no share id is set.
     */
    public static final int INVALID_ID = -1;
    /**
     * Built during class initialisation, so the constructor's registration with ConfAudioManager
     * runs the first time this class is touched.
     */
    public static final CloudDocumentStatusMgr INSTANCE = new CloudDocumentStatusMgr();
    public final String TAG = "ZmCloudDocumentStatusMgr";
    /**
     * Null until setCurActiveSource is called and again after releaseConfResource.
     */
    public ActiveSourceInfo curActiveSource;
    public AnnoParams mAnnoParams;
    public boolean mAnnoting = false;
    public ActiveSourceInfo mPreActiveSource;
    public long mShareId = -1;
    public long mShareSenderId;
    public int mShareStatus = 0;
    public long mShareTime = 0;
    public boolean mStopedByOtherShare = false;
    public boolean mVideoOnBeforeShare = false;
    /**
     * Starts at 2, and releaseConfResource does not reset it.
     */
    public int mode = 2;
    public boolean sharing = false;

    /**
     * Immutable pair of a document id and its share sender, used for both the current and the
     * previous active source.
     */
    public static class ActiveSourceInfo {
        public final String mDocId;
        public final long mShareSender;

        public ActiveSourceInfo(String str, long j) {
            this.mDocId = str;
            this.mShareSender = j;
        }

        public String getDocId() {
            return this.mDocId;
        }

        public long getShareSender() {
            return this.mShareSender;
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ActiveSourceInfo{mDocId='");
            builder.append(this.mDocId);
            builder.append('\'');
            builder.append(", mShareSender=");
            builder.append(this.mShareSender);
            builder.append('}');
            return builder.toString();
        }
    }

    /**
     * Immutable set of the annotation view manager, view model, listener and window bounds, passed
     * around as one unit.
     */
    public static class AnnoParams {
        public final AnnoViewMgr mViewMgr;
        public final int mWndLeft;
        public final ZmAnnoListener mWndListener;
        public final int mWndRight;
        public final int mWndTop;
        public final ZmAnnoViewModel mWndViewModel;
        /**
         * Window edges are stored in left, top, right, bottom order, matching the constructor's
         * last four arguments.
         */
        public final int mWndbottom;

        public AnnoParams(AnnoViewMgr annoViewMgr, ZmAnnoViewModel zmAnnoViewModel, ZmAnnoListener zmAnnoListener, int i, int i2, int i3, int i4) {
            this.mViewMgr = annoViewMgr;
            this.mWndViewModel = zmAnnoViewModel;
            this.mWndListener = zmAnnoListener;
            this.mWndLeft = i;
            this.mWndTop = i2;
            this.mWndRight = i3;
            this.mWndbottom = i4;
        }

        public AnnoViewMgr getAnnoViewMgr() {
            return this.mViewMgr;
        }

        public int getBottom() {
            return this.mWndbottom;
        }

        public int getLeft() {
            return this.mWndLeft;
        }

        public ZmAnnoListener getAnnoListener() {
            return this.mWndListener;
        }

        public int getRight() {
            return this.mWndRight;
        }

        public int getTop() {
            return this.mWndTop;
        }

        public ZmAnnoViewModel getAnnoViewModel() {
            return this.mWndViewModel;
        }
    }

    /**
     * Registering here lets ConfAudioManager reach this object through the IConfResource
     * interface.
     */
    public CloudDocumentStatusMgr() {
        ConfAudioManager.getInstance().addConfResource(this);
    }

    public static CloudDocumentStatusMgr getInstance() {
        return INSTANCE;
    }

    public int getShareStatus() {
        return this.mShareStatus;
    }

    public long getShareId() {
        return this.mShareId;
    }

    public long getShareTime() {
        return this.mShareTime;
    }

    public void setShareStatus(int i) {
        this.mShareStatus = i;
    }

    public void setShareId(long j) {
        this.mShareId = j;
    }

    public void setShareTime(long j) {
        this.mShareTime = j;
    }

    /**
     * Logs the new source before storing it, so a null source shows up in the log as "null".
     */
    public void setCurActiveSource(ActiveSourceInfo activeSourceInfo) {
        StringBuilder builder = new StringBuilder("setCurShareDocId, curActiveSource=");
        builder.append(activeSourceInfo);
        ZMLog.i("ZmCloudDocumentStatusMgr", builder.toString(), new Object[0]);
        this.curActiveSource = activeSourceInfo;
    }

    public void setPreActiveSource(ActiveSourceInfo activeSourceInfo) {
        this.mPreActiveSource = activeSourceInfo;
    }

    public void setAnnotating(boolean z) {
        this.mAnnoting = z;
    }

    public void setSharing(boolean z) {
        this.sharing = z;
    }

    public void setShareSenderId(long j) {
        this.mShareSenderId = j;
    }

    public void setStoppedByOtherShare(boolean z) {
        StringBuilder builder = new StringBuilder("setStopedByOtherShare, stopedByOtherShare =");
        builder.append(z);
        ZMLog.i("ZmCloudDocumentStatusMgr", builder.toString(), new Object[0]);
        this.mStopedByOtherShare = z;
    }

    public void setVideoOnBeforeShare(boolean z) {
        StringBuilder builder = new StringBuilder("setIsVideoOnBeforeShare, bOn =");
        builder.append(z);
        ZMLog.i("ZmCloudDocumentStatusMgr", builder.toString(), new Object[0]);
        this.mVideoOnBeforeShare = z;
    }

    public void setMode(int i) {
        this.mode = i;
    }

    public ActiveSourceInfo getCurActiveSource() {
        return this.curActiveSource;
    }

    public ActiveSourceInfo getPreActiveSource() {
        return this.mPreActiveSource;
    }

    public long getShareSenderId() {
        return this.mShareSenderId;
    }

    public int getMode() {
        return this.mode;
    }

    public AnnoParams getAnnoParams() {
        return this.mAnnoParams;
    }

    public boolean isSharing() {
        return this.sharing;
    }

    /**
     * Logs the flag on each read as well as on each write.
     */
    public boolean isStoppedByOtherShare() {
        StringBuilder builder = new StringBuilder("isStopedByOtherShare, mStopedByOtherShare=");
        builder.append(this.mStopedByOtherShare);
        ZMLog.i("ZmCloudDocumentStatusMgr", builder.toString(), new Object[0]);
        return this.mStopedByOtherShare;
    }

    public boolean isAnnotating() {
        return this.mAnnoting;
    }

    public boolean isVideoOnBeforeShare() {
        StringBuilder builder = new StringBuilder("isVideoOnBeforeShare, mVideoOnBeforeShare=");
        builder.append(this.mVideoOnBeforeShare);
        ZMLog.i("ZmCloudDocumentStatusMgr", builder.toString(), new Object[0]);
        return this.mVideoOnBeforeShare;
    }

    /**
     * Convenience overload that packs the parts into a new AnnoParams; the four ints are left,
     * top, right and bottom, in that order.
     */
    public void setAnnoParams(AnnoViewMgr annoViewMgr, ZmAnnoViewModel zmAnnoViewModel, ZmAnnoListener zmAnnoListener, int i, int i2, int i3, int i4) {
        setAnnoParams(new AnnoParams(annoViewMgr, zmAnnoViewModel, zmAnnoListener, i, i2, i3, i4));
    }

    public void setAnnoParams(AnnoParams annoParams) {
        this.mAnnoParams = annoParams;
    }

    /**
     * Clears per-meeting references and resets sender and time to 0, but leaves mShareId,
     * mShareStatus, mode and the boolean flags unchanged.
     */
    @Override
    public void releaseConfResource() {
        this.curActiveSource = null;
        this.mPreActiveSource = null;
        this.mShareSenderId = 0;
        this.mAnnoParams = null;
        this.mShareTime = 0;
    }
}
