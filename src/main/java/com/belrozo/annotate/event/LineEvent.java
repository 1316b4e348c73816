package com.belrozo.annotate.event;

/**
 * The engine shows the menu bar of a selected line: its colour, thickness (0 thin, 1 thick), heads at its start and end (0 none, 1 arrow), dash (0 solid, 1 dashed) and the tool that drew it, over the selection's bounds in the window.
 */
public class LineEvent {
    public final float left, top, right, bottom;
    public final int lineColor;
    public final int lineThickness;
    public final int startLineHeadType;
    public final int endLineHeadType;
    public final int dashStyle;
    public final int lineType;

    public LineEvent(float left, float top, float right, float bottom, int lineColor, int lineThickness, int startLineHeadType, int endLineHeadType, int dashStyle, int lineType) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.lineColor = lineColor;
        this.lineThickness = lineThickness;
        this.startLineHeadType = startLineHeadType;
        this.endLineHeadType = endLineHeadType;
        this.dashStyle = dashStyle;
        this.lineType = lineType;
    }
}
