/*
 * Holds where a unit sits: four fixed pixel values that are never changed after construction, so
 * an area is replaced, not edited. clone builds a shifted and resized copy, contains tests a point
 * against half-open edges, and equals and hashCode compare all four fields, so two areas with the
 * same numbers count as the same.
 */
package com.belrozo.videobox.confapp.meeting.scene;

import androidx.annotation.NonNull;

/**
 * Where a render unit sits in its render view: its left and top edges and its size, in pixels.
 */
public class ZmRenderUnitArea {
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    public ZmRenderUnitArea(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** A copy moved by dx, dy and grown by dWidth, dHeight. */
    public ZmRenderUnitArea clone(int dx, int dy, int dWidth, int dHeight) {
        // Example: (10,20,100x50).clone(5,-5,10,0) gives (15,15,110x50); the deltas are added as
        // they are.
        return new ZmRenderUnitArea(left + dx, top + dy, width + dWidth, height + dHeight);
    }

    public boolean contains(int x, int y) {
        // Left and top edges are inside, right and bottom edges outside: with left 0 and width
        // 100, x 0 to 99 hit and x 100 misses; a zero width or height contains no point.
        return x >= left && x < left + width && y >= top && y < top + height;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ZmRenderUnitArea)) {
            return false;
        }
        ZmRenderUnitArea area = (ZmRenderUnitArea) o;
        return left == area.left && top == area.top && width == area.width && height == area.height;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the same order equals compares them, so equal areas always give
        // equal hashes.
        return ((left * 31 + top) * 31 + width) * 31 + height;
    }

    @NonNull
    @Override
    public String toString() {
        return "ZmRenderUnitArea{" + left + ", " + top + ", " + width + "x" + height + '}';
    }
}
