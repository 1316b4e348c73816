package us.zoom.proguard;

import android.content.Context;
import android.view.View;

/**
 * A container that puts the meeting screen's dynamic panels up by their layout.
 */
public interface DynamicContainerCallback {
    View createView(Context context, int layoutId);

    void showPanel(int panelId);
}
