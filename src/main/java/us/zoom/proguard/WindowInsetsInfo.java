package us.zoom.proguard;

/**
 * The window's insets (system bars, cutouts) the meeting screen's bars keep clear of.
 */
public class WindowInsetsInfo {
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public WindowInsetsInfo(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
