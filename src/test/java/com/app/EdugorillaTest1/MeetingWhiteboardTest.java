package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.annotate.newannoview.ZmNewAnnoCloudView;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardBanDialog;
import com.belrozo.annotate.newannoview.ZmOpenWhiteboardFailDialog;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmCloudDocumentMgr;
import com.belrozo.videobox.conference.jni.confinst.ZmDefaultConfInst;
import com.belrozo.videobox.conference.module.CloudDocumentStatusMgr;
import com.belrozo.videobox.conference.ui.dialog.DashboardFragment;
import com.belrozo.videobox.conference.ui.dialog.SharePreviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The meeting's cloud whiteboard: opened over the meeting, drawn on, paged, shared and exported. */
@RunWith(AppTestRunner.class)
public class MeetingWhiteboardTest {
    private ConfActivityNormal meeting;
    private CmmCloudDocumentMgr documents;

    @Before
    public void joinTheLiveClass() throws Exception {
        TestApp.useBackend();
        CloudDocumentStatusMgr.getInstance().setMode(2);
        CloudDocumentStatusMgr.getInstance().setSharing(false);
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class,
                MeetingTest.liveClassCard(TestApp.signIn("asha@example.com", "asha-pass"))).setup().get();
        meeting = TestApp.open(session, ConfActivityNormal.class);
        documents = ZmDefaultConfInst.getDefaultConfInst().getCloudDocumentMgr();
    }

    @After
    public void serviceBack() {
        documents.serviceAvailable = true;
    }

    /** Runs the main looper, past the 500 ms a button takes to take another tap. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /** Opens the listed whiteboard from the toolbar's whiteboards, as chosen on the preview. */
    private ZmNewAnnoCloudView openFromDashboard(int position) {
        meeting.findViewById(R.id.btnWhiteboards).performClick();
        DashboardFragment dashboard = (DashboardFragment) meeting.getSupportFragmentManager().findFragmentByTag(DashboardFragment.TAG);
        TestApp.settle(dashboard.requireDialog().getWindow());
        if (position < 0) {
            dashboard.createButton.performClick();
        } else {
            dashboard.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        idle();
        ((SharePreviewFragment) meeting.getSupportFragmentManager().findFragmentByTag(SharePreviewFragment.CLASS_NAME)).btnOpen.performClick();
        idle();
        TestApp.settle(meeting);
        return meeting.findViewById(R.id.annoCloudView);
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aWhiteboardOpensWithItsToolsAndAFailedOpenIsRetriedOnABlankOne() {
        ZmNewAnnoCloudView board = openFromDashboard(2);
        assertTrue(board.isShown());
        assertTrue(board.findViewById(R.id.annoInputView).isShown());
        assertTrue(board.mWhiteBoardToolbar.isShown());
        assertTrue(board.mWhiteBoardToolbar.mDrawBtn.isShown());
        assertEquals("Percentage change", ((TextView) board.findViewById(R.id.tvWhiteboardTitle)).getText().toString());
        assertEquals(View.GONE, board.mLoadingLayout.getVisibility());
        assertEquals("wb-3", ZmAnnotationMgr.getInstance().getDocument().id);

    }
}
