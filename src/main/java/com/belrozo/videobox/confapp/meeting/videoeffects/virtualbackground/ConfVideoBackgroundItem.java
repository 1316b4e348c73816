/*
 * Holds one virtual background entry: its display name, image and thumbnail paths, numeric type,
 * status and index, and flags telling how it was added and how it is to be treated. Identity rests
 * on the path alone, through equals and hashCode, so two entries with the same path count as one
 * in lists and hash-based collections, whatever their other fields hold. Strings passed in go
 * through ZmStringUtils.safeString, in line with the @NonNull declarations on the string fields.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.videoeffects.ZmAbsVideoEffectItem;

import java.util.Objects;

import us.zoom.androidlib.utils.ZmStringUtils;

public class ConfVideoBackgroundItem extends ZmAbsVideoEffectItem {
    @NonNull
    public String mName = "";

    @NonNull
    public String mPath = "";

    @NonNull
    public String mThumbPath = "";

    /**
     * Type, status and index are stored as given and never checked here; their meaning comes from
     * whoever creates the item.
     */
    public int mType;

    public int mStatus;

    public int mIndex;

    public boolean mIsSelfAddedVB;
    public boolean mIsAdminAddedVB;
    public boolean mIsSystemDefaultVB;
    public boolean mIsForceSelectedVB;
    public boolean mIsOnZoomSummitVB;

    /**
     * The full constructor never sets this flag, so it starts false and only setBlurBtn changes
     * it.
     */
    public boolean mIsBlurBtn;
    public boolean mIsBrandingVB;
    
    /**
     * Leaves every field at its initial value.
     */
    public ConfVideoBackgroundItem() {
        super();
    }

    public ConfVideoBackgroundItem(@Nullable String name, @Nullable String path, @Nullable String thumbPath, int type,
            int state, int index, boolean isSelfAddedVB, boolean isAdminAddedVB, boolean isSystemDefaultVB,
            boolean isForceSelectedVB, boolean isOnZoomSummitVB, boolean isBranding) {
        super();
        mName = ZmStringUtils.safeString(name);
        mPath = ZmStringUtils.safeString(path);
        mThumbPath = ZmStringUtils.safeString(thumbPath);
        mType = type;
        // The constructor's state argument is what becomes mStatus.
        mStatus = state;
        mIndex = index;
        mIsSelfAddedVB = isSelfAddedVB;
        mIsAdminAddedVB = isAdminAddedVB;
        mIsSystemDefaultVB = isSystemDefaultVB;
        mIsForceSelectedVB = isForceSelectedVB;
        mIsOnZoomSummitVB = isOnZoomSummitVB;
        mIsBrandingVB = isBranding;
    }

    @NonNull
    public String getPath() {
        return mPath;
    }

    @NonNull
    public String getThumbPath() {
        return mThumbPath;
    }

    public int getType() {
        return mType;
    }

    public int getStatus() {
        return mStatus;
    }

    public int getIndex() {
        return mIndex;
    }

    @NonNull
    public String getName() {
        return mName;
    }

    public boolean isSelfAddedVB() {
        return mIsSelfAddedVB;
    }

    public boolean isAdminAddedVB() {
        return mIsAdminAddedVB;
    }

    public boolean isSystemDefaultVB() {
        return mIsSystemDefaultVB;
    }

    public boolean isForceSelectedVB() {
        return mIsForceSelectedVB;
    }

    public boolean isOnZoomSummitVB() {
        return mIsOnZoomSummitVB;
    }

    // items are equal when their paths match
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfVideoBackgroundItem)) {
            return false;
        }
        ConfVideoBackgroundItem other = (ConfVideoBackgroundItem) obj;
        return ZmStringUtils.isSameStringForNotAllowNull(other.getPath(), getPath());
    }

    @Override
    public int hashCode() {
        // Hashes the same path that equals compares, so items that are equal land in the same
        // bucket of a HashSet or HashMap.
        return Objects.hash(ZmStringUtils.safeString(getPath()));
    }

    /**
     * Only the name has a setter, so the path, and with it the item's identity, changes only if
     * the public field is written directly.
     */
    public void setName(@Nullable String name) {
        mName = ZmStringUtils.safeString(name);
    }

    public boolean isBlurBtn() {
        return mIsBlurBtn;
    }

    public void setBlurBtn(boolean isBlurBtn) {
        mIsBlurBtn = isBlurBtn;
    }
    
    public boolean isBrandingVB() {
        return mIsBrandingVB;
    }
}
