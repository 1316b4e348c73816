/*
 * Stand-in for the annotation engine's window (native, not rebuilt): takes the canvas's gestures
 * and turns them, by the current tool, into the page's objects (a stroke, a shape, a line), erases,
 * selects (a tap picks the top object, a drag every object it crosses; a text or note picked is
 * edited), or opens a text box or sticky note to write in; it places the selection's menu bar
 * over it, takes the written text back and ends a selection.
 */
package com.belrozo.annotate;

import android.graphics.RectF;

import com.belrozo.annotate.enums.AnnoToolType;
import com.belrozo.annotate.event.LineEvent;
import com.belrozo.annotate.event.MultiEvent;
import com.belrozo.annotate.event.ScribbleEvent;
import com.belrozo.annotate.event.ShapeEvent;
import com.belrozo.annotate.render.AnnotateTextData;
import com.belrozo.annotate.viewmodel.ZmAnnoLiveDataType;

import java.util.ArrayList;
import java.util.List;

public class AnnoWindow {
    /** Pixels within which a gesture counts as a tap, and a tap hits an object. */
    private static final float TOUCH_SLOP = 10;
    private final ZmAnnotationMgr mgr;

    AnnoWindow(ZmAnnotationMgr mgr) {
        this.mgr = mgr;
    }

