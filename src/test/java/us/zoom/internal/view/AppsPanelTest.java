/*
 * Drives the in-meeting apps panel on the conference activity. The setup marks the default
 * conference instance as connected and resets the app manager. It then fills the manager with
 * three apps, a title and summary, an icon file and a learn-more link for the first app, and
 * starts the activity. requestAppList first shows a waiting dialog; once the main looper has
 * advanced, the bottom sheet replaces it, and its list is measured and laid out by hand so rows
 * can be read. Each test ends with the static release, and the tests also cover the learn-more
 * fetch, the user list, a missing connection and a blocked source activity.
 */
package us.zoom.internal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.AppTestRunner;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.confapp.CmmConfAppMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.view.AvatarView;
import com.belrozo.videobox.view.UserListFragmentHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import app.conf.util.ConfUtil;
import us.zoom.androidlib.utils.ZmActivityUtils;
import us.zoom.videomeetings.R;

/**
 * The in-meeting apps panel: the app list is requested, then the sheet of apps with real-time
 * access to the meeting's content is shown over the meeting screen.
 */
@RunWith(AppTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class AppsPanelTest {
    CmmConfAppMgr apps;
    ConfActivityNormal meeting;

    @Before
    public void meetingWithApps() throws Exception {
        ((ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst()).confConnected = true;
        apps = ConfUtil.getConfAppMgr2();
        // Resets the manager returned by the static lookup, so this test's list and links start
        // empty before the three apps are added.
        apps.onMeetingEnded();
        apps.meetingApps.clear();
        apps.learnMoreLinks.clear();
        apps.descriptionTitle = "Apps with access to meeting content";
        apps.descriptionSummary = "These apps can see or hear the meeting.\n<a href=\"https://example.com/apps\">About apps</a>";
        // The first app reaches audio and chat and has two users and an icon. The poll reaches no
        // meeting content. The recorder reaches video and files but has no icon.
        ConfAppProtos.ConfAppItem notes = new ConfAppProtos.ConfAppItem("a1", "Notes Bot");
        notes.supportAudio = true;
        notes.supportChat = true;
        notes.userNames.add("Asha");
        notes.userNames.add("Ravi");
        // A real PNG on disk, so the sheet can decode it into a BitmapDrawable.
        notes.iconLocalPath = icon();
        ConfAppProtos.ConfAppItem poll = new ConfAppProtos.ConfAppItem("a2", "Quick Poll");
        ConfAppProtos.ConfAppItem recorder = new ConfAppProtos.ConfAppItem("a3", "Recorder");
        recorder.supportVideo = true;
        recorder.supportFiles = true;
        apps.meetingApps.add(notes);
        apps.meetingApps.add(poll);
        apps.meetingApps.add(recorder);
        // Only the first app has a link, so the recorder's learn-more tap finds none.
        apps.learnMoreLinks.put("a1", "https://example.com/notes-bot");
        meeting = Robolectric.buildActivity(ConfActivityNormal.class).setup().get();
    }

    @After
    public void closePanel() {
        // Runs even when a test fails, so the panel's static state does not carry a sheet into the
        // next test.
        ZmAppsSignalingPanel.release();
    }

    static String icon() throws Exception {
        File file = File.createTempFile("notes-bot", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 blank bitmap; the quality argument is ignored for PNG, which is lossless.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    static void idle() {
        // Advances the main looper's clock by 50 ms and runs whatever falls due, so delayed steps
        // such as the switch from waiting dialog to sheet take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    RealTimeAccessBottomSheet sheet() {
        // Null until the sheet has been added under its tag, and again after release.
        return (RealTimeAccessBottomSheet) meeting.getSupportFragmentManager().findFragmentByTag(RealTimeAccessBottomSheet.TAG);
    }

    static View row(RecyclerView list, int position) {
        // A RecyclerView binds no rows until laid out. Measuring at an exact 1080 width with
        // unbounded height, then laying out at the measured height, binds every row, so the view
        // holder for the position asked for exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void requestShowsWaitingThenTheSheetOfAppsWithRealTimeAccess() {
        // Returns true and at first only queues the waiting dialog; executePendingTransactions
        // commits it so it can be found by tag.
        assertTrue(ZmAppsSignalingPanel.requestAppList(meeting));
        FragmentManager fm = meeting.getSupportFragmentManager();
        fm.executePendingTransactions();
        assertNotNull(fm.findFragmentByTag(ZmAppsSignalingPanel.WAITING_DIALOG_TAG));
        assertNull(sheet());

        idle();
        assertNull(fm.findFragmentByTag(ZmAppsSignalingPanel.WAITING_DIALOG_TAG));
        RecyclerView list = sheet().recyclerView;
        assertEquals(View.VISIBLE, list.getVisibility());
        // the header, then the two apps that reach meeting content; the poll reaches none
        assertEquals(3, list.getAdapter().getItemCount());
        View header = row(list, 0);
        assertEquals("Apps with access to meeting content", text(header, R.id.txtAppsTitle));
        // The summary's anchor markup is rendered, leaving only the link text in the view.
        assertEquals("These apps can see or hear the meeting.\nAbout apps", text(header, R.id.txtAppsDesc));

        View notes = row(list, 1);
        assertEquals("Notes Bot", text(notes, R.id.txtAppName));
        // The first app's user names follow "Used by", joined with a comma and a space in the
        // order they were added.
        assertEquals("Used by Asha, Ravi", text(notes, R.id.txtUsedBy));
        assertEquals("Learn more about Notes Bot", notes.findViewById(R.id.imgOpenUrl).getContentDescription());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.icAudio).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.icVideo).getVisibility());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.icChat).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.icFiles).getVisibility());
        // its icon arrived after the list and is shown; the recorder has none yet
        assertTrue(((AvatarView) notes.findViewById(R.id.imgAppIcon)).getDrawable() instanceof BitmapDrawable);
        View recorder = row(list, 2);
        assertEquals("Recorder", text(recorder, R.id.txtAppName));
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.icVideo).getVisibility());
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.icFiles).getVisibility());
        assertFalse(((AvatarView) recorder.findViewById(R.id.imgAppIcon)).getDrawable() instanceof BitmapDrawable);

        ZmAppsSignalingPanel.release();
        idle();
        // After release and an idle, the sheet is no longer in the fragment manager.
        assertNull(sheet());
    }

    @Test
    public void learnMoreFetchesTheLinkWhileLoadingThenOpensItInTheBrowser() {
        ZmAppsSignalingPanel.requestAppList(meeting);
        idle();
        RecyclerView list = sheet().recyclerView;
        // Tapping learn-more before the link has come back swaps the icon for a progress bar and
        // starts nothing yet.
        row(list, 1).findViewById(R.id.imgOpenUrl).performClick();
        // The row is looked up again because the click may have rebound it to another view.
        View notes = row(list, 1);
        assertEquals(View.VISIBLE, notes.findViewById(R.id.processbar).getVisibility());
        assertEquals(View.GONE, notes.findViewById(R.id.imgOpenUrl).getVisibility());
        assertNull(shadowOf(meeting).getNextStartedActivity());

        idle();
        notes = row(list, 1);
        assertEquals(View.GONE, notes.findViewById(R.id.processbar).getVisibility());
        assertEquals(View.VISIBLE, notes.findViewById(R.id.imgOpenUrl).getVisibility());
        // Once the fetch completes, the icon returns and an ACTION_VIEW intent carries the app's
        // link.
        Intent browser = shadowOf(meeting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/notes-bot", browser.getDataString());

        // the link is known now: a tap on the row opens it at once
        notes.performClick();
        assertEquals("https://example.com/notes-bot", shadowOf(meeting).getNextStartedActivity().getDataString());

        // an app with no link stops loading and opens nothing
        row(list, 2).findViewById(R.id.imgOpenUrl).performClick();
        idle();
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.processbar).getVisibility());
        assertNull(shadowOf(meeting).getNextStartedActivity());
    }

    @Test
    public void usedByOpensTheAppsUserList() {
        ZmAppsSignalingPanel.requestAppList(meeting);
        idle();
        // Tapping the used-by part of the first app's row opens a sheet whose root is a list with
        // one text view per user name, in the order added.
        row(sheet().recyclerView, 1).findViewById(R.id.panelUsedBy).performClick();
        idle();
        UserListFragmentHelper.AppUsersSheet users = (UserListFragmentHelper.AppUsersSheet)
                meeting.getSupportFragmentManager().findFragmentByTag(UserListFragmentHelper.TAG);
        LinearLayout names = (LinearLayout) users.getView();
        assertEquals(2, names.getChildCount());
        assertEquals("Asha", ((TextView) names.getChildAt(0)).getText().toString());
        assertEquals("Ravi", ((TextView) names.getChildAt(1)).getText().toString());
        users.dismiss();
    }

    @Test
    public void withoutAConnectionAndNoListYetTheFailureIsShown() {
        ((ZmDefaultConfInst) ZmDefaultConfInst.getBaseDefaultConfInst()).confConnected = false;
        // With no connection and no list received yet, the request still returns true, but no
        // sheet appears; an alert with the load-failure message is shown instead.
        assertTrue(ZmAppsSignalingPanel.requestAppList(meeting));
        idle();
        assertNull(sheet());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals("Could not load the apps in this meeting.",
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void aBlockedSourceActivityStartsNothing() {
        ZmAppsSignalingPanel.requestAppList(meeting);
        idle();
        View notes = row(sheet().recyclerView, 1);
        notes.performClick();
        idle();
        // First shows that a row tap starts an activity while nothing is blocked, so the null
        // below comes from the block list alone.
        assertNotNull(shadowOf(meeting).getNextStartedActivity());

        // Putting the conference activity's class on the static block list makes row taps from it
        // start nothing.
        ZmActivityUtils.addBlackListSourceActivity(ConfActivityNormal.class);
        try {
            row(sheet().recyclerView, 1).performClick();
            assertNull(shadowOf(meeting).getNextStartedActivity());
        } finally {
            // the list lasts as long as the process: each test is a new one
            ZmActivityUtils.mBlackListSourceActivity.remove(ConfActivityNormal.class);
        }
    }
}
