package com.belrozo.videobox.conference.unit;

import android.graphics.Bitmap;

import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

/**
 * A unit of the older video scenes: its type, the user it shows (by conference instance) and its
 * size, with pictures put over it through its session manager (T, the video or share session).
 */
public abstract class ConferenceUnit<T> {
    public final int mUnitType;
    public boolean mIsDestroyed;
    public int mConfInstType;
    public long mUserId;
    public int mWidth;
    public int mHeight;

    public ConferenceUnit(int unitType) {
        mUnitType = unitType;
    }

    public void setUser(int confInstType, long userId) {
        mConfInstType = confInstType;
        mUserId = userId;
    }

    public void removeUser() {
        mUserId = 0;
    }

    /** Whether the unit shows a user the meeting has. */
    public boolean isValidUser() {
        return mUserId != 0 && ConfInstMgr.getInstance().getConfInst(mConfInstType).getUserById(mUserId) != null;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public abstract T getSessionMgr();

    public abstract boolean removePic(T sessionMgr, long renderInfo, int slot);

    public abstract long addPic(T sessionMgr, long renderInfo, int slot, Bitmap bitmap, int alpha, int z, int left,
            int top, int right, int bottom);

    public abstract long movePic2(T sessionMgr, long renderInfo, int slot, int left, int top, int right, int bottom);
}
