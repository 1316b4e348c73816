package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.fragment.schedule.ScheduleMeetingFragment;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.view.ScheduledMeetingItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.nio.file.Files;
import java.nio.file.Path;

import us.zoom.androidlib.app.ZMActivity;

/** Scheduling a meeting on a phone: the schedule screen, and each picker on its own screen. */
@RunWith(AppTestRunner.class)
public class MeetingScheduleTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The engine stand-in keeps its meetings and the user's settings in copies the test may change. */
    @Before
    public void engineDataInATempFolder() throws Exception {
        TestApp.useBackend();
        PTApp.getInstance().meetingsFile = Files.copy(Path.of("stubs/meeting/meetings.json"), folder.getRoot().toPath().resolve("m.json"));
        PTApp.getInstance().userSettingsFile = Files.copy(Path.of("stubs/meeting/user_settings.json"), folder.getRoot().toPath().resolve("s.json"));
    }

    @After
    public void engineDataBack() {
        PTApp.getInstance().meetingsFile = Path.of("stubs/meeting/meetings.json");
        PTApp.getInstance().userSettingsFile = Path.of("stubs/meeting/user_settings.json");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ScheduleMeetingFragment schedule(ZMActivity host, ScheduledMeetingItem edit) {
        if (edit == null) {
            ScheduleMeetingFragment.show(host);
        } else {
            ScheduleMeetingFragment.showEdit(host, edit);
        }
        idle();
        return (ScheduleMeetingFragment) host.getSupportFragmentManager().findFragmentByTag(ScheduleMeetingFragment.class.getName());
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void scheduledMeetingIsStoredReturnedAndJoinedByItsNumberAndPasscode() throws Exception {
        ZMActivity host = Robolectric.buildActivity(ZMActivity.class).setup().get();
        View form = schedule(host, null).getView();
        type(form, R.id.edtTopic, "Algebra doubts");
        type(form, R.id.edtStartTime, "2030-01-15 18:30");
        type(form, R.id.edtPassword, "alg123");
        form.findViewById(R.id.btnSchedule).performClick();

        assertTrue(host.isFinishing());
        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ScheduledMeetingItem item = (ScheduledMeetingItem) shadow.getResultIntent().getSerializableExtra("meetingItem");
        assertEquals("Algebra doubts", item.topic);
        // 18:30 in the user's first time zone, India
        assertEquals(1894712400000L, item.startTime);
        ScheduledMeetingItem stored = PTApp.getInstance().getMeetingItem(String.valueOf(item.meetingNo));
        assertEquals("Algebra doubts", stored.topic);
        assertEquals(1894712400000L, stored.startTime);

        Intent join = new Intent(host, ZoomSession.class).putExtra("zoom_meeting_id", String.valueOf(item.meetingNo))
                .putExtra("zoom_meeting_password", "alg123");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, join).setup().get();
        TestApp.open(session, ConfActivityNormal.class);
        assertEquals("Algebra doubts", ConfInstMgr.getInstance().getDefaultConfContext().getMeetingTopic());
    }
}
