package com.belrozo.videobox;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.belrozo.videobox.conference.model.data.BackstageEventData;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * The screen shown while this client moves into (or out of) the backstage and the meeting screen
 * is recreated for the other side.
 */
public class GreenRoomTransformActivity extends ZMActivity {
    private static final String EXTRA_JOIN = "join";

    public static void show(Activity activity, BackstageEventData data) {
        activity.startActivity(new Intent(activity, GreenRoomTransformActivity.class).putExtra(EXTRA_JOIN, data.join));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getIntent().getBooleanExtra(EXTRA_JOIN, true) ? R.string.zm_gr_joining_backstage : R.string.zm_gr_leaving_backstage);
        setContentView(text);
    }
}
