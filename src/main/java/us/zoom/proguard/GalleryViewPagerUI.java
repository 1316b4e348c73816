package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Watches how many pages a gallery of one view mode has, for the fragment it observes on, and
 * tells its callback.
 */
public interface GalleryViewPagerUI {
    void registerObservers(@NonNull Fragment fragment);

    void setCallback(@Nullable GalleryViewPagerCallback callback);

    int getViewMode();

    void release();
}
