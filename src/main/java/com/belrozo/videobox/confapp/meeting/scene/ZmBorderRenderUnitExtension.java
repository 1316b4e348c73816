package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The overlay of the border of a tile (the active speaker's, the pinned user's) (drawn by the renderer, not rebuilt here).
 */
public class ZmBorderRenderUnitExtension extends ZmBaseRenderUnitExtension {
    public ZmBorderRenderUnitExtension() {
        super(30);
    }
}
