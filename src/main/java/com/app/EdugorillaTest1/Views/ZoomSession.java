package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

/**
 * Opens the live class's meeting: receives the meeting id and password, the lecture name and the
 * class's schedule id.
 */
public class ZoomSession extends EduGorillaBaseAppCompatActivity {
    public String zoom_meeting_id;
    public String zoom_meeting_password;
    public String live_class_lecture_name;
    public int live_class_schedule_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoom_meeting_id = getIntent().getStringExtra("zoom_meeting_id");
        zoom_meeting_password = getIntent().getStringExtra("zoom_meeting_password");
        live_class_lecture_name = getIntent().getStringExtra("live_class_lecture_name");
        live_class_schedule_id = getIntent().getIntExtra("live_class_schedule_id", 0);
        setTitle(live_class_lecture_name);
    }
}
