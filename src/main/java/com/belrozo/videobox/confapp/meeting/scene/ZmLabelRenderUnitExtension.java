package com.belrozo.videobox.confapp.meeting.scene;

/**
 * The label over a user's tile (drawn by the renderer, not rebuilt here): which of the user's
 * states it shows (audio, video, raised hand, pin).
 */
public class ZmLabelRenderUnitExtension extends ZmBaseRenderUnitExtension {
    public final boolean showAudio;
    public final boolean showVideo;
    public final boolean showRaiseHand;
    public final boolean showPin;

    public ZmLabelRenderUnitExtension(boolean showAudio, boolean showVideo, boolean showRaiseHand, boolean showPin) {
        super(40);
        this.showAudio = showAudio;
        this.showVideo = showVideo;
        this.showRaiseHand = showRaiseHand;
        this.showPin = showPin;
    }
}
