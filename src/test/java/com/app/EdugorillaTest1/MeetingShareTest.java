/*
 * Checks the meeting's share flow in a joined live class. Shares are started either by clicking
 * through the share sheet and dialogs or by pushing the engine's live-data events with
 * engineTells. The system steps the share needs (permission requests, the screen capture prompt,
 * the overlay setting and the document picker) are read from the meeting activity's shadow. The
 * test answers them with onRequestPermissionsResult or receiveResult. Outcomes are read from the
 * share object (who shares and what), the share status manager, and the meeting's toast, which
 * appears as a dialog fragment. The fields are filled once per test after joining and shared by
 * its steps and helpers.
 */
package com.app.EdugorillaTest1;

import static com.app.EdugorillaTest1.MeetingPanelsTest.engineTells;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.belrozo.cmmlib.AppUtil;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ShareSessionMgr;
import com.belrozo.videobox.confapp.meeting.actionsheet.ShareActionSheet;
import com.belrozo.videobox.confapp.meeting.confhelper.ShareOptionType;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;
import com.belrozo.videobox.conference.module.ShareStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.ShareActionDialog;
import com.belrozo.videobox.conference.ui.dialog.SharePermissionAlertDialog;
import com.belrozo.videobox.conference.ui.proxy.ConfShareUIProxy;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmShareLiveDataType;
import com.belrozo.videobox.conference.viewmodel.model.ui.RowInfo;
import com.belrozo.videobox.dialog.AlertDialogUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;

import us.zoom.proguard.ConfToastUtil;

/** Sharing in a live class's meeting: picking what to share, the system's answers, the engine's share events. */
@RunWith(AppTestRunner.class)
public class MeetingShareTest {
    private ConfActivityNormal meeting;
    private FragmentManager fm;
    /**
     * The engine's default conference and its share object, read after joining. Tests compare the
     * sharer's id with this client's node id taken from the conference.
     */
    private IDefaultConfInst conf;
    private ShareSessionMgr share;

    @Before
    public void joinALiveClass() throws Exception {
        // The backend is selected before the join so the live class comes from it.
        TestApp.useBackend();
        meeting = MeetingPanelsTest.joinLiveClass();
        fm = meeting.getSupportFragmentManager();
        conf = ConfInstMgr.getInstance().getDefaultConfInst();
        share = conf.getShareObj();
    }

