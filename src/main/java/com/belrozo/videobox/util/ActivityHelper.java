package com.belrozo.videobox.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.belrozo.videobox.utils.meeting.MeetingUtils;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmUIUtils;
import us.zoom.videomeetings.R;

/**
 * Helpers for the meeting activities and their views.
 */
public class ActivityHelper {

    /** The prompt back to the backstage names the meeting's green room. */
    public static void initBackstagePrompt(Activity activity, TextView backstagePrompt) {
        backstagePrompt.setText(activity.getString(R.string.zm_gr_backstage_prompt,
                MeetingUtils.getGreenRoomName()));
    }

    /** The meeting activity showing the view, or null. */
    public static ZMActivity getZMActivity(View view) {
        Activity activity = ZmUIUtils.getActivityFromView(view);
        return activity instanceof ZMActivity ? (ZMActivity) activity : null;
    }
}
