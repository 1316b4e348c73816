/*
 * Robolectric tests of the meeting screen's confirm sheets and per-user dialogs during a live
 * class's meeting. join signs in, opens the session and then the meeting, and can make the learner
 * host. Tests set fields of shared singletons (breakout, backstage, share) directly. Those set
 * inside a try are reset in its finally, so the next test starts clean. Each test shows a dialog,
 * finds it by fragment tag, clicks its buttons, idles the main looper and checks both the dialog
 * and the state it changed.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.bo.ZmBOMgr;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.conference.jni.annotation.AnnotationSession;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.model.message.ZmConfUICmdType;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.state.ConfStateDispatcher;
import com.belrozo.videobox.conference.ui.dialog.BaseSaveAnnotationsDialog;
import com.belrozo.videobox.confapp.meeting.actionsheet.PListItemActionSheet;
import com.belrozo.videobox.conference.ui.dialog.ChangePlistAppearanceDialog;
import com.belrozo.videobox.conference.ui.dialog.ChatDeleteDialog;
import com.belrozo.videobox.conference.ui.dialog.ConfStatusDialog;
import com.belrozo.videobox.conference.ui.dialog.EndAllBORoomsDialog;
import com.belrozo.videobox.conference.ui.dialog.LiveDataObserverDialog;
import com.belrozo.videobox.conference.ui.dialog.MoveAllToGrDialog;
import com.belrozo.videobox.conference.ui.dialog.PreviewVideoDialog;
import com.belrozo.videobox.conference.ui.dialog.SaveAnnotationsDialog;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmJoinConfirmMLiveDataType;
import com.belrozo.videobox.view.video.VideoRenderer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.proguard.RaiseHandData;

/** The meeting screen's confirm and user dialogs, in a live class's meeting. */
@RunWith(AppTestRunner.class)
public class MeetingConfirmDialogsTest {
    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
    }

    /** Joins the live class 3001's meeting as the app does, the learner made host if asked. */
    private static ConfActivityNormal join(boolean host) throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        if (host) {
            // assignHost must report success, otherwise the test fails before any host-only dialog
            // is tried.
            assertTrue(ConfMgr.getInstance().assignHost(conf().getMyself().getNodeId()));
        }
        return meeting;
    }

    private static ZmBaseConfInst conf() {
        // The cast exposes the user list and userLeaves, which the tests use. A different instance
        // type would throw a ClassCastException.
        return (ZmBaseConfInst) ConfInstMgr.getInstance().getBaseDefaultConfInst();
    }

    private static void idle() {
        // Runs only tasks already due, without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The toolbar's participants button opens the participant list. */
    private static PListActivity openParticipants(ConfActivityNormal meeting) throws Exception {
        // 600 ms of virtual time puts the click past the toolbar's 500 ms double-tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        meeting.findViewById(R.id.btnPList).performClick();
        return TestApp.open(meeting, PListActivity.class);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void hostEndsAllBreakoutRoomsFromTheConfirmSheet() throws Exception {
        ConfActivityNormal meeting = join(true);
        ZmBOMgr bo = ZmBOMgr.getInstance();
        TextView title = meeting.findViewById(R.id.txtMeetingNumber);
        String meetingTitle = title.getText().toString();
        try {
            // The status value and the room name are set before joinAssignedBO, which must then
            // succeed and put the room name in the title.
            bo.boStatus = 2;
            bo.assignedBOName = "Room 1";
            assertTrue(bo.joinAssignedBO());
            assertEquals("Room 1", title.getText().toString());

            FragmentManager fm = meeting.getSupportFragmentManager();
            EndAllBORoomsDialog.show(fm);
            EndAllBORoomsDialog sheet = (EndAllBORoomsDialog) fm.findFragmentByTag(EndAllBORoomsDialog.LOG_TAG);
            // Confirming ends every room. The learner is back under the meeting's title, the
            // breakout button is hidden and the sheet is removed.
            sheet.getView().findViewById(R.id.btnConfirm).performClick();
            idle();
            assertFalse(bo.isBOStarted());
            assertFalse(bo.isInBOMeeting());
            assertEquals(meetingTitle, title.getText().toString());
            assertEquals(android.view.View.GONE, meeting.findViewById(R.id.btnBreakout).getVisibility());
            assertNull(fm.findFragmentByTag(EndAllBORoomsDialog.LOG_TAG));
        } finally {
            bo.leaveBO();
            bo.boStatus = 0;
            bo.assignedBOName = null;
        }
    }

    @Test
    public void hostMovesEveryoneIntoTheBackstageAndBackFromTheParticipants() throws Exception {
        ConfActivityNormal meeting = join(true);
        GRMgr gr = GRMgr.getInstance();
        List<Long> others = new ArrayList<>();
        for (CmmUser user : conf().getUserList().users) {
            // Compares by reference with getMyself, so every user but the learner is collected by
            // node id.
            if (user != conf().getMyself()) {
                others.add(user.getNodeId());
            }
        }
        try {
            // Backstage must be enabled for the participant list to show the move-all button.
            gr.grEnable = true;
            PListActivity plist = openParticipants(meeting);
            Button moveAll = plist.findViewById(R.id.btnMoveAllToGr);
            assertEquals(plist.getString(R.string.zm_gr_plist_title_move_all_to_backstage_267913), moveAll.getText().toString());
            moveAll.performClick();
            idle();
            AlertDialog dialog = (AlertDialog) ((MoveAllToGrDialog) plist.getSupportFragmentManager()
                    .findFragmentByTag(MoveAllToGrDialog.class.getName())).getDialog();
            // The neutral button moves everyone, the host included: all others are in the
            // backstage, and so is the learner.
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            idle();
            assertTrue(gr.usersInGR.containsAll(others));
            assertTrue(gr.isInGR());

            // from the backstage, the list offers the webinar; "move everyone" leaves the host there
            plist = openParticipants(meeting);
            moveAll = plist.findViewById(R.id.btnMoveAllToGr);
            assertEquals(plist.getString(R.string.zm_gr_plist_title_move_all_to_webinar_267913), moveAll.getText().toString());
            moveAll.performClick();
            idle();
            dialog = (AlertDialog) ((MoveAllToGrDialog) plist.getSupportFragmentManager()
                    .findFragmentByTag(MoveAllToGrDialog.class.getName())).getDialog();
            // The positive button moves every other user back out but leaves the host in the
            // backstage, as the comment above says.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            assertTrue(gr.usersInGR.isEmpty());
            assertTrue(gr.isInGR());
        } finally {
            // Resets the backstage singleton whether the test passed or failed.
            gr.grEnable = false;
            gr.inGR = false;
            gr.usersInGR.clear();
        }
    }

    @Test
    public void statusDialogFollowsTheAudioAndClosesOnceTheHandIsRaised() throws Exception {
        ConfActivityNormal meeting = join(false);
        CmmUser me = conf().getMyself();
        // Audio is turned off before the dialog opens, so it starts with the not-connected title
        // and message.
        conf().getAudioObj().turnOnOffAudioSession(false);
        ConfStatusDialog.showForUser(meeting, me.getNodeId());
        idle();
        FragmentManager fm = meeting.getSupportFragmentManager();
        ConfStatusDialog dialog = (ConfStatusDialog) fm.findFragmentByTag(ConfStatusDialog.class.getName());
        assertEquals(meeting.getString(R.string.zm_title_audio_not_connected_45416), dialog.titleView.getText().toString());
        // The message embeds the learner's attendee id wrapped in # signs.
        assertEquals(meeting.getString(R.string.zm_msg_audio_not_connected_45416, "#" + me.getAttendeeID() + "#"),
                dialog.messageView.getText().toString());

        conf().getAudioObj().turnOnOffAudioSession(true);
        // No idle is needed here: the title follows the audio change as soon as it happens.
        assertEquals(meeting.getString(R.string.zm_title_audio_connected_45416), dialog.titleView.getText().toString());

        dialog.raiseHandButton.performClick();
        idle();
        // Raising the hand sets the learner's raise-hand state and dismisses the status dialog.
        assertTrue(me.getRaiseHandState());
        assertNull(fm.findFragmentByTag(ConfStatusDialog.class.getName()));
    }

    @Test
    public void ownNameTagIsEditedFromTheParticipants() throws Exception {
        ConfActivityNormal meeting = join(false);
        CmmUser me = conf().getMyself();
        RaiseHandData[] told = new RaiseHandData[1];
        // Records the last value published on user command 98, which the test later expects to
        // carry the learner's node id after the edit.
        ConfViewModelProvider.getInstance().getConfViewModel(meeting).getConfLiveDataMgr()
                .<RaiseHandData>getUserCmdLiveData(98).observeForever(data -> told[0] = data);
        PListActivity plist = openParticipants(meeting);
        FragmentManager fm = plist.getSupportFragmentManager();
        String tag = ChangePlistAppearanceDialog.class.getName();

        // an attendee has no actions on anyone else; its own actions edit its name tag
        MeetingParticipantsTest.tapRow(plist, plist.users.get(0), false);
        assertNull(fm.findFragmentByTag(PListItemActionSheet.TAG));
        MeetingParticipantsTest.tapRow(plist, me, false);
        PListItemActionSheet sheet = (PListItemActionSheet) fm.findFragmentByTag(PListItemActionSheet.TAG);
        MeetingParticipantsTest.tapAction(sheet.getView().findViewById(R.id.menuList), meeting.getString(R.string.zm_mi_edit_name_tag));
        ChangePlistAppearanceDialog dialog = (ChangePlistAppearanceDialog) fm.findFragmentByTag(tag);
        // OK stays disabled until the fields change.
        assertFalse(dialog.okButton.isEnabled());
        // The surrounding spaces are there to show that the saved name is trimmed.
        dialog.nameEdit.setText("  Asha R ");
        dialog.descEdit.setText("Class 12");
        dialog.pronounsEdit.setText("she/her");
        assertTrue(dialog.okButton.isEnabled());
        dialog.okButton.performClick();
        idle();
        assertEquals(Arrays.asList("Asha R", "Class 12", "she/her"), Arrays.asList(me.getUserNameTag().getName(),
                me.getUserNameTag().getDesc(), me.getUserNameTag().getPronouns()));
        assertEquals(me.getNodeId(), told[0].getUserId());
        assertNull(fm.findFragmentByTag(tag));
    }

    @Test
    public void chatDeletedNoticeClosesOnlyThroughOk() throws Exception {
        ConfActivityNormal meeting = join(false);
        FragmentManager fm = meeting.getSupportFragmentManager();
        ChatDeleteDialog.showIfNeeded(fm);
        AlertDialog dialog = (AlertDialog) ((ChatDeleteDialog) fm.findFragmentByTag(ChatDeleteDialog.TAG)).getDialog();
        assertEquals(meeting.getString(R.string.zm_chat_dlp_msg_delete_content_344217), message(dialog));

        // A back press leaves the notice showing. Only the positive button removes its fragment.
        dialog.onBackPressed();
        idle();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(fm.findFragmentByTag(ChatDeleteDialog.TAG));
    }

    @Test
    public void joinPreviewRunsTheCameraFromItsStartUntilClosed() throws Exception {
        ConfActivityNormal meeting = join(false);
        PreviewVideoDialog dialog = PreviewVideoDialog.show(meeting);
        idle();
        // The preview view is of the join-preview type, and the camera stays off until the
        // start-preview event.
        assertEquals(VideoRenderer.Type.JoinPreview, dialog.renderView.type);
        assertFalse(VideoCapturer.getInstance().isCapturing());

        // Dispatching START_PREVIEW with true starts both the view and the camera capturer.
        ConfStateDispatcher.getInstance().dispatch(ZmJoinConfirmMLiveDataType.START_PREVIEW, true);
        assertTrue(dialog.renderView.isRunning());
        assertTrue(VideoCapturer.getInstance().isCapturing());

        // Dismissing stops capturing and removes the dialog's fragment.
        dialog.dismiss();
        idle();
        assertFalse(VideoCapturer.getInstance().isCapturing());
        assertNull(meeting.getSupportFragmentManager().findFragmentByTag(PreviewVideoDialog.TAG));
    }

    @Test
    public void inABreakoutRoomTheMainSessionsShareAsksToSaveTheAnnotations() throws Exception {
        ConfActivityNormal meeting = join(false);
        ZmBOMgr bo = ZmBOMgr.getInstance();
        ShareSessionMgr share = conf().getShareObj();
        int[] saves = new int[1];
        ConfViewModelProvider.getInstance().getConfViewModel(meeting).getConfLiveDataMgr()
                .getUICmdLiveData(ZmConfUICmdType.ANNOTATE_SAVE_ANNOTATION).observeForever(data -> saves[0]++);
        try {
            // These fields place the learner in a breakout room while a share with an annotation
            // session is active. The storage permission is granted so the save prompt is shown.
            bo.inBOMeeting = true;
            share.annotationSession = new AnnotationSession();
            share.activeShareUserInfo = new ConfAppProtos.ActiveShareUserInfo();
            share.activeShareUserInfo.confInstType = 2;
            shadowOf(meeting.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            assertTrue(SaveAnnotationsDialog.checkAndPrompt(meeting));
            FragmentManager fm = meeting.getSupportFragmentManager();
            SaveAnnotationsDialog prompt = (SaveAnnotationsDialog) fm.findFragmentByTag(SaveAnnotationsDialog.class.getName());
            // After 3.1 s of virtual time, the prompt's countdown reads 7.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
            AlertDialog dialog = (AlertDialog) prompt.getDialog();
            assertEquals(meeting.getString(R.string.zm_msg_save_annotations_countdown, 7), message(dialog));

            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
            // The observer counted exactly one save command from the positive button, and the
            // prompt is gone.
            assertEquals(1, saves[0]);
            assertNull(fm.findFragmentByTag(SaveAnnotationsDialog.class.getName()));
        } finally {
            bo.inBOMeeting = false;
            share.annotationSession = null;
            share.activeShareUserInfo = null;
            // Resets the share state and the breakout flag, and calls onShareStopped, even when an
            // assertion fails.
            BaseSaveAnnotationsDialog.onShareStopped();
        }
    }

    /** A dialog about one user of the meeting. */
    public static class UserDialog extends LiveDataObserverDialog {
    }

    private static UserDialog showFor(ConfActivityNormal meeting, CmmUser user) {
        UserDialog dialog = new UserDialog();
        // userNodeId is set before show, so the dialog knows from the start which user it follows.
        dialog.userNodeId = user.getNodeId();
        dialog.show(meeting.getSupportFragmentManager(), "user");
        idle();
        return dialog;
    }

    @Test
    public void userDialogClosesWhenItsUserChangesRoleOrLeaves() throws Exception {
        ConfActivityNormal meeting = join(false);
        // Copies the user list, so the indexes stay fixed after users leave.
        List<CmmUser> users = new ArrayList<>(conf().getUserList().users);
        CmmUser rohit = users.get(1);
        CmmUser priya = users.get(2);

        UserDialog dialog = showFor(meeting, rohit);
        // Making another user host leaves the dialog open. Changing its own user's role closes it.
        assertTrue(ConfMgr.getInstance().assignHost(priya.getNodeId()));
        idle();
        assertTrue(dialog.isAdded());
        assertTrue(ConfMgr.getInstance().assignHost(rohit.getNodeId()));
        idle();
        assertFalse(dialog.isAdded());

        dialog = showFor(meeting, priya);
        // One user leaving keeps the dialog about a different user. Only its own user's departure
        // removes it.
        conf().userLeaves(rohit.getNodeId());
        idle();
        assertTrue(dialog.isAdded());
        conf().userLeaves(priya.getNodeId());
        idle();
        assertFalse(dialog.isAdded());
    }
}
