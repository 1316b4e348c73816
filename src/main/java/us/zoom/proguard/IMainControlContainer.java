package us.zoom.proguard;

import android.content.Context;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingToolbarContainer;
import com.belrozo.videobox.conference.ui.container.control.StatusContainer;

/**
 * A container of the meeting screen's control layer (the toolbar, the status row), and the way
 * to its sibling containers.
 */
public interface IMainControlContainer {
    @Nullable
    BaseMeetingToolbarContainer getMeetingControlContainer();

    @Nullable
    StatusContainer getMeetingStatusContainer();

    /**
     * The screen's configuration changed; keepToolbar false lets the toolbar hide.
     */
    void onConfSignalEvent(Context context, ConfSignalEvent event, boolean keepToolbar);
}
