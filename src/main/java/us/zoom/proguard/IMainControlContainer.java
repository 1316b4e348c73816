package us.zoom.proguard;

import android.content.Context;

/**
 * A container of the meeting screen's control layer (the toolbar, the status row).
 */
public interface IMainControlContainer {
    /**
     * The screen's configuration changed; keepToolbar false lets the toolbar hide.
     */
    void onConfSignalEvent(Context context, ConfSignalEvent event, boolean keepToolbar);
}
