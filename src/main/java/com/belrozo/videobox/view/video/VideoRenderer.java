package com.belrozo.videobox.view.video;

/**
 * The video renderer: the kind of view each render view is made for.
 */
public class VideoRenderer {

    public enum Type {
        JoinPreview
    }
}
