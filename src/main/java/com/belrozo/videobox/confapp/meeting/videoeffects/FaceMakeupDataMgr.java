/*
 * Thin Java facade over native face-makeup data: each public method forwards to a matching native
 * call keyed by a category and a data or item index. The two item getters turn the returned Object
 * into a ConfFaceMakeupItem or null. Callers share the single instance created at class load and
 * returned by getInstance.
 */
package com.belrozo.videobox.confapp.meeting.videoeffects;

public class FaceMakeupDataMgr {
    /**
     * Public and not final, so getInstance returns whatever this field holds at call time.
     */
    public static FaceMakeupDataMgr sInstance = new FaceMakeupDataMgr();
    public static FaceMakeupDataMgr getInstance() {
        return sInstance;
    }

    private native Object getItemImpl(int category, int dataIndex);

    private native int getItemsCountOfImpl(int category);

    private native Object getItemByIndexImpl(int category, int itemIndex);

    private native boolean isDownloadingDataImpl(int category, int dataIndex);

    private native boolean refreshDataImpl();

    private native boolean isCustomFilterImpl(int category);

    private native boolean isItemDataReadyImpl(int category, int dataIndex);

    private native boolean DownloadDataImpl(int category, int dataIndex);

    /**
     * 触发素材数据的下载
     * @param dataIndex
     * @return true表示下载流程顺利开始
     */
    public boolean DownloadData(int category, int dataIndex) {
        return DownloadDataImpl(category, dataIndex);
    }

    public ConfFaceMakeupItem getItem(int category, int dataIndex) {
        Object itemImpl = getItemImpl(category, dataIndex);
        // Any other type, including a null result, yields null rather than a ClassCastException.
        return (itemImpl instanceof ConfFaceMakeupItem) ? (ConfFaceMakeupItem) itemImpl : null;
    }

    /**
     * @param itemIndex index in the items
     */
    public ConfFaceMakeupItem getItemByIndex(int category, int itemIndex) {
        Object itemByIndex = getItemByIndexImpl(category, itemIndex);
        if (itemByIndex instanceof ConfFaceMakeupItem) {
            ConfFaceMakeupItem item = (ConfFaceMakeupItem) itemByIndex;
            // Stamps the requested category on the item so getCategory matches the query; getItem
            // does not do this, so its items keep whatever category they arrived with.
            item.setCategory(category);
            return item;
        }
        return null;
    }

    public int getItemsCountOf(int category) {
        return getItemsCountOfImpl(category);
    }

    public boolean isCustomFilter(int category) {
        return isCustomFilterImpl(category);
    }

    public boolean isDownloadingData(int category, int dataIndex) {
        return isDownloadingDataImpl(category, dataIndex);
    }

    public boolean isItemDataReady(int category, int dataIndex) {
        return isItemDataReadyImpl(category, dataIndex);
    }

    public boolean refreshData() {
        return refreshDataImpl();
    }
}
