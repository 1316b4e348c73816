/*
 * Checks that the meeting application records the first activity's creation, and that a
 * configuration passed to its onConfigurationChanged decides the desk-mode check. A desk UI mode
 * type makes isDeskUIMode true, and a normal one makes it false again.
 */
package us.zoom.androidlib.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.app.EdugorillaTest1.AppTestRunner;
import com.app.EdugorillaTest1.Views.ZoomSession;
import com.belrozo.videobox.VideoBoxApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import us.zoom.androidlib.utils.ZmResConfigurationUtils;

/**
 * The meeting module's application passes on configuration changes and the first activity's start.
 */
@RunWith(AppTestRunner.class)
@Config(application = VideoBoxApplication.class)
public class ApplicationConfigurationTest {

    @Test
    public void dockingTheDeviceOnADeskIsSeenThroughTheApplicationsLastConfiguration() {
        VideoBoxApplication app = VideoBoxApplication.getNonNullInstance();
        // a new process: no activity created yet
        ZMActivity.setHasActivityCreated(false);
        Robolectric.buildActivity(ZoomSession.class).setup();
        assertTrue(ZMActivity.sHasActivityCreated);

        // Copies the current configuration so that only uiMode differs; the UI mode type and the
        // night bits share that one field.
        Configuration docked = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        docked.uiMode = Configuration.UI_MODE_TYPE_DESK | Configuration.UI_MODE_NIGHT_NO;
        app.onConfigurationChanged(docked);
        assertTrue(ZmResConfigurationUtils.isDeskUIMode(app));

        // Copied from the docked configuration, so the check shows that a later change replaces an
        // earlier one.
        Configuration undocked = new Configuration(docked);
        undocked.uiMode = Configuration.UI_MODE_TYPE_NORMAL | Configuration.UI_MODE_NIGHT_NO;
        app.onConfigurationChanged(undocked);
        assertFalse(ZmResConfigurationUtils.isDeskUIMode(app));
    }
}
