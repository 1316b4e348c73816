package com.app.EdugorillaTest1.Modals;

/**
 * A video lecture of a video course: its name, its image path and its length in minutes.
 */
public class VideoCourseModal {
    private final String video_name;
    private final String video_image;
    private final float video_duration;

    public VideoCourseModal(String video_name, String video_image, float video_duration) {
        this.video_name = video_name;
        this.video_image = video_image;
        this.video_duration = video_duration;
    }

    public String getVideoName() {
        return video_name;
    }

    public String getVideoImage() {
        return video_image;
    }

    public float getVideoDuration() {
        return video_duration;
    }
}
