package com.belrozo.videobox;

import android.os.Bundle;

import com.belrozo.videobox.conference.context.ConfContextMgr;
import com.belrozo.videobox.conference.context.ZmContextGroupSessionType;

/**
 * A screen hosting one fragment within the meeting: its UI sessions (CONF_SIMPLE) hand the
 * meeting's events on to the fragment; they are attached before the fragment is made.
 */
public class SimpleInMeetingActivity extends SimpleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ConfContextMgr.getInstance().register(this, ZmContextGroupSessionType.CONF_SIMPLE);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        ConfContextMgr.getInstance().unregister(this);
        super.onDestroy();
    }
}
