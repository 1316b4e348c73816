/*
 * Screen shell that shows BoughtLiveCourseFragment and passes it all of the Intent's extras
 * unchanged.
 */
package com.app.EdugorillaTest1.Views;

import android.os.Bundle;

import com.app.EdugorillaTest1.Fragments.BoughtLiveCourseFragment;
import com.app.EdugorillaTest1.R;
import com.app.EdugorillaTest1.databinding.ActivityBoughtLiveCourseBinding;

/**
 * A bought live course: hosts its detail page for the course sent as "live_course_details".
 */
public class BoughtLiveCourse extends EduGorillaBaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityBoughtLiveCourseBinding.inflate(getLayoutInflater()).getRoot());
        // Runs only on first creation: after a recreation such as rotation, the fragment manager
        // restores the existing fragment, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.bought_live_class_fragment, BoughtLiveCourseFragment.newInstance(getIntent().getExtras()))
                    .commit();
        }
    }
}
