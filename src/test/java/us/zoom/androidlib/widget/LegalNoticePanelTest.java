/*
 * Checks the question panel on the meeting activity: it starts gone, and refreshUI with a string
 * resource makes it visible. refreshUI also puts that string in the question text view and gives
 * the view a content description that ends in ", button".
 */
package us.zoom.androidlib.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.ZoomSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import us.zoom.androidlib.R;

/**
 * The legal-notice question panel of the meeting screen.
 */
@RunWith(AppTestRunner.class)
public class LegalNoticePanelTest {

    @Test
    public void staysHiddenUntilGivenItsQuestionThenShowsItAsAButton() {
        ZoomSession meeting = Robolectric.buildActivity(ZoomSession.class).setup().get();
        ZmLegelNoticeQuestionPanel panel = new ZmLegelNoticeQuestionPanel(meeting);
        meeting.setContentView(panel);
        assertEquals(View.GONE, panel.getVisibility());

        // The argument is a string resource id, not text; the panel resolves it itself.
        panel.refreshUI(R.string.zm_msg_waiting);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Please wait…", panel.mTvNoticeQuestion.getText().toString());
        assertEquals("Please wait…, button", panel.mTvNoticeQuestion.getContentDescription().toString());
    }
}
