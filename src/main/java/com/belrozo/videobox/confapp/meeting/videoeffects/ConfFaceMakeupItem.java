/*
 * Value object for one face-makeup entry, adding type, index, category, name, thumbnail and data
 * strings to the display flags inherited from ZmAbsVideoEffectItem; FaceMakeupDataMgr hands these
 * out and can stamp the category.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

import us.zoom.androidlib.utils.ZmStringUtils;

public class ConfFaceMakeupItem extends ZmAbsVideoEffectItem {

    public int mIndex;
    public String mData = "";
    /**
     * No constructor sets this, so it stays 0 until setCategory is called, as getItemByIndex does.
     */
    public int mCategory;
    public int mType;
    public String mName = "";
    public String mThumbnail = "";

    public ConfFaceMakeupItem() {

    }

    /**
     * The three strings pass through ZmStringUtils.safeString here, but setData and setName below
     * store their argument unchanged.
     */
    public ConfFaceMakeupItem(int type, int index, String thumbnail, String name, String data) {
        this.mType = type;
        this.mIndex = index;
        this.mThumbnail = ZmStringUtils.safeString(thumbnail);
        this.mName = ZmStringUtils.safeString(name);
        this.mData = ZmStringUtils.safeString(data);
    }

    public int getCategory() {
        return this.mCategory;
    }

    public String getData() {
        return this.mData;
    }

    public int getIndex() {
        return this.mIndex;
    }

    public String getName() {
        return this.mName;
    }

    public String getThumbnail() {
        return this.mThumbnail;
    }

    public int getType() {
        return this.mType;
    }

    public void setCategory(int category) {
        this.mCategory = category;
    }

    public void setData(String data) {
        this.mData = data;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