    @Test
    public void aWebPageIsSharedFromTheShareOptionsWhichAlsoStopTheShare() {
        // the bar's Share button lists the share options; the web page's opens the share dialog
        meeting.findViewById(R.id.btnShare).performClick();
        // Runs the fragment commit so the share sheet can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment options = (DialogFragment) fm.findFragmentByTag(ShareActionSheet.class.getName());
        ListView list = ChatFilesTest.find(options.requireDialog().getWindow().getDecorView(), ListView.class);
        // Position 3 of the sheet's list is the web page option, and the click uses that position
        // and id.
        assertEquals("Website URL", list.getAdapter().getItem(3));
        list.performItemClick(null, 3, 3);
        shadowOf(Looper.getMainLooper()).idle();
        ShareActionDialog dialog = (ShareActionDialog) fm.findFragmentByTag(ShareActionDialog.CLASS_TAG);
        // The URL dialog hides its negative button for a new share.
        assertEquals(View.GONE, button(dialog, DialogInterface.BUTTON_NEGATIVE).getVisibility());
        dialog.urlEdit.setText("https://example.com/percentages");
        button(dialog, DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A share started from this client records this client's node as the sharer and the URL as
        // its content.
        assertEquals(conf.getMyself().getNodeId(), share.getActiveShareUserInfo().userId);
        assertEquals("https://example.com/percentages", share.shareContent);
        assertEquals(meeting.getString(R.string.zm_msg_you_are_sharing), toastText());
        // The dialog closes once the share starts.
        assertNull(fm.findFragmentByTag(ShareActionDialog.CLASS_TAG));

        // while this client shares, the share options also stop the share
        meeting.findViewById(R.id.btnShare).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With a share running, the sheet's negative button reads Stop share. It ends the share in
        // both the share object and the status manager.
        Button stop = button((DialogFragment) fm.findFragmentByTag(ShareActionSheet.class.getName()), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(meeting.getString(R.string.zm_btn_stop_share), stop.getText().toString());
        stop.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(share.getActiveShareUserInfo());
        assertFalse(ShareStatusMgr.getInstance().isShareStarted());
    }

    @Test
    public void theScreenIsSharedOnceTheSystemAllowsCaptureAndOverlay() {
        Intent capture = meeting.getSystemService(MediaProjectionManager.class).createScreenCaptureIntent();
        // Registering the capture intent's component lets the shadow package manager resolve the
        // prompt when the flow launches it.
        shadowOf(meeting.getPackageManager()).addActivityIfNotPresent(capture.getComponent());
        // Tells the flow that screen share was confirmed, without going through the share sheet.
        engineTells(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM, ShareOptionType.SHARE_SCREEN);

        // the device's sound goes with the screen: the microphone is asked for first, then capture
        ShadowActivity.PermissionsRequest microphone = shadowOf(meeting).getLastRequestedPermission();
        // The microphone request carries code 1027, and the same code is passed back so the flow
        // moves on to the capture prompt.
        assertEquals(1027, microphone.requestCode);
        // Granting in the shadow application as well keeps later permission checks consistent with
        // the result passed in.
        shadowOf(meeting.getApplication()).grantPermissions(microphone.requestedPermissions);
        meeting.onRequestPermissionsResult(1027, microphone.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capturePrompt = shadowOf(meeting).getNextStartedActivityForResult();
        // Request code 1013 and the capture component identify this launch as the capture prompt.
        assertEquals(1013, capturePrompt.requestCode);
        assertEquals(capture.getComponent(), capturePrompt.intent.getComponent());

        // capture granted, but drawing over other apps is not: its setting opens, and once the
        // user allows it the screen is shared with the capture granted before
        Intent granted = new Intent().putExtra("projection", 7);
        shadowOf(meeting).receiveResult(capturePrompt.intent, Activity.RESULT_OK, granted);
        ShadowActivity.IntentForResult overlay = shadowOf(meeting).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.intent.getAction());
        // Nothing is shared while the overlay setting is pending.
        assertNull(share.getActiveShareUserInfo());
        ShadowSettings.setCanDrawOverlays(true);
        // The flow goes on from canDrawOverlays, now true, not from the result code. A canceled
        // result with no data therefore still starts the share.
        shadowOf(meeting).receiveResult(overlay.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(conf.getMyself().getNodeId(), share.getActiveShareUserInfo().userId);
        assertEquals("screen", share.shareContent);
        assertEquals(7, share.screenCapture.getIntExtra("projection", 0));

        // the screen share's own stop button
        engineTells(ZmShareLiveDataType.SHARE_CLICK_STOP_SCREEN_SHARE, true);
        // The screen share's stop event alone clears the sharer.
        assertNull(share.getActiveShareUserInfo());
    }

    @Test
    public void aFilePickedOnTheDeviceIsSharedUnlessItsTypeCantBe() throws Exception {
        engineTells(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM, ShareOptionType.SHARE_NATIVE_FILE);
        File pdf = pick("percentages.pdf");
        // The test polls until a sharer is set instead of asserting right after the result.
        TestApp.waitFor(() -> share.getActiveShareUserInfo() != null);
        assertEquals(conf.getMyself().getNodeId(), share.getActiveShareUserInfo().userId);
        assertEquals(pdf.getPath(), share.shareContent);
        // The copy in the share temp path stays in place while it is being shared.
        assertTrue(pdf.exists());

        // a document of another type is refused, and the copy made of it deleted
        engineTells(ZmShareLiveDataType.PRESENTER_SELECT_SHARE_CONFIRM, ShareOptionType.SHARE_NATIVE_FILE);
        File notes = pick("notes.docx");
        TestApp.waitFor(() -> fm.findFragmentByTag(AlertDialogUtil.TAG) != null);
        AlertDialog alert = (AlertDialog) ((DialogFragment) fm.findFragmentByTag(AlertDialogUtil.TAG)).requireDialog();
        assertEquals(meeting.getString(R.string.zm_alert_unsupported_format),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The refused document's copy is deleted, and the earlier share's content is left as it
        // was.
        assertFalse(notes.exists());
        assertEquals(pdf.getPath(), share.shareContent);
    }

    /** The document picker the share flow opened answers with a document of that name. */
    private File pick(String name) {
        // Takes the meeting's next launch, which must be the document picker under code 1010.
        ShadowActivity.IntentForResult picker = shadowOf(meeting).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        assertEquals(1010, picker.requestCode);
        Uri document = Uri.parse("content://com.android.providers.downloads.documents/document/" + name);
        // The shadow resolver serves these two bytes for the URI, so the flow can read and copy
        // it.
        shadowOf(meeting.getContentResolver()).registerInputStream(document, new ByteArrayInputStream(new byte[]{'%', 'P'}));
        shadowOf(meeting).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(document));
        // The copy is expected under the share temp path, named with the URI's last segment.
        return new File(AppUtil.getShareTmpPath(), name);
    }

    @Test
    public void aDocumentOfferedToShareIsSharedOnlyOnceConfirmed() {
        // The 3 here matches the alert's message, which the assertion reads as entry 3 of
        // zm_share_alert_msgs. The label becomes the share content once the user confirms.
        RowInfo document = new RowInfo(true, 3);
        document.setPosition(1);
        document.setLabel("doc-42");
        engineTells(ZmShareLiveDataType.PRESENTER_SHOW_SHARE_PERMISSION, document);
        SharePermissionAlertDialog alert = (SharePermissionAlertDialog) fm.findFragmentByTag(SharePermissionAlertDialog.TAG);
        assertEquals(meeting.getResources().getStringArray(R.array.zm_share_alert_msgs)[3],
                ((TextView) alert.requireDialog().findViewById(android.R.id.message)).getText().toString());
        // Nothing is shared before the user confirms.
        assertNull(share.getActiveShareUserInfo());
        button(alert, DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("doc-42", share.shareContent);
    }

    @Test
    public void anotherUsersShareIsToldByTheirName() {
        // The first user in the list shares under their own node id. The toast therefore names
        // that user, and the status manager reports a remote share until it stops.
        CmmUser host = conf.getUserList().users.get(0);
        share.startShare(host.getNodeId(), "https://example.com/slides", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(meeting.getString(R.string.zm_msg_user_is_sharing, host.getScreenName()), toastText());
        assertTrue(ShareStatusMgr.getInstance().isRemoteShareStarted());
        share.stopShare(host.getNodeId());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShareStatusMgr.getInstance().isRemoteShareStarted());

        // this client's camera share pausing stops its video: a toast says so
        engineTells(ZmShareLiveDataType.SHARE_PAUSE_STATUS_CHANGED, true);
        // A pause of this client's share is reported through the latest system toast, not the
        // meeting's dialog toast.
        assertEquals(meeting.getString(R.string.zm_msg_share_video_stopped_promt), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Casting to the AppCompat AlertDialog gives access to its buttons by their DialogInterface
     * constant.
     */
    private static Button button(DialogFragment dialog, int which) {
        return ((AlertDialog) dialog.requireDialog()).getButton(which);
    }

    /** The text of the meeting screen's toast (ConfToastUtil), or null while none shows. */
    private String toastText() {
        // No toast fragment means no toast is showing, so null is returned.
        DialogFragment toast = (DialogFragment) fm.findFragmentByTag(ConfToastUtil.TAG);
        if (toast == null) {
            return null;
        }
        // The toast's layout is read by position: the first child of the content view is a box
        // whose last child holds the message text.
        ViewGroup box = (ViewGroup) ((ViewGroup) toast.requireDialog().findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) box.getChildAt(box.getChildCount() - 1)).getText().toString();
    }
}
