package com.belrozo.videobox.view.video;

/**
 * The older renderer's scene of a view-only attendee, whose main thumbnail takes taps.
 */
public abstract class ViewOnlyVideoScene extends BaseVideoScene {
    public abstract void onThumbnailClick();
}
