/*
 * Turns a join link into a meeting: onCreate reads the link, joins through PTApp, and opens the
 * meeting screen on success or shows a toast otherwise. It finishes in both cases, so this screen
 * does not stay on the back stack.
 */
package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.videomeetings.R;

/**
 * Joins the meeting a join link names (its last path segment is the meeting number, its pwd
 * parameter the passcode, or the given passcode) and opens its meeting screen.
 */
public class JoinByURLActivity extends ZMActivity {
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_NAME = "screenName";
    private static final String EXTRA_PASSWORD = "password";

    public static void launch(Context context, String url, String screenName, String password) {
        // NEW_TASK lets a context that is not an activity, such as the application, start it.
        Intent intent = new Intent(context, JoinByURLActivity.class)
                .putExtra(EXTRA_URL, url).putExtra(EXTRA_NAME, screenName).putExtra(EXTRA_PASSWORD, password)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = Uri.parse(getIntent().getStringExtra(EXTRA_URL));
        String password = uri.getQueryParameter("pwd");
        // The link's pwd parameter wins, and the passed passcode is used only when the link has
        // none. For example, a link whose path ends in 123 and carries pwd=abc joins 123 with abc,
        // whatever passcode was passed.
        if (password == null) {
            password = getIntent().getStringExtra(EXTRA_PASSWORD);
        }
        int result = PTApp.getInstance().joinMeeting(uri.getLastPathSegment(), password, getIntent().getStringExtra(EXTRA_NAME));
        if (result == PTApp.JOIN_OK) {
            startActivity(new Intent(this, ConfActivityNormal.class));
        } else {
            Toast.makeText(this, R.string.zm_msg_join_by_url_failed, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
