package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;


import com.app.EdugorillaTest1.Helpers.AppPreferences;

/**
 * The launcher: a logged-in user goes to the dashboard, anyone else to the login screen.
 */
public class Splash extends EduGorillaBaseAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Class<?> next = AppPreferences.getBoolean("is_logged_in", false) ? MainDashboard.class : LoginActivity.class;
        startActivity(new Intent(this, next));
        finish();
    }
}
