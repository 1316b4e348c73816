/*
 * Checks the backgrounds and filters screen reached from this client's row in the participant
 * list: choosing a background, downloading a filter, the apply-to-all and mirror settings, and
 * adding then deleting a picked picture. Each test gets a fresh effects engine in setup, whose
 * fields record what the screen applied, and opens the screen through openVideoEffects, which
 * walks through meeting, participant list, video menu and action in that order. Cells are found by
 * tab fragment and by the image's content description after a forced measure and layout.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.nydus.VideoCapturer;
import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.PListActivity;
import com.belrozo.videobox.confapp.RendererInfo;
import com.belrozo.videobox.confapp.meeting.videoeffects.VideoEffectsActivity;
import com.belrozo.videobox.confapp.meeting.videoeffects.VideoEffectsEngine;
import com.belrozo.videobox.confapp.meeting.videoeffects.videofilter.ZmVideoFilterFragment;
import com.belrozo.videobox.confapp.meeting.videoeffects.virtualbackground.ZmVirtualBackgroundFragment;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.dialog.VideoMenuFragment;
import com.belrozo.videobox.util.AppMiscUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

/** This client's backgrounds and effects, opened from its own video menu in the meeting. */
@RunWith(AppTestRunner.class)
public class MeetingVideoEffectsTest {
    /**
     * A fresh instance is stored in the static VideoEffectsEngine.instance before each test, so no
     * choice from an earlier test carries over, and it is kept here so the test can read what the
     * screen applied.
     */
    private VideoEffectsEngine engine;

