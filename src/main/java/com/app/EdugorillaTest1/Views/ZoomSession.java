package com.app.EdugorillaTest1.Views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.R;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.premeeting.confIntent.ZMConfIntentWrapper;
import com.belrozo.videobox.conference.module.ConfAudioManager;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.viewmodel.livedata.LeaveLiveDataType;
import com.belrozo.videobox.ptapp.PTApp;

import us.zoom.proguard.AskToLeaveInfo;

/**
 * Opens the live class's meeting: receives the meeting id and password, the lecture name and the
 * class's schedule id, joins the meeting as the signed-in learner and opens the meeting screen.
 * A meeting that does not exist or a wrong password is reported and the learner stays in the app.
 * While the learner is in a meeting already, that meeting's screen is asked to leave it, close and
 * open this one (a refused one leaves the learner in the meeting).
 */
public class ZoomSession extends EduGorillaBaseAppCompatActivity {
    public String zoom_meeting_id;
    public String zoom_meeting_password;
    public String live_class_lecture_name;
    public int live_class_schedule_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        zoom_meeting_id = getIntent().getStringExtra("zoom_meeting_id");
        zoom_meeting_password = getIntent().getStringExtra("zoom_meeting_password");
        live_class_lecture_name = getIntent().getStringExtra("live_class_lecture_name");
        live_class_schedule_id = getIntent().getIntExtra("live_class_schedule_id", 0);
        setTitle(live_class_lecture_name);

        int result = PTApp.getInstance().findMeeting(zoom_meeting_id, zoom_meeting_password);
        if (result == PTApp.JOIN_OK && ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            ConfStateDispatcher.getInstance().dispatch(LeaveLiveDataType.PT_ASK_TO_LEAVE, new AskToLeaveInfo(activity -> {
                ConfMgr.getInstance().leaveConference();
                ConfAudioManager.getInstance().onLeaveComplete();
            }, true, new ZMConfIntentWrapper(zoom_meeting_id, zoom_meeting_password, AppPreferences.getString("user_name", ""))));
            finish();
            return;
        }
        if (result == PTApp.JOIN_OK) {
            result = PTApp.getInstance().joinMeeting(zoom_meeting_id, zoom_meeting_password, AppPreferences.getString("user_name", ""));
        }
        if (result == PTApp.JOIN_OK) {
            startActivity(new Intent(this, ConfActivityNormal.class));
        } else {
            Toast.makeText(this, result == PTApp.JOIN_WRONG_PASSWORD
                    ? R.string.zm_msg_meeting_wrong_password : R.string.zm_msg_meeting_not_exist, Toast.LENGTH_LONG).show();
        }
        finish();
    }
}