    /** A gesture of the canvas from (x1, y1) to (x2, y2), in its pixels; a text being written ends first. */
    public void onGesture(float x1, float y1, float x2, float y2) {
        if (mgr.viewMgr.finishEdit(true)) {
            return;
        }
        RectF area = new RectF(Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2));
        boolean tap = area.width() < TOUCH_SLOP && area.height() < TOUCH_SLOP;
        AnnoToolType tool = mgr.getAnnoDataMgr().getCurToolType();
        if (tool == AnnoToolType.ANNO_TOOL_TYPE_PICKER) {
            pick(area, tap);
            return;
        }
        if (tool == AnnoToolType.ANNO_TOOL_TYPE_NONE || mgr.myRole() > 2) {
            return;
        }
        ZmAnnotationMgr.AnnoObject object = new ZmAnnotationMgr.AnnoObject();
        object.tool = tool.ordinal();
        object.bounds.set(area);
        object.color = mgr.color;
        switch (tool) {
            case ANNO_TOOL_TYPE_PEN: case ANNO_TOOL_TYPE_HIGHLIGHTER: case ANNO_TOOL_TYPE_MULTI_FLAT_PEN:
            case ANNO_TOOL_TYPE_MULTI_THICKNESS_PEN: case ANNO_TOOL_TYPE_FADE_PEN:
                object.kind = ZmAnnotationMgr.SCRIBBLE;
                object.thickness = mgr.penWidth;
                break;
            case ANNO_TOOL_TYPE_AUTO_LINE: case ANNO_TOOL_TYPE_ARROW: case ANNO_TOOL_TYPE_AUTO_ARROW1:
            case ANNO_TOOL_TYPE_AUTO_ARROW2: case ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW:
                object.kind = ZmAnnotationMgr.LINE;
                object.bounds.set(x1, y1, x2, y2);
                object.endHead = tool == AnnoToolType.ANNO_TOOL_TYPE_AUTO_LINE ? 0 : 1;
                object.startHead = tool == AnnoToolType.ANNO_TOOL_TYPE_AUTO_DOUBLE_ARROW ? 1 : 0;
                break;
            case ANNO_TOOL_TYPE_TEXTBOX: case ANNO_TOOL_TYPE_STICKY_NOTE:
                AnnotateTextData data = new AnnotateTextData(0, tool == AnnoToolType.ANNO_TOOL_TYPE_STICKY_NOTE, x2, y2, "");
                data.setFormat(mgr.textFormat);
                mgr.viewMgr.startEdit(data, true);
                return;
            case ANNO_TOOL_TYPE_ERASER: case ANNO_TOOL_TYPE_BRUSH_ERASER: case ANNO_TOOL_TYPE_MULTI_FLAT_ERASER:
                erase(area);
                return;
            default:
                if (shapeType(tool) == 0) {
                    return;
                }
                object.kind = ZmAnnotationMgr.SHAPE;
                String name = tool.name();
                object.fill = name.endsWith("_SEMI_FILL") ? 1 : name.endsWith("_FILL") ? 2 : 0;
        }
        mgr.getAnnoUIControllerMgr().add(object);
    }

    /** The shape a tool draws: 1 rectangle, 2 ellipse, 3 diamond, 4 triangle, 0 none. */
    private static int shapeType(AnnoToolType tool) {
        String name = tool.name();
        if (name.contains("RECTANGLE") || tool == AnnoToolType.ANNO_TOOL_TYPE_SQUARE) {
            return 1;
        }
        if (name.contains("ELLIPSE") || tool == AnnoToolType.ANNO_TOOL_TYPE_CIRCLE) {
            return 2;
        }
        return tool == AnnoToolType.ANNO_TOOL_TYPE_AUTO_DIAMOND ? 3 : tool == AnnoToolType.ANNO_TOOL_TYPE_AUTO_TRIANGLE ? 4 : 0;
    }

    private List<ZmAnnotationMgr.AnnoObject> hit(RectF area) {
        RectF wider = new RectF(area);
        wider.inset(-TOUCH_SLOP, -TOUCH_SLOP);
        List<ZmAnnotationMgr.AnnoObject> hit = new ArrayList<>();
        for (ZmAnnotationMgr.AnnoObject object : mgr.currentPage.objects) {
            RectF bounds = new RectF(object.bounds);
            bounds.sort();
            if (RectF.intersects(bounds, wider)) {
                hit.add(object);
            }
        }
        return hit;
    }

    private void pick(RectF area, boolean tap) {
        List<ZmAnnotationMgr.AnnoObject> hit = hit(area);
        if (tap && !hit.isEmpty()) {
            ZmAnnotationMgr.AnnoObject top = hit.get(hit.size() - 1);
            if ((top.kind == ZmAnnotationMgr.TEXT || top.kind == ZmAnnotationMgr.NOTE) && mgr.myRole() <= 2) {
                mgr.getAnnoUIControllerMgr().clearSelection();
                AnnotateTextData data = new AnnotateTextData(top.id, top.kind == ZmAnnotationMgr.NOTE, top.bounds.left, top.bounds.top, top.text);
                data.setFormat(top);
                mgr.viewMgr.startEdit(data, false);
                return;
            }
            hit.clear();
            hit.add(top);
        }
        mgr.getAnnoUIControllerMgr().select(hit);
    }

    private void erase(RectF area) {
        List<ZmAnnotationMgr.AnnoObject> hit = hit(area);
        if (!hit.isEmpty()) {
            mgr.getAnnoUIControllerMgr().beforeChange();
            mgr.currentPage.objects.removeAll(hit);
            mgr.getAnnoUIControllerMgr().afterChange();
        }
    }

    /** Tells the menu bar of the selection, placed over it in the window's pixels. */
    void showMenu() {
        List<ZmAnnotationMgr.AnnoObject> selection = mgr.selection;
        int[] at = new int[2];
        mgr.viewMgr.inputView.getLocationInWindow(at);
        RectF r = new RectF();
        boolean multiColor = false;
        for (ZmAnnotationMgr.AnnoObject object : selection) {
            RectF bounds = new RectF(object.bounds);
            bounds.sort();
            r.union(bounds);
            multiColor |= object.color != selection.get(0).color;
        }
        r.offset(at[0], at[1]);
        ZmAnnotationMgr.AnnoObject o = selection.get(0);
        if (selection.size() > 1 || o.kind == ZmAnnotationMgr.TEXT || o.kind == ZmAnnotationMgr.NOTE) {
            boolean grouped = o.group != 0;
            for (ZmAnnotationMgr.AnnoObject object : selection) {
                grouped &= object.group == o.group;
            }
            mgr.tell(ZmAnnoLiveDataType.AnnoNewShowMenuMulti, new MultiEvent(r.left, r.top, r.right, r.bottom, o.color, grouped, multiColor, 0, 0));
        } else if (o.kind == ZmAnnotationMgr.SHAPE) {
            mgr.tell(ZmAnnoLiveDataType.AnnoNewShowMenuShape, new ShapeEvent(r.left, r.top, r.right, r.bottom, o.color, o.fill,
                    shapeType(AnnoToolType.values()[o.tool])));
        } else if (o.kind == ZmAnnotationMgr.LINE) {
            mgr.tell(ZmAnnoLiveDataType.AnnoNewShowMenuLine, new LineEvent(r.left, r.top, r.right, r.bottom, o.color, o.thickness,
                    o.startHead, o.endHead, o.dash, o.tool));
        } else {
            mgr.tell(ZmAnnoLiveDataType.AnnoNewShowMenuScribble, new ScribbleEvent(r.left, r.top, r.right, r.bottom, o.color, o.thickness));
        }
    }

    /**
     * A text or sticky note written: a new one (id 0) is added unless empty, one already there
     * takes the text and format (removed when emptied); its format is kept for the next.
     */
    public void updateNoteAndText(AnnotateTextData data) {
        if (data == null) {
            return;
        }
        ZmAnnotationMgr.AnnoObject object = null;
        for (ZmAnnotationMgr.AnnoObject other : mgr.currentPage.objects) {
            if (other.id == data.objectId && data.objectId != 0) {
                object = other;
            }
        }
        data.applyFormat(mgr.textFormat);
        if (object == null) {
            if (data.text.isEmpty()) {
                return;
            }
            object = new ZmAnnotationMgr.AnnoObject();
            object.kind = data.isNote ? ZmAnnotationMgr.NOTE : ZmAnnotationMgr.TEXT;
            object.tool = (data.isNote ? AnnoToolType.ANNO_TOOL_TYPE_STICKY_NOTE : AnnoToolType.ANNO_TOOL_TYPE_TEXTBOX).ordinal();
            object.bounds.set(data.left, data.top, data.left + 200, data.top + 100);
            object.text = data.text;
            data.applyFormat(object);
            mgr.getAnnoUIControllerMgr().add(object);
            return;
        }
        mgr.getAnnoUIControllerMgr().beforeChange();
        if (data.text.isEmpty()) {
            mgr.currentPage.objects.remove(object);
        } else {
            object.text = data.text;
            data.applyFormat(object);
        }
        mgr.getAnnoUIControllerMgr().afterChange();
    }

    /** The selection ends, and its menu bar closes. */
    public void cancelSelect() {
        mgr.getAnnoUIControllerMgr().clearSelection();
    }
}
