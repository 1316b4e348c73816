package com.belrozo.videobox.view.video;

/**
 * The older renderer's scene of the active speaker, whose main thumbnail takes taps.
 */
public abstract class DefaultVideoScene extends BaseVideoScene {
    public abstract void onThumbnailClick();
}
