package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

/**
 * A video course's page, online: receives the course (package) id.
 */
public class VideoCourse extends EduGorillaBaseAppCompatActivity {
    public int video_course_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        video_course_id = getIntent().getIntExtra("video_course_id", 0);
    }
}
