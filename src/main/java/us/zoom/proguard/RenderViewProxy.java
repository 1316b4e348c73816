package us.zoom.proguard;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

/**
 * The render proxy of a view showing one user's video: whom it shows (its key), whether it shows
 * at all, its observers and its restarts.
 */
public interface RenderViewProxy extends ActiveVideoCallback {
    void registerObservers(FragmentActivity activity, LifecycleOwner owner);

    void restartRendering();

    void setItems(List<RenderOperation> items);

    RaiseHandData getUserKey();

    void setUserKey(RaiseHandData key);

    void setEnabled(boolean enable);

    void refresh();

    void notifyWatermarkStatusChanged();

    /** The video info is the user the view shows. */
    @Override
    default RaiseHandData getVideoInfo() {
        return getUserKey();
    }
}
