/*
 * Draws a watermark picture over a conference render unit through the unit's renderer calls.
 * showWaterMarkNew builds a bitmap sized to the unit, hands it to addPic and keeps the returned
 * handle and size in mPiWaterMarkNew; a non-null field means a picture is currently added. Later
 * calls either move that picture or remove it. Every drawing call first needs mVideoScene set, the
 * unit not destroyed and a non-null session manager.
 */
package com.belrozo.videobox.confapp;

import android.graphics.Bitmap;

import com.belrozo.videobox.conference.unit.ConferenceUnit;
import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.videomeetings.R;

public abstract class ZmWaterMarkRenderUnit<T> extends ConferenceUnit<T> {
    public String TAG = ZmWaterMarkRenderUnit.class.getSimpleName();
    public IRendererUnit.PicInfo mPiWaterMarkNew;
    public com.belrozo.videobox.view.video.BaseVideoScene mVideoScene;
    /**
     * Set by setCanShowWaterMarkNew; read when refreshing and by updateUnitInfoWaterMark.
     */
    public boolean mCanShowWaterMarkNew = false;
    public long mRenderInfo;

    public ZmWaterMarkRenderUnit(int unitType) {
        super(unitType);
    }

    public boolean hasWaterMarkNew() {
        return mPiWaterMarkNew != null;
    }

    @Override
    public void removeUser() {
        showWaterMarkNew(false);
    }

    public void setCanShowWaterMarkNew(boolean enable) {
        setCanShowWaterMarkNew(enable, false);
    }

    /**
     * With needRefresh false only the flag changes; true applies it at once through
     * showWaterMarkNew.
     */
    public void setCanShowWaterMarkNew(boolean enable, boolean needRefresh) {
        mCanShowWaterMarkNew = enable;
        if (needRefresh) {
            showWaterMarkNew(mCanShowWaterMarkNew, needRefresh);
        }
    }

    @Override
    public void setUser(int index, long rd) {
        super.setUser(index, rd);
    }

    public void showWaterMarkNew(boolean enable) {
        showWaterMarkNew(enable, false);
    }

    /**
     * Hides when enable is false, adds a new picture when none is held, and otherwise moves the
     * held one to the origin at its stored size.
     */
    public void showWaterMarkNew(boolean enable, boolean force) {
        if (mVideoScene == null) {
            return;
        }
        if (this.mIsDestroyed) {
            return;
        }
        // Showing requires a valid user; hiding does not, so removeUser can still clear it.
        if (enable && !isValidUser()) {
            return;
        }
        if (!enable && mPiWaterMarkNew == null) {
            return;
        }
        T param = getSessionMgr();
        if (param == null) {
            ZMLog.e(TAG, "showWaterMarkNew: sessionMgr is null");
            return;
        }
        if (!enable) {
            // The field is cleared only when removal succeeds, so a failed removal leaves it set
            // and a later hide tries again.
            if (removePic(param, this.mRenderInfo, 17)) {
                mPiWaterMarkNew = null;
            }
            ZMLog.i(TAG, "showWaterMarkNew, remove");
        } else if (this.mPiWaterMarkNew == null) {
            Bitmap bitmap = MeetingUtils.createWaterMarkBitmap(getWidth(), getHeight(), R.color.zm_share_text, 1.0f);
            if (bitmap == null) {
                return;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Clears any picture under the same id first, so the renderer holds at most one
            // picture from this path.
            removePic(param, this.mRenderInfo, 17);
            long addPic = addPic(param, this.mRenderInfo, 17, bitmap, 255, 0, 0, 0, width, height);
            // A zero handle is taken as failure: the field stays null, so the next show rebuilds.
            if (addPic != 0) {
                this.mPiWaterMarkNew = new IRendererUnit.PicInfo(addPic, bitmap.getWidth(), bitmap.getHeight());
            }
            // Only the width and height survive in PicInfo, for the move branch below.
            bitmap.recycle();
            ZMLog.i(TAG, "showWaterMarkNew, addPic dataHandle=%d", Long.valueOf(addPic));
        } else {
            int bmpWidth = this.mPiWaterMarkNew.bmpWidth;
            int bmpHeight = this.mPiWaterMarkNew.bmpHeight;
            long movePic = movePic2(param, this.mRenderInfo, 17, 0, 0, bmpWidth, bmpHeight);
            ZMLog.i(TAG, "showWaterMarkNew, movePic2 dataHandle=%d", Long.valueOf(movePic));
        }
    }

    public void updateUnitInfoWaterMark(boolean isWaterMarkNameOnly) {
        if (!isWaterMarkNameOnly) {
            return;
        }
        if (this.mCanShowWaterMarkNew && hasWaterMarkNew()) {
            // Clearing first makes showWaterMarkNew(false) return at the null check, so
            // showWaterMarkNew(true) goes straight to the remove-then-add branch and rebuilds the
            // bitmap.
            this.mPiWaterMarkNew = null;
            showWaterMarkNew(false);
            showWaterMarkNew(true);
        }
    }
}
