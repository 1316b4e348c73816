package com.belrozo.videobox.conference.ui.container.leave;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import us.zoom.videomeetings.R;

/**
 * The leave panel of one part of the meeting screen: show() binds and shows the leave panel that
 * fits the meeting (the normal one) and makes this container the active one in LeaveContainerMgr;
 * hide() closes it again.
 */
public class ZmLeaveContainer {
    /** Rank among the screen's leave containers; HIGH sorts first. */
    public enum Priority {
        HIGH, MIDDLE, LOW
    }

    public ViewGroup parent;
    public Priority priority = Priority.LOW;
    public String tag;
    public final NormalLeaveContainer normalLeaveContainer = new NormalLeaveContainer();
    @Nullable
    public LeaveContainer shownContainer;

    public void init(ViewGroup parent, @Nullable LeaveContainer shown, Priority priority, String tag) {
        this.parent = parent;
        this.shownContainer = shown;
        this.priority = priority;
        this.tag = tag;
    }

    public Priority getLeaveType() {
        return priority;
    }

    public String getTag() {
        return tag;
    }

    public boolean isShowing() {
        return shownContainer != null && shownContainer.getRootVisibility() == View.VISIBLE;
    }

    public void show() {
        normalLeaveContainer.bindViews(parent.findViewById(R.id.leavePanel));
        shownContainer = normalLeaveContainer;
        shownContainer.setRootVisibility(View.VISIBLE);
        LeaveContainerMgr.getInstance().showContainer(this, tag);
    }

    public void hide() {
        if (shownContainer != null) {
            shownContainer.setRootVisibility(View.GONE);
        }
        LeaveContainerMgr.getInstance().removeContainer(this, tag);
    }
}
