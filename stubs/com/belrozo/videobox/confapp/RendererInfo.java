/*
 * Stand-in for the native renderer's record of one render unit (native, not rebuilt): a
 * conference instance's video or share session makes it for a unit of a render view (the view's
 * group and size, the unit's index and area), prepares it, points it at a user's video or share,
 * resizes it, gives it a background colour, an aspect mode, a mirror effect, a place in the z-order and pictures,
 * clears and destroys it. It keeps what the unit renders so that the view can show it (as a
 * placeholder tile: no video is decoded here).
 */
package com.belrozo.videobox.confapp;

import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;

import java.util.HashMap;

public class RendererInfo {
    private static final HashMap<Long, RendererInfo> infos = new HashMap<>();
    private static long lastHandle;
    private static long lastPicId;
    private static int lastZ;

    public final long handle;
    /** Made by a share session (shows a share) rather than a video session. */
    public final boolean share;
    public final int confInstType;
    public final int groupIndex;
    public final int unitIndex;
    public int viewWidth;
    public int viewHeight;
    public ZmRenderUnitArea area;
    public boolean prepared;
    /** The user whose video or share the unit renders; 0 for none. */
    public long userId;
    public int backgroundColor;
    public int aspectMode;
    public int rotation;
    /** The mirror effect set for the unit (0 mirrored). */
    public int mirrorEffect;
    public int z;
    /** The pictures over the unit by their slot, as picture ids. */
    public final HashMap<Integer, Long> pics = new HashMap<>();

    private RendererInfo(boolean share, int confInstType, int groupIndex, int unitIndex) {
        this.handle = ++lastHandle;
        this.share = share;
        this.confInstType = confInstType;
        this.groupIndex = groupIndex;
        this.unitIndex = unitIndex;
        this.z = ++lastZ;
    }

    /** The record under the handle, or null once it is destroyed (or never made). */
    public static RendererInfo get(long handle) {
        return infos.get(handle);
    }

    static long create(boolean share, int confInstType, int groupIndex, int viewWidth, int viewHeight,
            ZmRenderUnitArea area, int unitIndex) {
        RendererInfo info = new RendererInfo(share, confInstType, groupIndex, unitIndex);
        info.update(viewWidth, viewHeight, area);
        infos.put(info.handle, info);
        return info.handle;
    }

    private void update(int viewWidth, int viewHeight, ZmRenderUnitArea area) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.area = area.clone(0, 0, 0, 0);
    }

    static boolean update(long handle, int viewWidth, int viewHeight, ZmRenderUnitArea area) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.update(viewWidth, viewHeight, area);
        }
        return info != null;
    }

    static boolean viewSizeChanged(long handle, int viewWidth, int viewHeight) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.viewWidth = viewWidth;
            info.viewHeight = viewHeight;
        }
        return info != null;
    }

    static boolean prepare(long handle) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.prepared = true;
        }
        return info != null;
    }

    /** Shows the user's video or share; refused before the renderer is prepared. */
    static boolean show(long handle, long userId) {
        RendererInfo info = get(handle);
        if (info == null || !info.prepared) {
            return false;
        }
        info.userId = userId;
        return true;
    }

    /** Stops showing; false when nothing was shown. */
    static boolean stopShow(long handle) {
        RendererInfo info = get(handle);
        if (info == null || info.userId == 0) {
            return false;
        }
        info.userId = 0;
        return true;
    }

    /** Clears what the renderer shows and its pictures. */
    static boolean clear(long handle) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.userId = 0;
            info.pics.clear();
        }
        return info != null;
    }

    static boolean destroyRenderer(long handle) {
        RendererInfo info = get(handle);
        if (info == null || !info.prepared) {
            return false;
        }
        info.prepared = false;
        info.userId = 0;
        return true;
    }

    static boolean destroyInfo(long handle) {
        return infos.remove(handle) != null;
    }

    static boolean setBackgroundColor(long handle, int color) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.backgroundColor = color;
        }
        return info != null;
    }

    static boolean setAspectMode(long handle, int aspectMode) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.aspectMode = aspectMode;
        }
        return info != null;
    }

    static boolean setRotation(long handle, int rotation) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.rotation = rotation;
        }
        return info != null;
    }

    static boolean setMirrorEffect(long handle, int mirrorEffect) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.mirrorEffect = mirrorEffect;
        }
        return info != null;
    }

    static boolean bringToTop(long handle) {
        RendererInfo info = get(handle);
        if (info != null) {
            info.z = ++lastZ;
        }
        return info != null;
    }

    /** Puts the renderer just under the unit of its view group with the given index. */
    static boolean insertUnder(long handle, int ceilUnitIndex) {
        RendererInfo info = get(handle);
        if (info == null) {
            return false;
        }
        for (RendererInfo ceil : infos.values()) {
            if (ceil != info && ceil.groupIndex == info.groupIndex && ceil.unitIndex == ceilUnitIndex) {
                info.z = ceil.z - 1;
                return true;
            }
        }
        return false;
    }

    /** A picture in the slot (over the unit); its id, or 0 without a renderer. */
    static long addPic(long handle, int slot) {
        RendererInfo info = get(handle);
        if (info == null) {
            return 0;
        }
        info.pics.put(slot, ++lastPicId);
        return lastPicId;
    }

    static boolean removePic(long handle, int slot) {
        RendererInfo info = get(handle);
        return info != null && info.pics.remove(slot) != null;
    }

    /** Moves the slot's picture; its id, or 0 when the slot has none. */
    static long movePic(long handle, int slot) {
        RendererInfo info = get(handle);
        Long id = info == null ? null : info.pics.get(slot);
        return id == null ? 0 : id;
    }
}
