package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The overlay of the meeting's watermark over a tile (drawn by the renderer, not rebuilt here).
 */
public class ZmWatermarkRenderUnitExtension extends ZmBaseRenderUnitExtension {
    public ZmWatermarkRenderUnitExtension() {
        super(10);
    }
}
