package com.app.EdugorillaTest1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Layout;
import android.view.Window;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.test.platform.app.InstrumentationRegistry;

import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Views.LoginActivity;
import com.app.EdugorillaTest1.Views.MainDashboard;
import com.app.EdugorillaTest1.Views.Splash;
import com.belrozo.videobox.ConfActivity;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.ui.proxy.ConfUIProxy;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.conference.module.CommonStatusMgr;
import com.belrozo.videobox.conference.module.confinst.ConfInstMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import us.zoom.androidlib.app.ZMActivity;

import java.net.URI;
import java.nio.file.Path;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** What the tests share: the backend stand-in, the app's start and waiting for the screen. */
public class TestApp {
    /** One backend for the whole run: the app keeps its client, and so its address, once built. */
    static BackendServer backend;

    /** Points the freshly started app at the backend, out of any meeting a test before left joined. */
    static void useBackend() throws Exception {
        if (backend == null) {
            backend = BackendServer.start();
        }
        AppPreferences.putString("base_url", backend.baseUrl());
        if (ConfInstMgr.getInstance().getDefaultConfInst().isConfConnected()) {
            ConfMgr.getInstance().leaveConference();
        }
    }

    interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the backend gone (each request fails to connect), then starts it again on its address. */
    static void offline(Steps steps) throws Exception {
        int port = URI.create(backend.baseUrl()).getPort();
        backend.stop();
        try {
            steps.run();
        } finally {
            backend = new BackendServer(Path.of("stubs/backend/data.json"), port);
        }
    }

    /**
     * The meeting screens a test left open close as it ends (AppTestRunner), as a new start of the
     * app finds none: the engine's and the meeting module's singletons outlive a test, and would
     * still tell them.
     */
    public static void closeMeetingScreens() {
        for (ZmBaseConfViewModel viewModel : ConfViewModelProvider.getInstance().getConfViewModels()) {
            ZMActivity screen = ConfViewModelProvider.getInstance().getActivityOf(viewModel);
            if (screen == null || screen.isDestroyed()) {
                continue;
            }
            Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
            if (screen.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                instrumentation.callActivityOnPause(screen);
            }
            if (screen.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                instrumentation.callActivityOnStop(screen);
            }
            instrumentation.callActivityOnDestroy(screen);
        }
        // the process-wide network listener a meeting screen started goes with the test's app
        CommonStatusMgr.getInstance().stopListenNetworkState(RuntimeEnvironment.getApplication());
    }

    /**
     * Runs the main looper, its clock and so the screen's frames, while the backend answers, until
     * the condition holds (5 s at most).
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
    }

    /** The meeting screen's UI proxy of this type, as its hub attached it. */
    static <T extends ConfUIProxy> T proxy(ConfActivity meeting, Class<T> type) {
        for (ConfUIProxy proxy : meeting.uiProxy.proxies) {
            if (type.isInstance(proxy)) {
                return type.cast(proxy);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the activity starts another one, and returns its intent (null if none). */
    static Intent awaitNextActivity(Activity activity) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the screen's animations run to their end: frames are drawn while time passes. */
    static void settle(Activity activity) {
        settle(activity.getWindow());
    }

    static void settle(Window window) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            window.getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** The view's drawn text shows whole: no line ellipsized or broken inside a word, all lines within its height. */
    static boolean whole(TextView view) {
        Layout layout = view.getLayout();
        for (int line = 0; line < layout.getLineCount(); line++) {
            if (layout.getEllipsisCount(line) > 0 || line + 1 < layout.getLineCount()
                    && !Character.isWhitespace(view.getText().charAt(layout.getLineEnd(line) - 1))) {
                return false;
            }
        }
        return layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom();
    }

    static LoginActivity openLoginFromLauncher() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** Signs in on the login screen and opens the dashboard it leads to. */
    static MainDashboard signIn(String email, String password) throws Exception {
        LoginActivity login = openLoginFromLauncher();
        login.email.setText(email);
        login.password.setText(password);
        login.login.performClick();
        Intent next = awaitNextActivity(login);
        return Robolectric.buildActivity(MainDashboard.class, next).setup().visible().get();
    }

    /** Builds the activity that the given one started, set up and shown. */
    static <T extends Activity> T open(Activity from, Class<T> type) throws InterruptedException {
        Intent next = awaitNextActivity(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().visible().get();
    }
}
