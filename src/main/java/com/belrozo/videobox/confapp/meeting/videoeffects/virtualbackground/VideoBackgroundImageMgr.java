/*
 * Wraps a native list of virtual background images, reached through the handle given at
 * construction. Each public method forwards that handle and its own arguments to a matching native
 * method and returns the result. The two methods that get objects back return null when the native
 * side yields anything other than a ConfVideoBackgroundItem. The handle itself is never checked
 * here and is passed through as is.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground;

import androidx.annotation.Nullable;

public class VideoBackgroundImageMgr {
    public long mNativeHandle = 0;

    public VideoBackgroundImageMgr(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * get item data count
     */
    public int getItemCount() {
        return getItemCountImpl(mNativeHandle);
    }

    /**
     * refresh item data
     */
    public boolean refreshData() {
        return refreshDataImpl(mNativeHandle);
    }

    /**
     * get item object by index
     */
    @Nullable
    public ConfVideoBackgroundItem getItemByIndex(int index) {
        Object item = getItemByIndexImpl(mNativeHandle, index);
        // A null native result and one of another type both come back as null.
        return item instanceof  ConfVideoBackgroundItem ? (ConfVideoBackgroundItem)item : null;
    }

    /**
     * get count of items that need downloading
     */
    public int getNeedDownloadVBItemCount() {
        return getNeedDownloadVBItemCountImpl(mNativeHandle);
    }

    /**
     * get download status of an item by index
     */
    public int getNeedDownloadVBItemStatus(int index) {
        return getNeedDownloadVBItemStatusImpl(mNativeHandle, index);
    }

    /**
     * add a custom image by its path
     */
    @Nullable
    public ConfVideoBackgroundItem addCustomImage(String path) {
        // The native call also gets a fixed display name and true for its submit flag, so callers
        // supply only the path.
        Object obj = addCustomImageImpl(mNativeHandle, path, "", true);
        if (obj instanceof ConfVideoBackgroundItem) {
            return (ConfVideoBackgroundItem)obj;
        }
        return null;
    }

    /**
     * remove an item by its path
     */
    public boolean removeItem(String path) {
        return removeItemImpl(mNativeHandle, path);
    }

    private native int getItemCountImpl(long nativeHandle);
    private native Object getItemByIndexImpl(long nativeHandle, int index);
    private native boolean refreshDataImpl(long nativeHandle);
    private native int getNeedDownloadVBItemCountImpl(long nativeHandle);
    private native int getNeedDownloadVBItemStatusImpl(long nativeHandle, int index);
    private native Object addCustomImageImpl(long nativeHandle, String path, String displayName, boolean isSubmit);
    private native boolean removeItemImpl(long nativeHandle, String path);
}