    @Before
    public void pointTheAppAtTheBackend() throws Exception {
        TestApp.useBackend();
        engine = VideoEffectsEngine.instance = new VideoEffectsEngine();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Joins the live class's meeting and opens the video effects from this client's video menu. */
    private static VideoEffectsActivity openVideoEffects() throws Exception {
        MainDashboard dashboard = TestApp.signIn("asha@example.com", "asha-pass");
        ZoomSession session = Robolectric.buildActivity(ZoomSession.class, MeetingTest.liveClassCard(dashboard)).setup().get();
        ConfActivityNormal meeting = TestApp.open(session, ConfActivityNormal.class);
        // Opening the participant list is a click on the meeting toolbar; the activity it starts
        // is then taken with TestApp.open.
        meeting.findViewById(R.id.btnPList).performClick();
        idle();
        PListActivity plist = TestApp.open(meeting, PListActivity.class);
        // Taps this client's own row, which opens the video menu as a fragment of the list screen,
        // where the next line finds it.
        MeetingParticipantsTest.tapRow(plist, ConfInstMgr.getInstance().getDefaultConfInst().getMyself(), true);
        VideoMenuFragment menu = VideoMenuFragment.findFragment(plist.getSupportFragmentManager());
        MeetingParticipantsTest.tapAction(menu.recyclerView, "Backgrounds & Effects");
        VideoEffectsActivity effects = TestApp.open(plist, VideoEffectsActivity.class);
        idle();
        return effects;
    }

    /**
     * Returns the first fragment of that type on the effects screen, and fails the test with the
     * class name when there is none.
     */
    private static Fragment fragment(VideoEffectsActivity effects, Class<? extends Fragment> tab) {
        for (Fragment fragment : effects.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment;
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    private static RecyclerView list(VideoEffectsActivity effects, Class<? extends Fragment> tab) {
        return fragment(effects, tab).getView().findViewById(R.id.recyclerView);
    }

    /** The cell of the item with this name. */
    private static View cell(RecyclerView list, String name) {
        // Measuring and laying out the list at exactly 720 by 1000 px makes it create its rows,
        // because a recycler view has no children before layout; only the rows that fit are
        // searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View cell = list.getChildAt(i);
            // Cells match on the image's content description, so names such as None, Sunrise or
            // Warm.png must equal it exactly.
            if (name.equals(cell.findViewById(R.id.image).getContentDescription())) {
                return cell;
            }
        }
        throw new AssertionError("no " + name);
    }

    private static void tap(RecyclerView list, String name) {
        cell(list, name).performClick();
        idle();
    }

    @Test
    public void backgroundsAndFiltersChosenShowOnMyVideoUntilNoneAndTheSettingsAreKept() throws Exception {
        VideoEffectsActivity effects = openVideoEffects();
        assertEquals(View.VISIBLE, effects.findViewById(R.id.tabItemBackgrounds).getVisibility());
        assertEquals(View.VISIBLE, effects.findViewById(R.id.tabItemFilters).getVisibility());
        // The effects tab is hidden, so only backgrounds and filters are exercised; the camera is
        // already capturing for the preview.
        assertEquals(View.GONE, effects.findViewById(R.id.tabItemEffects).getVisibility());
        assertTrue(VideoCapturer.getInstance().isCapturing());

        // a background shows behind this client's video and is marked; none takes it away
        RecyclerView backgrounds = list(effects, ZmVirtualBackgroundFragment.class);
        assertTrue(cell(backgrounds, "None").isSelected());
        tap(backgrounds, "Sunrise");
        // A built-in background reaches the engine as the absolute path of its picture file.
        assertEquals(new File("stubs/meeting/effects/backgrounds/Sunrise.png").getAbsolutePath(), engine.background);
        assertTrue(cell(backgrounds, "Sunrise").isSelected());
        assertFalse(cell(backgrounds, "None").isSelected());

        // a filter is downloaded first, then shows
        effects.findViewById(R.id.tabItemFilters).performClick();
        idle();
        RecyclerView filters = list(effects, ZmVideoFilterFragment.class);
        // The filter is clicked with no idle, so the progress bar and the still unset index of -1
        // can be seen while the download is pending; the idle that follows completes it and sets
        // index 1.
        cell(filters, "Sepia").performClick();
        assertEquals(View.VISIBLE, cell(filters, "Sepia").findViewById(R.id.progressBar).getVisibility());
        assertEquals(-1, engine.filterIndex);
        idle();
        assertEquals(1, engine.filterIndex);
        assertTrue(cell(filters, "Sepia").isSelected());
        assertEquals(View.GONE, cell(filters, "Sepia").findViewById(R.id.progressBar).getVisibility());
        tap(filters, "None");
        assertEquals(-1, engine.filterIndex);

        // apply to all is the filters' setting here, the backgrounds' on their tab; mirroring mirrors the preview
        effects.findViewById(R.id.containerApplyToAll).performClick();
        assertTrue(AppMiscUtils.isFiltersApplyToAll());
        effects.findViewById(R.id.tabItemBackgrounds).performClick();
        idle();
        assertFalse(((CheckedTextView) effects.findViewById(R.id.chkApplyToAll)).isChecked());
        effects.findViewById(R.id.containerMirrorMyVideo).performClick();
        assertTrue(((CheckedTextView) effects.findViewById(R.id.chkMirrorMyVideo)).isChecked());
        assertEquals(0, RendererInfo.get(effects.getVideoView().getRenderInfo()).mirrorEffect);

        // None sets the background to an empty string; closing the screen then finishes it and
        // stops the camera capture.
        tap(backgrounds, "None");
        assertEquals("", engine.background);
        effects.findViewById(R.id.btnClose).performClick();
        assertTrue(effects.isFinishing());
        assertFalse(VideoCapturer.getInstance().isCapturing());
    }

    @Test
    public void aPicturePickedOnceStorageIsGrantedBecomesTheBackgroundUntilDeletedInEditMode() throws Exception {
        VideoEffectsActivity effects = openVideoEffects();
        RecyclerView backgrounds = list(effects, ZmVirtualBackgroundFragment.class);
        // Clears earlier started activities so that the next ones read are those started by the
        // Add tap.
        shadowOf(effects).clearNextStartedActivities();
        tap(backgrounds, "Add");
        // storage is asked for first; the picker opens once it is granted
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(effects).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(effects).getNextStartedActivityForResult().intent.getAction());
        // The permission request is the only activity started; the picker does not open yet.
        assertNull(shadowOf(effects).getNextStartedActivityForResult());

        // The permission is granted on the application, and the result is delivered straight to
        // the background tab with its choose-picture request code.
        shadowOf(effects.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fragment tab = fragment(effects, ZmVirtualBackgroundFragment.class);
        tab.onRequestPermissionsResult(ZmVirtualBackgroundFragment.REQUEST_CODE_CHOOSE_PICTURE,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        ShadowActivity.IntentForResult picker = shadowOf(effects).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        // Any local image serves as the picked document; its file name becomes the new cell's
        // name.
        Uri picture = Uri.fromFile(new File("stubs/meeting/effects/filters/Warm.png").getAbsoluteFile());
        shadowOf(effects).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        idle();
        assertEquals(picture.toString(), engine.background);
        assertTrue(cell(backgrounds, "Warm.png").isSelected());

        // only the pictures this client added can be deleted, in edit mode
        TextView edit = effects.findViewById(R.id.btnEdit);
        // Edit mode changes the button label to Done and shows delete buttons only on added
        // pictures, not on built-in ones such as Sunrise.
        edit.performClick();
        assertEquals("Done", edit.getText().toString());
        assertEquals(View.GONE, cell(backgrounds, "Sunrise").findViewById(R.id.btnDelete).getVisibility());
        cell(backgrounds, "Warm.png").findViewById(R.id.btnDelete).performClick();
        idle();
        // Deleting the applied picture clears the background and reselects None, leaving four
        // items in the list.
        assertEquals("", engine.background);
        assertTrue(cell(backgrounds, "None").isSelected());
        assertEquals(4, backgrounds.getAdapter().getItemCount());
    }
}
