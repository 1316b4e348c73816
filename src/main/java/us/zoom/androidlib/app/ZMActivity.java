package us.zoom.androidlib.app;

import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Lifecycle;

import us.zoom.androidlib.app.model.ZmActivityLifecycleMgr;
import us.zoom.androidlib.data.IUIElement;
import us.zoom.androidlib.data.event.EventTaskManager;

/**
 * Base activity of the meeting screens; actions queued for it run while it is resumed.
 */
public class ZMActivity extends AppCompatActivity implements IUIElement {
    private final EventTaskManager eventTaskManager = new EventTaskManager(this);

    /** Whether any activity of the process has been created; set by the application. */
    public static boolean sHasActivityCreated = false;

    public static void setHasActivityCreated(boolean hasActivityCreated) {
        sHasActivityCreated = hasActivityCreated;
    }

    /**
     * The meeting screen in front (the last one resumed, while it is resumed and not finishing),
     * or null when none is.
     */
    public static ZMActivity getFrontActivity() {
        ZMActivity activity = ZmActivityLifecycleMgr.getInstance().mActivityLifecycleCallbackImpl.getTopZmActivity();
        return activity != null && activity.isActive() && !activity.isFinishing() ? activity : null;
    }

    /** Asks for the permissions; the answer comes to onRequestPermissionsResult with requestCode. */
    public void zm_requestPermissions(String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /** Whether the activity is resumed, in front of the user. */
    public boolean isActive() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    /** A fling over the screen; true when the screen used it (none does by default). */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    public EventTaskManager getNonNullEventTaskManagerOrThrowException() {
        return eventTaskManager;
    }

    @Override
    protected void onResume() {
        super.onResume();
        eventTaskManager.setActive(true);
    }

    @Override
    protected void onPause() {
        eventTaskManager.setActive(false);
        super.onPause();
    }
}
