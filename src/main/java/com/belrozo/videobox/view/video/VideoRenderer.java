package com.belrozo.videobox.view.video;

/**
 * The meeting's video rendering; Type says which view a renderer draws for.
 */
public class VideoRenderer {
    public enum Type {
        JoinPreview,
        VideoMenu,
    }
}
