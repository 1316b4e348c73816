/*
 * Robolectric tests that drive the scene pager of a joined live class. Each test changes the
 * conference through the shared `conf` instance or the `GRMgr` and `ConfMgr` singletons: users
 * join or leave, a share starts, the backstage opens, or an immersive template runs. It then reads
 * the pager's page keys, the tiles' content descriptions and the user id bound to each renderer.
 * Every state change is followed by idling the paused main looper, so posted and delayed UI work
 * runs before the asserts. The last test checks the gallery page arithmetic directly, without the
 * pager.
 */
package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belrozo.videobox.ConfActivityNormal;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.RendererInfo;
import com.belrozo.videobox.confapp.gr.GRMgr;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomCanvas;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomDataModel;
import com.belrozo.videobox.confapp.meeting.immersive.model.CustomTemplate;
import com.belrozo.videobox.confapp.meeting.scene.IZmRenderUnit;
import com.belrozo.videobox.confapp.meeting.scene.ZmAbsRenderView;
import com.belrozo.videobox.confapp.meeting.scene.ZmRenderUnitArea;
import com.belrozo.videobox.confapp.meeting.scene.ZmScrollableGalleryPageInfo;
import com.belrozo.videobox.confapp.meeting.scene.ZmSingleRenderView;
import com.belrozo.videobox.confapp.meeting.scene.uservideo.ZmUserVideoGalleryView;
import com.belrozo.videobox.conference.jni.confinst.ZmBaseConfInst;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;
import com.belrozo.videobox.conference.ui.fragment.main.GalleryFragment;
import com.belrozo.videobox.conference.ui.fragment.main.ZmScenePagerFragment;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.model.ConfViewModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.GalleryUserModel;
import com.belrozo.videobox.conference.viewmodel.model.scene.ZmSceneUIPosInfo;
import com.belrozo.videobox.utils.meeting.BacksplashUtils;
import com.belrozo.videobox.view.video.GalleryPageInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** The meeting's scene pages: the gallery, the speaker and share page, the backstage and the immersive view. */
@RunWith(AppTestRunner.class)
public class MeetingScenesTest {
    /**
     * Set by the join in `joinALiveClass` and read by every helper, so each test starts from a
     * fresh activity.
     */
    private ConfActivityNormal meeting;
    private ZmBaseConfInst conf;

    @Before
    public void joinALiveClass() throws Exception {
        // Runs before the join so the join goes through the test backend.
        TestApp.useBackend();
        meeting = MeetingPanelsTest.joinLiveClass();
        // Read after the join so it is the conference the activity has just entered.
        conf = (ZmBaseConfInst) ConfInstMgr.getInstance().getBaseDefaultConfInst();
        TestApp.settle(meeting);
    }

    @After
    public void leaveTheBackstage() {
        // The chained assignment sets both fields to false; `GRMgr` is a singleton, so the
        // backstage state from `inTheBackstageThePageShowsTheHostsNotice` would otherwise carry
        // into later tests.
        GRMgr.getInstance().grEnable = GRMgr.getInstance().inGR = false;
        GRMgr.getInstance().hostWillBeBackText = "";
    }

    private ZmScenePagerFragment host() {
        // Cast of the fragment in `confScenePanel`; the cast yields null if no fragment is there.
        return (ZmScenePagerFragment) meeting.getSupportFragmentManager().findFragmentById(R.id.confScenePanel);
    }

    private void idle(long millis) {
        // `idleFor` moves the paused looper's clock forward and runs each task that falls due, so
        // `idle(0)` runs only tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        TestApp.settle(meeting);
    }

    /** The toolbar drops a second tap within 500 ms of the first, so each tap waits. */
    private void tap(int id) {
        // A 600 ms wait is over 500 ms even when two taps follow each other; the `idle(0)`
        // afterwards runs what the click posted.
        idle(600);
        meeting.findViewById(id).performClick();
        idle(0);
    }

