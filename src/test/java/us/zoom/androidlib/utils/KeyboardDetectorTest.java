/*
 * Checks the keyboard detector kept per activity. getInstance gives one detector per activity, and
 * the popup it shows on resume reports each layout to its listeners. A layout shorter than the
 * decor view counts as an open keyboard whose height is the difference, and a full-height layout
 * counts as closed. Destroying the activity dismisses the popup, and the map no longer holds this
 * detector for the activity.
 */
package us.zoom.androidlib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.app.EdugorillaTest1.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMKeyboardDetector;

/**
 * The soft-keyboard detector of a meeting screen: an invisible popup that the keyboard shrinks.
 */
@RunWith(AppTestRunner.class)
public class KeyboardDetectorTest {

    @Test
    public void keyboardShrinkingThePopupIsReportedOpenWithItsHeightThenClosed() {
        ActivityController<ZMActivity> controller = Robolectric.buildActivity(ZMActivity.class).setup();
        ZMActivity meeting = controller.get();
        ZmKeyboardDetector2 detector = ZmKeyboardDetector2.getInstance(meeting);
        // A second lookup for the same activity returns the same detector.
        assertSame(detector, ZmKeyboardDetector2.getInstance(meeting));
        List<String> heard = new ArrayList<>();
        detector.addKeyboardListener(new ZMKeyboardDetector.KeyboardListener() {
            @Override public void onKeyboardOpen() { heard.add("open"); }
            @Override public void onKeyboardClosed() { heard.add("closed"); }
        });
        // the popup comes with the next resume
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detector.mPopupWindow.isShowing());
        // each layout of the popup is reported: laid out full height, the keyboard is closed
        assertEquals("closed", heard.get(heard.size() - 1));
        heard.clear();

        View popup = detector.mPopupWindow.getContentView();
        View decor = meeting.getWindow().getDecorView();
        int full = decor.getHeight();
        // Laying the popup out this many pixels short of the decor height stands for a keyboard
        // that tall; the detector must report exactly this difference.
        int keyboard = ZmUIUtils.dip2px(meeting, 100) + 50;
        popup.layout(0, 0, 0, full - keyboard);
        assertTrue(detector.isKeyboardOpen());
        assertEquals(keyboard, detector.getKeyboardHeight());
        // Full height again closes the keyboard, so the listener has heard open, then closed.
        popup.layout(0, 0, 0, full);
        assertFalse(detector.isKeyboardOpen());
        assertEquals(Arrays.asList("open", "closed"), heard);

        controller.pause().stop().destroy();
        assertFalse(detector.mPopupWindow.isShowing());
        // After destroy, the map no longer maps the activity to this detector.
        assertNotSame(detector, ZmKeyboardDetector2.sKeyboardDetectorsMap.get(meeting));
    }
}
