package us.zoom.androidlib.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.ZoomSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/**
 * A toolbar row of buttons laid out by a Flow, hidden and shown as a whole while its buttons keep
 * their own visibility.
 */
@RunWith(AppTestRunner.class)
public class ConstraintHelperTest {

    @Test
    public void showingTheRowAgainPutsEachButtonBackToItsOwnState() {
        ZoomSession meeting = Robolectric.buildActivity(ZoomSession.class).setup().get();
        ConstraintLayout toolbar = new ConstraintLayout(meeting);
        TextView mute = button(toolbar, "Mute");
        TextView video = button(toolbar, "Video");
        TextView share = button(toolbar, "Share");
        share.setVisibility(View.GONE);
        Flow row = new Flow(meeting);
        row.setId(View.generateViewId());
        toolbar.addView(row);
        row.setReferencedIds(new int[]{mute.getId(), video.getId(), share.getId()});
        meeting.setContentView(toolbar);

        ZmConstraintHelperUtils.setVisibility(row, View.GONE, true);
        assertEquals(View.GONE, mute.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        // while the row is hidden: video is switched off, share on; both wait for the row
        ZmConstraintHelperUtils.setVisibility(row, video, View.GONE);
        ZmConstraintHelperUtils.setVisibility(row, share, View.VISIBLE);
        assertEquals(View.GONE, share.getVisibility());

        ZmConstraintHelperUtils.setVisibility(row, View.VISIBLE, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, mute.getVisibility());
        assertEquals(View.GONE, video.getVisibility());
        assertEquals(View.VISIBLE, share.getVisibility());

        // with the row shown, a button's change applies at once
        ZmConstraintHelperUtils.setVisibility(row, mute, View.GONE);
        assertEquals(View.GONE, mute.getVisibility());
    }

    static TextView button(ConstraintLayout parent, String text) {
        TextView button = new TextView(parent.getContext());
        button.setId(View.generateViewId());
        button.setText(text);
        parent.addView(button);
        return button;
    }
}
