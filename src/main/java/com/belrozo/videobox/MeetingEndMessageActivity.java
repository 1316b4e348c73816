package com.belrozo.videobox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.videomeetings.R;

/**
 * Tells the user why the meeting is over for them (ended, removed, refused, failed), with the
 * detail under it when there is one; OK returns to the app.
 */
public class MeetingEndMessageActivity extends ZMActivity {
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_DETAIL = "detail";

    public static void show(Context context, String message, @Nullable String detail, int flags) {
        context.startActivity(new Intent(context, MeetingEndMessageActivity.class)
                .putExtra(EXTRA_MESSAGE, message).putExtra(EXTRA_DETAIL, detail).addFlags(flags));
    }

    public static void show(Context context, String message) {
        show(context, message, null, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /** The meeting can't go on: the sign-in that lets this client start it has expired. */
    public static void showTokenExpired(Context context) {
        show(context, context.getString(R.string.zm_msg_token_expired));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_meeting_end_message);
        ((TextView) findViewById(R.id.txtMessage)).setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        String detail = getIntent().getStringExtra(EXTRA_DETAIL);
        TextView detailView = findViewById(R.id.txtDetail);
        detailView.setText(detail);
        detailView.setVisibility(ZmStringUtils.isEmptyOrNull(detail) ? View.GONE : View.VISIBLE);
        findViewById(R.id.btnOk).setOnClickListener(v -> finish());
    }
}
