package us.zoom.proguard;

/**
 * A request to check the meeting's archiving again: whether the archive indicator is refreshed even
 * when nothing changed, and whether its tip (and the archive reminder) should show with it.
 */
public class ArchiveRefreshData {
    public final boolean forceRefresh;
    public final boolean needShowTip;

    public ArchiveRefreshData(boolean forceRefresh, boolean needShowTip) {
        this.forceRefresh = forceRefresh;
        this.needShowTip = needShowTip;
    }

    public boolean isForceRefresh() {
        return forceRefresh;
    }

    public boolean needShowTip() {
        return needShowTip;
    }
}
