package com.app.EdugorillaTest1.Views;

/**
 * The exam list that a user with no exam chosen yet is sent to after sign-in.
 */
public class AllExamsPopularExamsForNewDesign extends EduGorillaBaseAppCompatActivity {
}
