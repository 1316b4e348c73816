package com.belrozo.videobox.view.video;

/**
 * The meeting's video rendering; Type says which view a renderer draws for: the join preview, the
 * video menu, a gallery page, the speaker's video, the share, the thumbnail, the immersive view,
 * the video effects' preview.
 */
public class VideoRenderer {
    public enum Type {
        JoinPreview,
        VideoMenu,
        GalleryVideo,
        BaseVideo,
        BaseShare,
        Thumbnail,
        Immerse,
        VEPreview,
    }
}
