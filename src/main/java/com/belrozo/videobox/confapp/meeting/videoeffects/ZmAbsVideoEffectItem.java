/*
 * Base for video-effect entries, holding display state: selection, whether the entry is an add
 * button, a none button or a title row, a drawable resource and an accessibility name. All members
 * are plain fields with getters and setters and no checks.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

public abstract class ZmAbsVideoEffectItem {

    public boolean mSelected;
    public boolean mIsAddBtn;
    public int mDrawableRes;
    public boolean mIsNoneBtn;
    public boolean mIsTitle;
    /**
     * Starts empty, but setAccName stores its argument as given, null included.
     */
    public String mAccName = "";

    public int getDrawableRes() {
        return mDrawableRes;
    }

    public boolean isAddBtn() {
        return mIsAddBtn;
    }

    public boolean isNoneBtn() {
        return mIsNoneBtn;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public boolean isTitle() {
        return mIsTitle;
    }

    public void setAddBtn(boolean isAddBtn) {
        this.mIsAddBtn = isAddBtn;
    }

    public void setDrawableRes(int drawableRes) {
        this.mDrawableRes = drawableRes;
    }

    public void setNoneBtn(boolean isNoneBtn) {
        this.mIsNoneBtn = isNoneBtn;
    }

    public void setSelected(boolean selected) {
        this.mSelected = selected;
    }

    public void setTitle(boolean isTitle) {
        this.mIsTitle = isTitle;
    }

    public String getAccName() {
        return mAccName;
    }

    public void setAccName(String accName) {
        this.mAccName = accName;
    }
}
