package com.belrozo.videobox.conference.viewmodel.model.ui;

import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.model.data.ZmConfViewMode;

import java.util.ArrayList;
import java.util.List;

/**
 * index and count are fixed at construction; everything else is mutable. ids starts as an empty
 * list, label and viewMode as null, and all flags as false. As the payload of users joining or
 * leaving (ON_USER_UI_EVENTS) the index is the event (0 joined, 1 left, 2 changed), the count the
 * conference instance, the ids the users, the label the user's name to toast, and two flags say
 * whether an earlier toast goes first and whether the waiting-room notice is refreshed.
 */
public class ConfViewOptions {
    public String label = null;
    public final int index;
    public final int count;
    public boolean pinned = false;
    public boolean selected = false;
    public boolean expanded;
    public boolean highlighted = false;
    public List<Long> ids;
    public ZmConfViewMode viewMode = null;
    public boolean dismissToast = false;
    public boolean refreshDialog = false;

    public ConfViewOptions(int count, int index) {
        this.count = count;
        this.index = index;
        ids = new ArrayList<>();
    }

    public int getCount() {
        return count;
    }

    public int getIndex() {
        return index;
    }

    public void setLabel(@Nullable String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /** Returns whether the expanded state changed. */
    public boolean setExpanded(boolean expanded) {
        boolean changed = this.expanded != expanded;
        this.expanded = expanded;
        return changed;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    /**
     * Replaces the list reference rather than copying it, so later changes by the caller show
     * through getIds, and null is accepted.
     */
    public void setIds(List<Long> ids) {
        this.ids = ids;
    }

    public List<Long> getIds() {
        return ids;
    }

    public void setViewMode(ZmConfViewMode viewMode) {
        this.viewMode = viewMode;
    }

    public ZmConfViewMode getViewMode() {
        return viewMode;
    }

    public int getEventType() {
        return index;
    }

    public String getUserName() {
        return label;
    }

    public boolean shouldDismissToast() {
        return dismissToast;
    }

    public boolean needRefreshDialog() {
        return refreshDialog;
    }
}
