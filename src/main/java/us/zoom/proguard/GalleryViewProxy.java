package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * The render proxy of a gallery page: its observers, and subscribing its units again.
 */
public interface GalleryViewProxy {
    void registerObservers(FragmentActivity activity, LifecycleOwner owner);

    void refreshSubscription();
}
