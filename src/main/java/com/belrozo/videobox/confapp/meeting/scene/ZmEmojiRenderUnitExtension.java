package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The overlay of the emoji reaction a user sends, over the user's tile (drawn by the renderer, not rebuilt here).
 */
public class ZmEmojiRenderUnitExtension extends ZmBaseRenderUnitExtension {
    public ZmEmojiRenderUnitExtension() {
        super(20);
    }
}
