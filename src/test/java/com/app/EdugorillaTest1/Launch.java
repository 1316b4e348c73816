/*
 * Drives a whole app start inside the test runner, as a manual check rather than an assertion. It
 * starts the backend server and stores its url as base_url, then resolves and builds the
 * manifest's launcher activity. follow then sets up every activity started after it until one
 * starts nothing. If an email property is given and that chain ends on LoginActivity, it fills in
 * the form, signs in and follows the chain again. Finally it idles the main looper so loads can
 * come back, prints the visible text of the last screen, and draws that screen into a PNG file.
 */
package com.app.EdugorillaTest1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.EdugorillaTest1.Helpers.AppPreferences;
import com.app.EdugorillaTest1.Views.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/**
 * Starts the app as Android would (README): the backend stand-in, then the launcher activity and
 * the screen it opens. Prints the screen's visible text and writes target/screenshots/launch.png.
 * With -Demail=… -Dpassword=… it also signs in and shows the screen that follows.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        BackendServer backend = BackendServer.start();
        // Stored before any activity exists, so every request the app makes goes to this server.
        AppPreferences.putString("base_url", backend.baseUrl());
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is loaded by the name the package manager resolved, so the test
        // starts whichever activity the manifest marks as the launcher.
        Activity screen = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        screen = follow(screen);
        String email = System.getProperty("email");
        if (email != null && screen instanceof LoginActivity) {
            LoginActivity login = (LoginActivity) screen;
            login.email.setText(email);
            // A missing password property gives an empty password.
            login.password.setText(System.getProperty("password", ""));
            login.login.performClick();
            // Polls up to 200 times at 25 ms each, about 5 seconds, idling the main looper each
            // time and stopping as soon as the login screen has started an activity.
            for (int i = 0; i < 200 && shadowOf(login).peekNextStartedActivity() == null; i++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            screen = follow(screen);
        }
        // lets the screen's loads from the backend come back
        for (int i = 0; i < 60; i++) {
            Thread.sleep(25);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        StringBuilder text = new StringBuilder();
        collectText(screen.getWindow().getDecorView(), text);
        System.out.println("Screen " + screen.getClass().getSimpleName() + ":\n" + text);
        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap rejects a zero width or
        // height; the fixed screen qualifiers on the class give it a size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs does nothing when the folder
        // already exists.
        new File("target/screenshots").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screenshots/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.stop();
    }

    /** The activity that the given one started, if any, set up and visible. */
    private static Activity follow(Activity activity) throws ClassNotFoundException {
        // getNextStartedActivity also removes the intent it returns, so each started activity is
        // followed only once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            return activity;
        }
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window, so the final screen can be measured, drawn and read.
        return follow(Robolectric.buildActivity(type, next).setup().visible().get());
    }

    /**
     * Walks the view tree depth first and skips any view that is not VISIBLE, together with all of
     * its children.
     */
    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Buttons and edit fields are TextViews too; an empty field is listed by its hint in
            // brackets, and a view with neither text nor hint adds nothing.
            if (shown.length() > 0) {
                text.append("  ").append(shown).append('\n');
            } else if (hint != null) {
                text.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
