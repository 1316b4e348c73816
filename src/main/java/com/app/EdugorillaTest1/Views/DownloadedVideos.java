package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

/**
 * A video package's downloaded videos, offline: receives the package id, name and image address.
 */
public class DownloadedVideos extends EduGorillaBaseAppCompatActivity {
    public int video_package_id;
    public String video_course_image_uri;
    public String video_package_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video_package_id = getIntent().getIntExtra("video_package_id", 0);
        video_course_image_uri = getIntent().getStringExtra("video_course_image_uri");
        video_package_name = getIntent().getStringExtra("video_package_name");
        setTitle(video_package_name);
    }
}
