package us.zoom.proguard;

/**
 * Far-end camera control input: action 1 pressed, 2 held (repeated), 3 released; orient the
 * direction (1 left, 2 right, 3 up, 4 down, 5 zoom in, 6 zoom out).
 */
public interface FeccClickListener {
    void onFeccClick(int action, int orient);
}
