package com.app.EdugorillaTest1.Views;

/**
 * The sign-up screen. The app's feature status tells it whether the app is an international one.
 */
public class SignUpActivity extends EduGorillaBaseAppCompatActivity {
    public boolean international_app;

    public void updateSignupView(boolean international_app) {
        this.international_app = international_app;
    }
}
