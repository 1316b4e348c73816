package com.belrozo.videobox.view.video;

/**
 * A video scene of the older renderer: its size on screen.
 */
public abstract class AbsVideoScene {
    public abstract int getSceneWidth();

    public abstract int getSceneHeight();
}
