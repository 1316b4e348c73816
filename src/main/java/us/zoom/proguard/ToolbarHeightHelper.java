package us.zoom.proguard;

/**
 * The heights of the meeting toolbar's bars, for the layouts that keep clear of them: the full
 * heights, the heights now on screen (0 while a bar is hidden), and the status bar's above them.
 */
public class ToolbarHeightHelper {
    public int topHeight;
    public int bottomHeight;
    public int visibleTopHeight;
    public int visibleBottomHeight;
    /** The height of the system's status bar above the top bar. */
    public int statusBarHeight;

    public int getStatusBarHeight() {
        return statusBarHeight;
    }

    /** The height of the top bar on screen (0 while it is hidden). */
    public int getToolbarHeight() {
        return visibleTopHeight;
    }

    /** How far above the screen's bottom a toast goes: over the bottom bar on screen. */
    public int getYOffset() {
        return visibleBottomHeight;
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    public void setVisibleTopHeight(int visibleTopHeight) {
        this.visibleTopHeight = visibleTopHeight;
    }

    public void setVisibleBottomHeight(int visibleBottomHeight) {
        this.visibleBottomHeight = visibleBottomHeight;
    }

    /** How far above the bottom a toast goes: over the bottom bar on screen. */
    public int getToastOffset() {
        return visibleBottomHeight;
    }

    /** How much of the content's top the bars on screen cover. */
    public int getTopOffset() {
        return visibleTopHeight;
    }

    /** How much of the content's bottom the bars on screen cover. */
    public int getBottomOffset() {
        return visibleBottomHeight;
    }
}
