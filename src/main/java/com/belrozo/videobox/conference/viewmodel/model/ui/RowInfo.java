/*
 * Describes a row by a selectable flag and an int type, both fixed at construction, plus a label
 * and a position set afterwards; label stays null and position 0 until their setters run.
 */
package com.belrozo.videobox.conference.viewmodel.model.ui;

public class RowInfo {
    public final boolean selectable;

    public String label;
    public final int type;
    public int position;

    public RowInfo(boolean selectable, int type) {
        this.selectable = selectable;
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public boolean isSelectable() {
        return selectable;
    }
}
