package us.zoom.proguard;

/**
 * A gallery's page count changed.
 */
public interface GalleryViewPagerCallback {
    void onPageCountChanged(int pageCount);
}
