package us.zoom.proguard;

import android.content.Context;

import com.belrozo.videobox.MeetingEndMessageActivity;
import com.belrozo.videobox.conference.model.intent.ConfIntentType;
import com.belrozo.videobox.conference.model.intent.StringIntentData;

import us.zoom.videomeetings.R;

/**
 * Opens one of the meeting module's screens outside the meeting screen, with the given intent
 * flags: for CALL_TIME_OUT, the message that the meeting could not be reached again, with the
 * data's text under it.
 */
public class ConfIntentWrapper {
    public final int flags;
    public final ConfIntentType type;
    public final StringIntentData data;

    public ConfIntentWrapper(int flags, ConfIntentType type, StringIntentData data) {
        this.flags = flags;
        this.type = type;
        this.data = data;
    }

    public void startActivity(Context context) {
        if (type == ConfIntentType.CALL_TIME_OUT) {
            MeetingEndMessageActivity.show(context, context.getString(R.string.zm_msg_call_time_out), data.getData(), flags);
        }
    }
}
