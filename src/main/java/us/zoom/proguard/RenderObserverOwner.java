package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

/**
 * A render proxy that starts its observers on a page and subscribes its units again.
 */
public interface RenderObserverOwner {
    void startListener(FragmentActivity activity, LifecycleOwner owner);

    void updateSubscription();
}