    /** A finger's tap at the view's point, through the screen as a user's touch goes. */
    private void touch(View view, float x, float y) {
        int[] at = new int[2];
        // `x` and `y` are relative to the view, so the view's window offset is added to turn them
        // into the activity's coordinates.
        view.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Each event takes the current uptime as both down time and event time; the 50 ms idle
            // after it separates down from up, and two calls in a row form a double tap.
            long now = SystemClock.uptimeMillis();
            meeting.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    private ZmUserVideoGalleryView galleryPage(int contentPage) {
        for (Fragment page : host().getChildFragmentManager().getFragments()) {
            // Pager positions are not content indexes: position 0 is `main`, so content page 0
            // sits at position 1. The loop matches on `getPageContentIndex` and throws if the
            // page's fragment has not been created.
            if (page instanceof GalleryFragment && ((GalleryFragment) page).galleryView.getPageContentIndex() == contentPage) {
                return ((GalleryFragment) page).galleryView;
            }
        }
        throw new AssertionError("no gallery page " + contentPage);
    }

    private static long shownUser(IZmRenderUnit unit) {
        RendererInfo info = RendererInfo.get(unit.getRenderInfo());
        // Gives 0 when a unit has no renderer bound, so an empty tile compares equal to 0.
        return info == null ? 0 : info.userId;
    }

    private CmmUser user(String name) {
        // Matches the exact screen name and returns the first match.
        for (CmmUser user : conf.getUserList().users) {
            if (user.getScreenName().equals(name)) {
                return user;
            }
        }
        throw new AssertionError(name);
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void theGalleryShowsATilePerUserAddsAPageForMoreAndTakesTaps() {
        // From the speaker page, the switch button moves the pager to the gallery.
        tap(R.id.btnSwitchScence);
        ZmUserVideoGalleryView gallery = galleryPage(0);
        // The description joins tile names with newlines in tile order, so Rohit, the second name,
        // is unit index 1.
        assertEquals("Neha Verma\nRohit Kumar\nPriya Singh\nAsha Verma", gallery.getContentDescription().toString());
        assertEquals(user("Rohit Kumar").getNodeId(), shownUser(gallery.getUnits().get(1)));

        // seven users do not fit the six tiles of a page: a second page holds the seventh
        for (String name : new String[] {"Meera Iyer", "Kabir Shah", "Zoya Khan"}) {
            // Adds three users to the four already present, seven in all: six fill page 0 and the
            // seventh needs page 1.
            conf.userJoins(name);
        }
        idle(1000);
        // Keys follow pager positions, so position 2 below is content page 1.
        assertEquals(Arrays.asList("main", "gallery:0", "gallery:1"), host().adapter.keys);
        host().pager.setCurrentItem(2);
        idle(1000);
        assertEquals("Zoya Khan", galleryPage(1).getContentDescription().toString());

        // back on the first page, its tiles name its six users again
        host().pager.setCurrentItem(1);
        // The toolbar is asserted hidden after this 5100 ms wait, which the tap below depends on.
        idle(5100);
        assertEquals("Neha Verma\nRohit Kumar\nPriya Singh\nAsha Verma\nMeera Iyer\nKabir Shah", galleryPage(0).getContentDescription().toString());

        // with the toolbar hidden, a tap on the page brings it back
        assertEquals(View.GONE, meeting.findViewById(R.id.topbar).getVisibility());
        // `gallery` is still page 0's view; `(10, 10)` is near its corner, away from the centre of
        // Rohit's tile.
        touch(gallery, 10, 10);
        idle(400);
        assertEquals(View.VISIBLE, meeting.findViewById(R.id.topbar).getVisibility());

        // a double tap on Rohit's tile pins his video in the meeting
        ZmRenderUnitArea rohit = gallery.getUnits().get(1).getRenderUnitArea();
        // The centre of Rohit's area is `left + width / 2` and `top + height / 2`, fed as
        // view-local coordinates to `touch`; two taps here make the double tap.
        touch(gallery, rohit.getLeft() + rohit.getWidth() / 2f, rohit.getTop() + rohit.getHeight() / 2f);
        touch(gallery, rohit.getLeft() + rohit.getWidth() / 2f, rohit.getTop() + rohit.getHeight() / 2f);
        idle(0);
        assertEquals(user("Rohit Kumar").getNodeId(), conf.getVideoObj().pinnedUserId);
        // the speaker page then shows him
        idle(3000);
        assertEquals(0, host().pager.getCurrentItem());
        assertEquals(user("Rohit Kumar").getNodeId(), shownUser(((ZmSingleRenderView) meeting.findViewById(R.id.videoView)).getRenderingUnit()));
    }

    @Test
    public void aUserLeavingFreesTheirTileAndTheLastPage() {
        // Four users plus three guests make seven, so the pager has `main` and two gallery pages:
        // a count of 3.
        CmmUser[] guests = new CmmUser[3];
        for (int i = 0; i < guests.length; i++) {
            guests[i] = conf.userJoins("Guest " + i);
        }
        ConfViewModel scene = (ConfViewModel) ConfViewModelProvider.getInstance().getViewModel(meeting, ConfViewModel.class.getName());
        // Switches the scene through the view model rather than the toolbar, so no tap wait is
        // needed.
        scene.switchToGalleryView();
        idle(1000);
        assertEquals(3, host().adapter.getCount());
        // With six users left they fit one page, and the count drops to 2.
        conf.userLeaves(guests[0].getNodeId());
        idle(1000);
        assertEquals(2, host().adapter.getCount());
        ZmUserVideoGalleryView gallery = galleryPage(0);
        assertEquals("Neha Verma\nRohit Kumar\nPriya Singh\nAsha Verma\nGuest 1\nGuest 2", gallery.getContentDescription().toString());
        conf.userLeaves(guests[2].getNodeId());
        idle(1000);
        // Guest 2 held the sixth tile, index 5; once Guest 2 leaves that tile's render info is 0.
        assertEquals(0, gallery.getUnits().get(5).getRenderInfo());
    }

    @Test
    @Config(qualifiers = "sw720dp-land")
    public void theSpeakerPageShowsTheHostWithTheLearnerInTheThumbnailAndTheSwitchChangesThePage() {
        ZmSingleRenderView speaker = meeting.findViewById(R.id.videoView);
        ZmSingleRenderView thumbnail = meeting.findViewById(R.id.thumbnailRenderView);
        assertEquals(user("Neha Verma").getNodeId(), shownUser(speaker.getRenderingUnit()));
        // The thumbnail shows the local user, whose name is Asha Verma.
        assertEquals(conf.getMyself().getNodeId(), shownUser(thumbnail.getRenderingUnit()));
        assertEquals("Asha Verma", thumbnail.getContentDescription().toString());

        // Each tap flips between pager positions 0 and 1, and `tap` waits between them.
        tap(R.id.btnSwitchScence);
        assertEquals(1, host().pager.getCurrentItem());
        tap(R.id.btnSwitchScence);
        assertEquals(0, host().pager.getCurrentItem());
    }

    @Test
    public void aShareShowsOnTheSharePageWithItsTitleUntilItStops() {
        ZmAbsRenderView speaker = meeting.findViewById(R.id.videoView);
        ZmSingleRenderView share = meeting.findViewById(R.id.shareVideoView);
        long rohit = user("Rohit Kumar").getNodeId();
        // The third argument is the share's title, which appears after `"'s share: "` in the
        // description.
        conf.getShareObj().startShare(rohit, "https://example.com/percentages", null);
        idle(0);
        assertEquals(View.VISIBLE, share.getVisibility());
        // During a share the share view replaces the speaker view.
        assertEquals(View.GONE, speaker.getVisibility());
        assertEquals(rohit, shownUser(share.getRenderingUnit()));
        assertEquals("Rohit Kumar's share: https://example.com/percentages", share.getContentDescription().toString());

        conf.getShareObj().stopShare(rohit);
        idle(0);
        assertEquals(View.GONE, share.getVisibility());
        // After the share stops, the speaker view again describes the host.
        assertEquals("Neha Verma", speaker.getContentDescription().toString());
    }

    @Test
    public void inTheBackstageThePageShowsTheHostsNotice() {
        // Both fields are set before `joinGR`, so the page built on joining reads them;
        // `leaveTheBackstage` clears them afterwards.
        GRMgr.getInstance().grEnable = true;
        GRMgr.getInstance().hostWillBeBackText = "The host is back at 5 pm";
        GRMgr.getInstance().joinGR();
        idle(0);
        // In the backstage the pager holds only the backstage page.
        assertEquals(Arrays.asList("backstage"), host().adapter.keys);
        TextView notice = meeting.findViewById(R.id.tvNotice);
        assertEquals("The host is back at 5 pm", notice.getText().toString());
        // `isShown` also requires every ancestor to be visible, not only the text view.
        assertTrue(notice.isShown());
    }

    @Test
    public void theHostsImmersiveViewShowsItsTemplateAndTheGalleryReturnsAfterIt() {
        // A 1000 by 600 canvas split into two 500-wide seats; `addChild` returns the canvas, which
        // allows the chained call.
        CustomCanvas canvas = new CustomCanvas(1000, 600);
        canvas.addChild(new CustomDataModel("seat1", 0, 0, 500, 600, user("Neha Verma").getNodeId()))
                .addChild(new CustomDataModel("seat2", 500, 0, 500, 600, conf.getMyself().getNodeId()));
        ConfMgr.getInstance().startImmersiveViewByHost(new CustomTemplate("classroom", canvas));
        idle(0);
        // While the template runs, its page is the only one in the pager.
        assertEquals(Arrays.asList("immersive:0"), host().adapter.keys);
        assertEquals("Neha Verma\nAsha Verma", meeting.findViewById(R.id.videoView).getContentDescription().toString());

        ConfMgr.getInstance().stopImmersiveViewByHost();
        idle(0);
        // After the template stops, the current pager position's key is `gallery:0`.
        assertEquals("gallery:0", host().adapter.keys.get(host().pager.getCurrentItem()));
    }

    @Test
    public void galleryPageMathCountsTilesAndFindsTheLastPartialPage() {
        // a portrait page holds two columns of three; five users leave the fifth alone, centred, in the last row
        ZmScrollableGalleryPageInfo page = new ZmScrollableGalleryPageInfo();
        // Base info is computed for a 320 by 470 area before the video count is set;
        // `updateCurrentPageInfo` then lays out the 5 tiles.
        GalleryPageInfoHelper.getInstance().updateBasePageInfo(page, 320, 470);
        page.videoCountInCurrentPage = 5;
        GalleryPageInfoHelper.getInstance().updateCurrentPageInfo(page, 0, 0);
        assertEquals(6, page.maxVideoCount);
        assertEquals(2, page.cols);
        assertEquals(3, page.rows);
        ZmRenderUnitArea fifth = page.getRenderUnitAreaForIndex(4);
        // The fifth tile is alone in the third row, so it is centred: its left edge is half of the
        // leftover width, `(320 - width) / 2`.
        assertEquals((320 - fifth.getWidth()) / 2, fifth.getLeft());
        // Indexes 2 and 3 are the second row of a two-column grid, so they share a top.
        assertEquals(page.getRenderUnitAreaForIndex(2).getTop(), page.getRenderUnitAreaForIndex(3).getTop());

        // eight users fill one page and two of the second: the gallery's pages 1 and 2
        for (int i = 0; i < 4; i++) {
            // Four users plus four guests make eight: six on one page and two on a second.
            conf.userJoins("Guest " + i);
        }
        assertEquals(2, new ZmSceneUIPosInfo().getGalleryPageIndexInfo().getMaxIndex());
        // thirteen users fill two pages and one of the third, where the thirteenth is
        for (int i = 4; i < 9; i++) {
            // Thirteen users give pages of 6, 6 and 1: a content count of 3, and page 2 at size 6
            // holds only index 12.
            conf.userJoins("Guest " + i);
        }
        List<CmmUser> users = GalleryUserModel.getGalleryUsers();
        assertEquals(13, users.size());
        assertEquals(3, BacksplashUtils.getContentCount(1));
        assertEquals(Arrays.asList(users.get(12)), new GalleryUserModel().getUsersForPage(2, 6));
        ZmSceneUIPosInfo posInfo = new ZmSceneUIPosInfo();
        assertEquals(2, posInfo.getGalleryPageContentIndexInfo().getMaxIndex());
        // The indicator index `baseCount + 2` maps to content page 2, returned as the point's `y`,
        // and to gallery page index 3.
        Point shown = posInfo.onIndicatorIndexChanged(posInfo.getBaseCount() + 2);
        assertEquals(2, shown.y);
        assertEquals(3, posInfo.getGalleryPageIndexInfo().getCurIndex());

        // with four pages of users the gallery's three pages go round: on from its page 3 is page 1, back from 1 is 3
        for (int i = 9; i < 15; i++) {
            // Nineteen users need four content pages, since 6 × 3 = 18 < 19.
            conf.userJoins("Guest " + i);
        }
        assertEquals(4, BacksplashUtils.getContentCount(1));
        ZmSceneUIPosInfo pages = new ZmSceneUIPosInfo();
        for (int next : new int[] {2, 3, 1}) {
            // Moving forward through gallery pages 2, 3 and 1 wraps from 3 to 1 and carries the
            // content index on to 3; the backward move to 3 then drops it to 2.
            pages.onGalleryPageIndexChanged(next, false, true);
        }
        assertEquals(3, pages.getGalleryPageContentIndexInfo().getCurIndex());
        pages.onGalleryPageIndexChanged(3, false, false);
        assertEquals(2, pages.getGalleryPageContentIndexInfo().getCurIndex());
    }
}
