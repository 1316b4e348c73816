package com.belrozo.videobox.view.video;

/**
 * The older renderer's video scene that its units belong to.
 */
public abstract class BaseVideoScene extends AbsVideoScene {
}
