/*
 * Tests the participants screen that a host opens from the meeting toolbar. Each test joins the
 * live class, makes the learner host and opens the list. Tapping a row opens that user's action
 * sheet, and a long press opens the video menu. The action labels are read from the menu adapter,
 * while taps go to the laid-out rows. Assertions check the conference's user objects, the
 * fragments that are left and the list rows, which follow users leaving and joining. Tests that
 * change the conference context restore it in finally.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.SimpleInMeetingActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.PListItemActionSheet;
import com.belrozo.videobox.confapp.meeting.actionsheet.ZmBaseActionSheetAdapter;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.VideoMenuFragment;
import com.belrozo.videobox.fragment.PromotePanelistDialog;
import com.belrozo.videobox.fragment.PromotePanelistFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.VideoMenuItem;

/** The meeting's participants, as its host sees them: each user's actions, video menu and role. */
@RunWith(AppTestRunner.class)
public class MeetingParticipantsTest {
    /**
     * Set by joinAsHostAndOpenParticipants, so user() and the direct meeting calls only work after
     * it has run.
     */
    private ConfActivityNormal meeting;
    private ZmBaseConfInst conf;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /** Joins the live class's meeting, becomes its host and opens the participants from the toolbar. */
    private PListActivity joinAsHostAndOpenParticipants() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        meeting = TestApp.open(session, ConfActivityNormal.class);
        conf = (ZmBaseConfInst) ConfInstMgr.getInstance().getBaseDefaultConfInst();
        // Host rights decide which actions appear, so a refused assignment fails the test here.
        assertTrue(ConfMgr.getInstance().assignHost(conf.getMyself().getNodeId()));
        meeting.findViewById(R.id.btnPList).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The toolbar tap starts the participants activity; TestApp.open returns it.
        return TestApp.open(meeting, PListActivity.class);
    }

    private CmmUser user(String name) {
        // A linear search by screen name that returns the first match, or null if no user has that
        // name.
        for (CmmUser user : conf.getUserList().users) {
            if (name.equals(user.getScreenName())) {
                return user;
            }
        }
        return null;
    }

    /** Taps the user's row (or presses it long) in the participant list. */
    static void tapRow(PListActivity plist, CmmUser user, boolean longPress) {
        ListView list = plist.findViewById(R.id.plist);
        // The row index is taken from the activity's users list, which is assumed to be in the
        // same order as the ListView.
        int row = plist.users.indexOf(user);
        if (longPress) {
            // ListView has no long-press counterpart to performItemClick, so the listener is
            // called directly, with a null view and the row used as both position and id.
            list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        } else {
            // A null view is passed, so the click handler has to work from position and id alone.
            list.performItemClick(null, row, row);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> actions(RecyclerView menu) {
        List<String> labels = new ArrayList<>();
        // Labels come from the adapter, so the list includes items that are not laid out on
        // screen.
        ZmBaseActionSheetAdapter<?> adapter = (ZmBaseActionSheetAdapter<?>) menu.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            VideoMenuItem item = adapter.getItem(i);
            labels.add(menu.getContext().getString(item.labelRes));
        }
        return labels;
    }

    /** Taps the action's row as laid out on screen. */
    static void tapAction(RecyclerView menu, String label) {
        // Advancing 100 ms lets anything the menu posts in that time run before its children are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < menu.getChildCount(); i++) {
            TextView row = (TextView) menu.getChildAt(i);
            if (label.equals(row.getText().toString())) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // The error lists every label the adapter offers, so a failure shows what was available.
        throw new AssertionError("no action " + label + " in " + actions(menu));
    }

    private static String message(PromotePanelistDialog dialog) {
        return ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aRowOpensTheUsersActionsWhichReachTheMeetingAndFollowIt() throws Exception {
        PListActivity plist = joinAsHostAndOpenParticipants();
        CmmUser rohit = user("Rohit Kumar");

        // the host's actions on Rohit; muting him reaches the meeting and closes the sheet
        tapRow(plist, rohit, false);
        PListItemActionSheet sheet = (PListItemActionSheet) plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG);
        assertEquals("Rohit Kumar", sheet.header.getText().toString());
        RecyclerView menu = sheet.getView().findViewById(R.id.menuList);
        // As host, looking at an unmuted user, the sheet offers these four actions in this order.
        assertEquals(List.of("Mute", "Make Host", "Remove", "Edit name tag"), actions(menu));
        tapAction(menu, "Mute");
        assertTrue(rohit.getAudioStatusObj().getIsMuted());
        // Running an action also closes the sheet.
        assertNull(plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG));

        // muted, he can't be muted again; once he is made host (by someone else), his sheet closes
        tapRow(plist, rohit, false);
        sheet = (PListItemActionSheet) plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG);
        // Once the user is muted, Mute drops out of the list.
        assertEquals(List.of("Make Host", "Remove", "Edit name tag"), actions(sheet.getView().findViewById(R.id.menuList)));
        // Made host through the meeting manager rather than the sheet; the open sheet must close
        // because this client lost host rights.
        assertTrue(ConfMgr.getInstance().assignHost(rohit.getNodeId()));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG));

        // no longer host, this client has no actions on him (no sheet), and only its own mute and name tag on itself
        tapRow(plist, rohit, false);
        // No sheet at all, because this client no longer has any action on another user.
        assertNull(plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG));
        tapRow(plist, conf.getMyself(), false);
        sheet = (PListItemActionSheet) plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG);
        // On its own row, a non-host gets only mute and the name tag.
        assertEquals(List.of("Mute", "Edit name tag"), actions(sheet.getView().findViewById(R.id.menuList)));
    }

    @Test
    public void aUserSharingAVerifiedIdentityShowsItOnceFetchedWithItsLearnMorePage() throws Exception {
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext) ZmDefaultConfInst.getDefaultConfInst().getConfContext();
        try {
            // Set before joining; it is restored in finally because the context is shared.
            context.idpLearnMoreUrl = "https://idp.example.com/verified";
            PListActivity plist = joinAsHostAndOpenParticipants();
            CmmUser priya = user("Priya Singh");
            // Filled in before the row is tapped, since the sheet asks for the identity when it
            // opens.
            priya.idpIdentitySharing = true;
            priya.idpIdentity = new ConfAppProtos.CmmIdpIdentity();
            priya.idpIdentity.type = "SSO";
            priya.idpIdentity.adn = "Edu Identity";
            priya.idpIdentity.name = "Priya Singh";
            priya.idpIdentity.email = "priya@example.com";

            // asked for when the sheet opens, the identity shows once the engine has it
            tapRow(plist, priya, false);
            PListItemActionSheet sheet = (PListItemActionSheet) plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG);
            assertEquals(View.VISIBLE, sheet.panelIdpVerify.getVisibility());
            assertEquals(View.VISIBLE, sheet.panelIdpVerifyInfo.getVisibility());
            // The type line joins the identity type and its issuer around "verified by".
            assertEquals("SSO verified by Edu Identity", sheet.txtIdpVerifyInfoType.getText().toString());
            assertEquals("priya@example.com", sheet.txtIdpVerifyInfoEmail.getText().toString());
            sheet.btnLearnMore.performClick();
            // Learn more opens the configured URL as the data of the intent it starts.
            assertEquals("https://idp.example.com/verified", shadowOf(plist).getNextStartedActivity().getDataString());
            shadowOf(Looper.getMainLooper()).idle();
            // Following the link also closes the sheet.
            assertNull(plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG));
        } finally {
            context.idpLearnMoreUrl = "";
        }
    }

    @Test
    public void aLongPressOpensTheUsersVideoMenuWhoseRemoveTakesThemOut() throws Exception {
        PListActivity plist = joinAsHostAndOpenParticipants();
        CmmUser priya = user("Priya Singh");

        // A long press opens the video menu instead of the action sheet.
        tapRow(plist, priya, true);
        VideoMenuFragment videoMenu = VideoMenuFragment.findFragment(plist.getSupportFragmentManager());
        assertEquals("Priya Singh", videoMenu.videoView.getText().toString());
        assertEquals(List.of("Mute", "Make Host", "Remove", "Edit name tag"), actions(videoMenu.recyclerView));
        tapAction(videoMenu.recyclerView, "Remove");
        // Remove takes the user out of the conference, so looking them up by node id returns null.
        assertNull(conf.getUserById(priya.getNodeId()));
        assertNull(VideoMenuFragment.findFragment(plist.getSupportFragmentManager()));

        // the open list follows the meeting: Priya's row is gone, one who joins is listed
        CmmUser neha = conf.userJoins("Neha Das");
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = plist.findViewById(R.id.plist);
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter's items are collected, and contains() below matches them against plain
            // strings.
            rows.add(list.getAdapter().getItem(i));
        }
        // contains calls equals on the String argument, so the row check passes only if the
        // adapter holds names as String items.
        assertTrue(rows.contains("Neha Das") && plist.users.contains(neha));
        assertFalse(rows.contains("Priya Singh") || plist.users.contains(priya));
    }

    @Test
    public void theInviteResultShowsHowManyInvitationsWereSent() throws Exception {
        joinAsHostAndOpenParticipants();
        Intent invite = new Intent(Intent.ACTION_SEND);
        meeting.startActivityForResult(invite, 3001);
        // receiveResult delivers the result to the request that this intent started, with a count
        // of 2 in "invitations_count".
        shadowOf(meeting).receiveResult(invite, Activity.RESULT_OK, new Intent().putExtra("invitations_count", 2));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tip = (DialogFragment) meeting.getSupportFragmentManager().findFragmentByTag("tip_invitations_sent");
        // The tip's text is searched for anywhere under its window, since no view id is assumed.
        assertTrue(shows(tip.getDialog().getWindow().getDecorView(), "2 invitations sent"));
    }

    private static boolean shows(View view, String text) {
        // A depth-first search: a TextView with exactly this text matches, and groups are searched
        // child by child.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The instanceof check in the loop condition stops the loop at once for views that aren't
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void inAWebinarTheHostPromotesAnAttendeeFromTheListAndTheDialogTellsTheAnswer() throws Exception {
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext) ZmDefaultConfInst.getDefaultConfInst().getConfContext();
        try {
            context.webinar = true;
            PListActivity plist = joinAsHostAndOpenParticipants();
            CmmUser rohit = user("Rohit Kumar");
            // A view-only user is an attendee, which is what makes Promote to Panelist appear in
            // the sheet.
            rohit.viewOnly = true;

            // he declines, and the dialog says so
            tapRow(plist, rohit, false);
            PListItemActionSheet sheet = (PListItemActionSheet) plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG);
            tapAction(sheet.getView().findViewById(R.id.menuList), "Promote to Panelist");
            PromotePanelistDialog dialog = PromotePanelistDialog.findDialog(plist.getSupportFragmentManager());
            assertEquals("Promoting Rohit Kumar to panelist…", message(dialog));
            // The engine's answer updates the dialog already showing rather than opening a new
            // one.
            assertTrue(ConfMgr.getInstance().answerPromotion(rohit.getNodeId(), false));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Rohit Kumar declined to become a panelist", message(dialog));
            assertTrue(rohit.isViewOnlyUser());
            // Dismissed so the lookup after the second promotion finds only the new dialog.
            dialog.dismiss();

            // asked again he accepts
            tapRow(plist, rohit, false);
            sheet = (PListItemActionSheet) plist.getSupportFragmentManager().findFragmentByTag(PListItemActionSheet.TAG);
            tapAction(sheet.getView().findViewById(R.id.menuList), "Promote to Panelist");
            assertTrue(ConfMgr.getInstance().answerPromotion(rohit.getNodeId(), true));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("Rohit Kumar is now a panelist", message(PromotePanelistDialog.findDialog(plist.getSupportFragmentManager())));
            assertFalse(rohit.isViewOnlyUser());
        } finally {
            context.webinar = false;
        }
    }

    @Test
    public void inAWebinarTheVideoMenuChangesAPanelistToAttendeeOnAScreenOfItsOwn() throws Exception {
        ZmDefaultConfInst.DefaultConfContext context = (ZmDefaultConfInst.DefaultConfContext) ZmDefaultConfInst.getDefaultConfInst().getConfContext();
        try {
            context.webinar = true;
            PListActivity plist = joinAsHostAndOpenParticipants();
            CmmUser priya = user("Priya Singh");

            tapRow(plist, priya, true);
            tapAction(VideoMenuFragment.findFragment(plist.getSupportFragmentManager()).recyclerView, "Change Role to Attendee");
            // Changing a panelist to attendee opens a separate in-meeting screen, which
            // TestApp.open returns.
            SimpleInMeetingActivity screen = TestApp.open(plist, SimpleInMeetingActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            // That screen's current fragment carries the result text.
            PromotePanelistFragment promote = (PromotePanelistFragment) screen.getCurrentFragment();
            assertEquals("Priya Singh is now an attendee", promote.text.getText().toString());
            assertTrue(priya.isViewOnlyUser());
        } finally {
            context.webinar = false;
        }
    }
}
