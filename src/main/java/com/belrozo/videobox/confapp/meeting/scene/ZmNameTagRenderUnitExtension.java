package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The overlay of the name tag a user chose, over the user's tile (drawn by the renderer, not rebuilt here).
 */
public class ZmNameTagRenderUnitExtension extends ZmBaseRenderUnitExtension {
    public ZmNameTagRenderUnitExtension() {
        super(41);
    }
}
