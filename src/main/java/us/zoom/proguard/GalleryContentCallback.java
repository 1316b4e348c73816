package us.zoom.proguard;

/**
 * A gallery's content changed: its users (refresh) or who of them shows (visibility).
 */
public interface GalleryContentCallback {
    void onRefresh();

    void onVisibilityChanged();
}
