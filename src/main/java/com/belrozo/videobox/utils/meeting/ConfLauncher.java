package com.belrozo.videobox.utils.meeting;

import android.content.Context;

import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;

/**
 * Joins a meeting and opens its meeting screen (a refusal is told in a toast).
 */
public class ConfLauncher {
    public static void launch(Context context, ZMConfIntentWrapper confIntent) {
        JoinByURLActivity.launch(context, confIntent.meetingNumber, confIntent.screenName, confIntent.password);
    }
}
