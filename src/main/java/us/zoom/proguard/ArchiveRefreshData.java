package us.zoom.proguard;

/**
 * A request to refresh the archive indicator: whether it may show, and whether its tip (and the
 * archive reminder) should be shown with it.
 */
public class ArchiveRefreshData {
    public final boolean show;
    public final boolean needShowTip;

    public ArchiveRefreshData(boolean show, boolean needShowTip) {
        this.show = show;
        this.needShowTip = needShowTip;
    }

    public boolean isShow() {
        return show;
    }

    public boolean needShowTip() {
        return needShowTip;
    }
}
