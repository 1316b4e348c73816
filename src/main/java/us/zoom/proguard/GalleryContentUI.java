package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Watches what a gallery of one kind (1 normal, 2 immersive, 3 spotlight) shows, for the fragment
 * it observes on, and tells its callback.
 */
public interface GalleryContentUI {
    void registerObservers(@NonNull Fragment fragment);

    void setCallback(@Nullable GalleryContentCallback callback);

    int getContentType();

    void release();
}
