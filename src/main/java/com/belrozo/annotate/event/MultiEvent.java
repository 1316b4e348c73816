package com.belrozo.annotate.event;

/**
 * The engine shows the menu bar of several selected objects (or a text): the first one's colour, whether they are one group and of several colours, and their alignment and distribution, over the selection's bounds in the window.
 */
public class MultiEvent {
    public final float left, top, right, bottom;
    public final int color32;
    public final boolean isGroup;
    public final boolean isMultiColor;
    public final int multiAlignment;
    public final int multiDistribute;

    public MultiEvent(float left, float top, float right, float bottom, int color32, boolean isGroup, boolean isMultiColor, int multiAlignment, int multiDistribute) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.color32 = color32;
        this.isGroup = isGroup;
        this.isMultiColor = isMultiColor;
        this.multiAlignment = multiAlignment;
        this.multiDistribute = multiDistribute;
    }
}
