package com.belrozo.videobox.confapp.meeting.scene;

/**
 * A render unit showing a user's video: it takes the events about that user's video.
 */
public interface IZmVideoRenderUnit extends IZmUserSubscribingRenderUnit {
}
