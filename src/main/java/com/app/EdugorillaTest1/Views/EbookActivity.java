/*
 * Reads the ebook course's id and name from the launching intent into public fields and shows the
 * name as the screen's title.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

/**
 * An ebook course's page: receives the course id and name.
 */
public class EbookActivity extends EduGorillaBaseAppCompatActivity {
    public int ebook_course_id;
    public String ebook_course_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without this extra gives 0.
        ebook_course_id = getIntent().getIntExtra("ebook_course_id", 0);
        ebook_course_name = getIntent().getStringExtra("ebook_course_name");
        setTitle(ebook_course_name);
    }
}
