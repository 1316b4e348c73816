package us.zoom.androidlib.app;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the meeting screens.
 */
public class ZMActivity extends AppCompatActivity {
}
