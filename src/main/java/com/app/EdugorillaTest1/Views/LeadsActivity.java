package com.app.EdugorillaTest1.Views;

/**
 * The leads screen that the attempted-tests page's leads card opens; it is sent nothing.
 */
public class LeadsActivity extends EduGorillaBaseAppCompatActivity {
}
