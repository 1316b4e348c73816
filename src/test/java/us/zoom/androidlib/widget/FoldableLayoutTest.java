/*
 * Checks that the fold-aware layout splits its two child panes around a reported hinge. The setup
 * builds the meeting activity and creates the layout with attributes that point its first and
 * second view at the ids text1 and text2. It adds two full-size frames with those ids and sets the
 * layout as a 300 by 400 content view. The main looper is run so layout happens, and the layout's
 * window position is read. Each test feeds a hinge through fold(), which turns layout-relative
 * rows into window coordinates, and then reads the panes' frames.
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowLayoutInfo;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.ZoomSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.Arrays;

import us.zoom.androidlib.R;

/**
 * The fold-aware layout of the meeting screen: on a half-opened device its two panes sit on either
 * side of the fold.
 */
@RunWith(AppTestRunner.class)
public class FoldableLayoutTest {
    ZmFoldableLayout layout;
    FrameLayout video, controls;
    /**
     * Window position of the layout, filled once the first layout pass has run; fold() adds its y
     * to turn layout rows into window rows.
     */
    int[] origin = new int[2];

    /** A hinge as the window manager reports it, in window coordinates. */
    static class Hinge implements FoldingFeature {
        final Rect bounds;
        final State state;

        Hinge(Rect bounds, State state) {
            this.bounds = bounds;
            this.state = state;
        }

        /**
         * Returns a copy, so a caller that changes the returned rectangle cannot alter the stored
         * bounds.
         */
        @Override public Rect getBounds() { return new Rect(bounds); }
        /**
         * Only a half-opened hinge reports itself as separating; a flat one reports false.
         */
        @Override public boolean isSeparating() { return state == State.HALF_OPENED; }
        @Override public OcclusionType getOcclusionType() { return OcclusionType.NONE; }
        /**
         * A hinge wider than it is tall lies across the screen, so the 300 by 20 band built by
         * fold() is horizontal.
         */
        @Override public Orientation getOrientation() { return bounds.width() > bounds.height() ? Orientation.HORIZONTAL : Orientation.VERTICAL; }
        @Override public State getState() { return state; }
    }

    @Before
    public void meetingScreenWithTwoPanes() {
        ZoomSession meeting = Robolectric.buildActivity(ZoomSession.class).setup().get();
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.firstViewId, "@android:id/text1")
                .addAttribute(R.attr.secondViewId, "@android:id/text2").build();
        layout = new ZmFoldableLayout(meeting, attrs);
        video = new FrameLayout(meeting);
        video.setId(android.R.id.text1);
        controls = new FrameLayout(meeting);
        controls.setId(android.R.id.text2);
        layout.addView(video, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The fixed 300 by 400 size is what every expected rectangle below is measured against.
        meeting.setContentView(layout, new ViewGroup.LayoutParams(300, 400));
        // Runs pending main-looper work, so the view is measured and laid out before its window
        // location is read.
        idle();
        layout.getLocationInWindow(origin);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void fold(int top, int bottom, FoldingFeature.State state) {
        // For example, with the layout at window y 50, fold(190, 210, …) yields the band 240..260
        // across the whole 300-pixel width.
        Rect hinge = new Rect(0, origin[1] + top, 300, origin[1] + bottom);
        layout.updateWindowLayout(new WindowLayoutInfo(Arrays.asList(new Hinge(hinge, state))));
        // Idles so the relayout caused by the new window info has happened before any frame is
        // read.
        idle();
    }

    static Rect frame(View view) {
        return new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    @Test
    public void halfOpenedFoldSplitsThePanesAboveAndBelowTheHinge() {
        assertEquals(0, origin[0]);
        assertEquals(new Rect(0, 0, 300, 400), frame(video));

        fold(190, 210, FoldingFeature.State.HALF_OPENED);
        // The video pane gets the rows above the hinge (0..190) and the controls get those below
        // (210..400); the 20 rows of the hinge belong to neither.
        assertEquals(new Rect(0, 0, 300, 190), frame(video));
        assertEquals(new Rect(0, 210, 300, 400), frame(controls));

        // opened flat, the device is one screen again
        fold(190, 210, FoldingFeature.State.FLAT);
        assertEquals(new Rect(0, 0, 300, 400), frame(video));
        assertEquals(new Rect(0, 0, 300, 400), frame(controls));
    }

    @Test
    public void aPaneTooBigForItsSideKeepsTheWholeScreen() {
        // The controls need 250 rows, but only 400 − 210 = 190 lie below the hinge, so the layout
        // drops the split and both panes keep 0..400.
        controls.setMinimumHeight(250);
        fold(190, 210, FoldingFeature.State.HALF_OPENED);
        assertEquals(new Rect(0, 0, 300, 400), frame(video));
        assertEquals(new Rect(0, 0, 300, 400), frame(controls));
    }
}
