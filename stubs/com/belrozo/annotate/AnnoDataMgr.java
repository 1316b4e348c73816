/*
 * Stand-in for the annotation engine's data manager (native, not rebuilt): the current tool,
 * whether a drag moves the canvas instead of drawing, and the screen area the whiteboard takes.
 */
package com.belrozo.annotate;

import android.graphics.Rect;

import com.belrozo.annotate.enums.AnnoToolType;

public class AnnoDataMgr {
    AnnoToolType curTool = AnnoToolType.ANNO_TOOL_TYPE_NONE;
    private boolean movingMode;
    public final Rect screenRect = new Rect();

    public AnnoToolType getCurToolType() {
        return curTool;
    }

    public boolean isMovingMode() {
        return movingMode;
    }

    public void setMovingMode(boolean movingMode) {
        this.movingMode = movingMode;
    }

    public void setScreenRect(int left, int top, int right, int bottom) {
        screenRect.set(left, top, right, bottom);
    }
}
