package com.belrozo.videobox.conference.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.conference.ui.container.control.BaseMeetingToolbarContainer;
import com.belrozo.videobox.conference.ui.container.control.StatusContainer;

/**
 * The meeting screen's control layer: the layout that holds the toolbar and the status row, and
 * binds their containers to itself.
 */
public class ZmBaseMainControlLayout extends ConstraintLayout {
    @Nullable
    private BaseMeetingToolbarContainer meetingControlContainer;
    @Nullable
    private StatusContainer meetingStatusContainer;

    public ZmBaseMainControlLayout(Context context) {
        super(context);
    }

    public ZmBaseMainControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the toolbar, then the status row (when the screen has one), to this layout. */
    public void init(BaseMeetingToolbarContainer toolbar, @Nullable StatusContainer status) {
        meetingControlContainer = toolbar;
        meetingStatusContainer = status;
        toolbar.init(this);
        if (status != null) {
            status.init(this);
        }
    }

    @Nullable
    public BaseMeetingToolbarContainer getMeetingControlContainer() {
        return meetingControlContainer;
    }

    @Nullable
    public StatusContainer getMeetingStatusContainer() {
        return meetingStatusContainer;
    }
}
