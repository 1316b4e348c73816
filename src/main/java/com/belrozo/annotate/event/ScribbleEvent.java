package com.belrozo.annotate.event;

/**
 * The engine shows the menu bar of a selected stroke: its colour and thickness (0 thin, 1 regular, 2 thick), over the selection's bounds in the window.
 */
public class ScribbleEvent {
    public final float left, top, right, bottom;
    public final int color32;
    public final int thickness;

    public ScribbleEvent(float left, float top, float right, float bottom, int color32, int thickness) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.color32 = color32;
        this.thickness = thickness;
    }
}
