package com.belrozo.videobox.confapp.meeting.immersive.model;

import com.belrozo.videobox.confapp.meeting.scene.ZmBaseRenderUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An item of an immersive template's canvas: its place and size on the canvas, the user whose
 * video it seats (0 for none), the items in it, and the render unit that shows it while a view
 * renders the canvas.
 */
public class CustomDataModel {
    public final String id;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final long userId;
    public final List<CustomDataModel> children = new ArrayList<>();
    private ZmBaseRenderUnit renderUnit;

    public CustomDataModel(String id, int x, int y, int width, int height, long userId) {
        this.id = id;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.userId = userId;
    }

    public CustomDataModel addChild(CustomDataModel child) {
        children.add(child);
        return this;
    }

    public ZmBaseRenderUnit getRenderUnit() {
        return renderUnit;
    }

    public void setRenderUnit(ZmBaseRenderUnit renderUnit) {
        this.renderUnit = renderUnit;
    }

    public Iterator iterator() {
        return new Iterator(this);
    }

    /** Goes over the item and everything in it, each item before the items in it. */
    public static class Iterator {
        private final ArrayList<CustomDataModel> pending = new ArrayList<>();

        public Iterator(CustomDataModel root) {
            pending.add(root);
        }

        public boolean hasNext() {
            return !pending.isEmpty();
        }

        public CustomDataModel next() {
            if (pending.isEmpty()) {
                throw new NoSuchElementException();
            }
            CustomDataModel next = pending.remove(0);
            pending.addAll(0, next.children);
            return next;
        }
    }
}
