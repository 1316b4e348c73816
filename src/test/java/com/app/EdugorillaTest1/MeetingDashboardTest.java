/*
 * Robolectric tests for the cloud whiteboard dashboard opened from the meeting toolbar: paging and
 * search, opening or creating a whiteboard through the preview sheet, the legal-notice banner,
 * retry after a failed load, and refusal while someone else shares or the service is down. Setup
 * points the app at the backend and fixes the cloud-document status singleton at mode 2, not
 * sharing and not annotating. Teardown restores service availability and clears the active share,
 * both of which live on shared objects. Tests reach the dashboard through openWhiteboards, which
 * joins the meeting and stores the document manager in the field teardown uses. After each action
 * the dashboard's dialog window is settled so the list is laid out before view holders are read.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.ui.dialog.BaseDashboardFragment;
import com.belrozo.videobox.conference.ui.dialog.DashboardFragment;
import com.belrozo.videobox.conference.ui.dialog.SharePreviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.widget.ZMLegalNoticeAlertDialog;

/** The meeting's cloud whiteboards: listed, searched and opened from the meeting toolbar. */
@RunWith(AppTestRunner.class)
public class MeetingDashboardTest {
    /**
     * Each test assigns it when joining the meeting, and the teardown writes to it, so a new test
     * must also assign it.
     */
    private CmmCloudDocumentMgr documents;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
        CloudDocumentStatusMgr.getInstance().setMode(2);
        CloudDocumentStatusMgr.getInstance().setSharing(false);
        CloudDocumentStatusMgr.getInstance().setAnnotating(false);
    }

    /**
     * Tests switch the service off and set an active share on shared engine objects; both are
     * undone here so the next test starts with the service up and nobody sharing.
     */
    @After
    public void serviceBack() {
        documents.serviceAvailable = true;
        ZmDefaultConfInst.getBaseDefaultConfInst().getShareObj().activeShareUserInfo = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Joins the live class's meeting and opens its whiteboards from the toolbar. */
    private DashboardFragment openWhiteboards(ConfActivityNormal[] meeting) throws Exception {
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        // The meeting comes back through the one-element array because the return value is the
        // dashboard, and callers need both.
        meeting[0] = TestApp.open(session, ConfActivityNormal.class);
        documents = ZmDefaultConfInst.getDefaultConfInst().getCloudDocumentMgr();
        return showDashboard(meeting[0]);
    }

    /**
     * Clicks the toolbar button, finds the dialog fragment by its tag and settles its window; it
     * also works for reopening the dashboard after an open has closed it.
     */
    private static DashboardFragment showDashboard(ConfActivityNormal meeting) {
        meeting.findViewById(R.id.btnWhiteboards).performClick();
        DashboardFragment dashboard = (DashboardFragment) meeting.getSupportFragmentManager().findFragmentByTag(DashboardFragment.TAG);
        TestApp.settle(dashboard.requireDialog().getWindow());
        return dashboard;
    }

    /**
     * Reads names from the adapter's data, not from views, so it includes rows that are not laid
     * out.
     */
    private static List<String> names(BaseDashboardFragment dashboard) {
        List<String> names = new ArrayList<>();
        for (BaseDashboardFragment.DocumentItem item : dashboard.adapter.getData()) {
            names.add(item.getDocName());
        }
        return names;
    }

    /**
     * findViewHolderForAdapterPosition returns a holder only for laid-out rows, which is why the
     * tests scroll and settle before reading a title.
     */
    private static String shownTitle(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Returns null once the preview sheet has been closed, which tests use to check that it went
     * away.
     */
    private static SharePreviewFragment preview(ConfActivityNormal meeting) {
        return (SharePreviewFragment) meeting.getSupportFragmentManager().findFragmentByTag(SharePreviewFragment.CLASS_NAME);
    }

    @Test
    public void whiteboardsListPageByPageAndAreSearchedByName() throws Exception {
        DashboardFragment dashboard = openWhiteboards(new ConfActivityNormal[1]);
        RecyclerView list = dashboard.recyclerView;
        // The first page holds 12 whiteboards.
        assertEquals(12, dashboard.adapter.getData().size());
        assertEquals("Percentages warm-up", shownTitle(list, 0));
        assertEquals("stubs/meeting/previews/whiteboard.png", dashboard.adapter.getItem(0).getPreviewPath());

        // scrolling to the end of the first page loads the second, and the list says it is complete
        list.scrollToPosition(dashboard.adapter.getItemCount() - 1);
        TestApp.settle(dashboard.requireDialog().getWindow());
        // Scrolling to the last row loads the second page, bringing the total to 14.
        assertEquals(14, dashboard.adapter.getData().size());
        // A second scroll binds the last rows: data sits at positions 0 to 13, so position 14 is
        // the footer, whose load-end view marks the list complete.
        list.scrollToPosition(dashboard.adapter.getItemCount() - 1);
        TestApp.settle(dashboard.requireDialog().getWindow());
        assertEquals("Doubt board", shownTitle(list, 13));
        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(14).itemView.findViewById(R.id.load_more_load_end_view).getVisibility());

        // a search lists the matching whiteboards alone; one that matches nothing says so
        dashboard.searchBar.setText("profit ");
        dashboard.searchBar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle(dashboard.requireDialog().getWindow());
        assertEquals(List.of("Profit and loss basics", "Profit percentage drills"), names(dashboard));
        assertEquals("Profit percentage drills", shownTitle(list, 1));
        dashboard.searchBar.setText("geometry");
        dashboard.searchBar.getEditText().onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TestApp.settle(dashboard.requireDialog().getWindow());
        assertTrue(names(dashboard).isEmpty());
        // An empty result shows the empty tip text in the status view instead of rows.
        assertEquals(dashboard.getString(R.string.zm_dashboard_empty_tip_296308), dashboard.emptyStatusView.getText().toString());
        assertTrue(dashboard.emptyStatusView.isShown());
    }

    @Test
    public void aWhiteboardOpensInTheChosenModeAndANewOneIsCreated() throws Exception {
        ConfActivityNormal[] meeting = new ConfActivityNormal[1];
        DashboardFragment dashboard = openWhiteboards(meeting);
        // Position 2 is the third whiteboard; tapping a row opens its preview sheet in edit mode.
        dashboard.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        SharePreviewFragment preview = preview(meeting[0]);
        assertEquals("Percentage change", preview.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, preview.imgEditType.getVisibility());

        // view only, open to those it is shared with after the meeting
        preview.panelView.performClick();
        preview.chkAllowAccess.performClick();
        assertEquals(View.GONE, preview.imgEditType.getVisibility());
        assertEquals(View.VISIBLE, preview.imgViewType.getVisibility());
        assertTrue(preview.chkAllowAccess.isChecked());
        preview.ivToggleTip.performClick();
        assertTrue(preview.toggleTipPopup.isShowing());
        preview.btnOpen.performClick();
        idle();
        // The chosen whiteboard, mode and access flag all reach the document manager, and opening
        // closes both the sheet and the dashboard.
        assertEquals("wb-3", documents.openedDocument.id);
        assertEquals(4, documents.openedMode);
        assertTrue(documents.openedDocument.accessAfterMeeting);
        assertNull(preview(meeting[0]));
        assertNull(meeting[0].getSupportFragmentManager().findFragmentByTag(DashboardFragment.TAG));
        assertEquals(View.VISIBLE, meeting[0].findViewById(R.id.cloudDocumentPanel).getVisibility());

        // a new whiteboard, in the mode and access chosen last
        showDashboard(meeting[0]).createButton.performClick();
        idle();
        // A new whiteboard's sheet shows the default-name string but keeps the access choice made
        // last.
        assertEquals(meeting[0].getString(R.string.zm_dashboard_create_default_name_296308), preview(meeting[0]).tvTitle.getText().toString());
        assertTrue(preview(meeting[0]).chkAllowAccess.isChecked());
        preview(meeting[0]).btnOpen.performClick();
        idle();
        // The 14 listed whiteboards plus the new one make 15; the new one is placed first and is
        // the one opened, under the name "Untitled".
        assertEquals(15, documents.documents.size());
        assertEquals(documents.documents.get(0), documents.openedDocument);
        assertEquals("Untitled", documents.openedDocument.name);
        assertEquals(4, documents.openedMode);
    }

    @Test
    public void legalNoticeShowsOverAnOpenedWhiteboardUntilReadOrClosed() throws Exception {
        ConfActivityNormal[] meeting = new ConfActivityNormal[1];
        DashboardFragment dashboard = openWhiteboards(meeting);
        dashboard.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        preview(meeting[0]).btnOpen.performClick();
        idle();
        // Opening the first whiteboard shows the legal-notice question banner over it.
        TextView question = meeting[0].findViewById(R.id.tvLegalNoticeQuestion);
        assertTrue(question.isShown());
        assertEquals(meeting[0].getString(R.string.zm_legal_notice_question_cloud_document), question.getText().toString());

        // reading the notice hides the banner, here and over the whiteboards opened after it
        question.performClick();
        idle();
        // Tapping the question opens the notice dialog, looked up through the fragment manager,
        // and hides the banner.
        assertTrue(ZMLegalNoticeAlertDialog.getDialog(meeting[0].getSupportFragmentManager(), 6).getDialog().isShowing());
        assertFalse(question.isShown());
        // A whiteboard opened after the notice was read opens without the banner.
        showDashboard(meeting[0]).recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        preview(meeting[0]).btnOpen.performClick();
        idle();
        assertEquals("wb-2", documents.openedDocument.id);
        assertFalse(meeting[0].findViewById(R.id.tvLegalNoticeQuestion).isShown());

        // from a fresh start of the app (the flag lives as long as the app), closing it hides it for good too
        CloudDocumentStatusMgr.getInstance().setAnnotating(false);
        ZmDefaultConfInst.getDefaultConfInst().getCloudDocumentMgr().openDocument("wb-1", 2, false);
        idle();
        assertTrue(meeting[0].findViewById(R.id.tvLegalNoticeQuestion).isShown());
        // The close button hides the banner and sets the annotating flag that is asserted below.
        meeting[0].findViewById(R.id.legalNoticePanel).findViewById(R.id.btnClose).performClick();
        assertFalse(meeting[0].findViewById(R.id.tvLegalNoticeQuestion).isShown());
        assertTrue(CloudDocumentStatusMgr.getInstance().isAnnotating());
    }

    @Test
    public void aFailedSearchOffersARetryThatListsTheWhiteboards() throws Exception {
        ConfActivityNormal[] meeting = new ConfActivityNormal[1];
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        meeting[0] = TestApp.open(session, ConfActivityNormal.class);
        documents = ZmDefaultConfInst.getDefaultConfInst().getCloudDocumentMgr();
        // The service is down before the dashboard opens, so its first load fails and the list
        // stays empty.
        documents.serviceAvailable = false;
        DashboardFragment dashboard = showDashboard(meeting[0]);
        assertTrue(dashboard.adapter.getData().isEmpty());
        CharSequence failure = dashboard.emptyStatusView.getText();
        // The failure text ends with the retry string, whose clickable span carries the retry
        // action.
        assertTrue(failure.toString().endsWith(dashboard.getString(R.string.zm_dashboard_loading_fail_retry_296308)));

        // The service must be back before the retry is tapped, or the reload would fail again.
        documents.serviceAvailable = true;
        ((Spanned) failure).getSpans(0, failure.length(), ClickableSpan.class)[0].onClick(dashboard.emptyStatusView);
        TestApp.settle(dashboard.requireDialog().getWindow());
        assertEquals(12, dashboard.adapter.getData().size());
        assertEquals("Percentages warm-up", shownTitle(dashboard.recyclerView, 0));
    }

    @Test
    public void openingIsRefusedWhileAnotherParticipantSharesOrTheServiceIsDown() throws Exception {
        ConfActivityNormal[] meeting = new ConfActivityNormal[1];
        DashboardFragment dashboard = openWhiteboards(meeting);
        dashboard.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();

        // the host shares: a warning, and the sheet closes
        ConfAppProtos.ActiveShareUserInfo share = new ConfAppProtos.ActiveShareUserInfo();
        // The sharer is the first user in the conference's user list, and the active share is set
        // directly on the share object.
        share.confInstType = 1;
        share.userId = ZmDefaultConfInst.getBaseDefaultConfInst().getUserList().users.get(0).getNodeId();
        ZmDefaultConfInst.getBaseDefaultConfInst().getShareObj().activeShareUserInfo = share;
        // Opening while that share is active shows the warning dialog, closes the sheet and opens
        // nothing.
        preview(meeting[0]).btnOpen.performClick();
        idle();
        assertEquals(meeting[0].getString(R.string.zm_msg_cannot_open_whiteboard_while_sharing),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertNull(preview(meeting[0]));
        assertNull(documents.openedDocument);

        // the share ends but the service is down: a connection error over the sheet, which stays
        ZmDefaultConfInst.getBaseDefaultConfInst().getShareObj().activeShareUserInfo = null;
        documents.serviceAvailable = false;
        // With the share cleared and the service down, opening the same row shows a connection
        // error instead.
        dashboard.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        preview(meeting[0]).btnOpen.performClick();
        idle();
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(meeting[0].getString(R.string.zm_dashboard_connection_error_content_single_296308),
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        // Unlike the sharing case, the sheet stays open beneath the error and no whiteboard is
        // opened.
        assertTrue(preview(meeting[0]).getDialog().isShowing());
        assertNull(documents.openedDocument);
    }
}
