package com.belrozo.annotate.event;

/**
 * The engine shows the menu bar of a selected shape: its colour, fill (0 outline, 1 semi-filled, 2 filled) and shape (1 rectangle, 2 ellipse, 3 diamond, 4 triangle), over the selection's bounds in the window.
 */
public class ShapeEvent {
    public final float left, top, right, bottom;
    public final int color32;
    public final int transparency;
    public final int annoShapeType;

    public ShapeEvent(float left, float top, float right, float bottom, int color32, int transparency, int annoShapeType) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.color32 = color32;
        this.transparency = transparency;
        this.annoShapeType = annoShapeType;
    }
}
