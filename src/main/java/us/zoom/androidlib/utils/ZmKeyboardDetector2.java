/*
 * Keeps one keyboard detector per activity in a static map and ties each detector to that
 * activity's lifecycle. On every resume a new zero-width, full-height popup is shown over the
 * content view. Each layout change of the popup feeds onLayoutChanged, which derives the keyboard
 * height from the decor view and notifies the registered listeners. Callers get a detector through
 * getInstance, add listeners, and may read the last height and open state. On destroy the popup is
 * dismissed, the listeners are dropped and the map entry is removed.
 */
package us.zoom.androidlib.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import us.zoom.androidlib.R;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.widget.ZMKeyboardDetector;

/**
 * Detects the soft keyboard of an activity without touching its content view.
 *
 * <p>An invisible, full-height popup window with "adjust resize" soft input mode
 * is shown over the activity. When the soft keyboard opens or closes, the popup's
 * content is resized, and the height difference to the decor view is taken as
 * the keyboard height.
 */
public class ZmKeyboardDetector2 {

    /**
     * Keyed by activity; an entry is removed when the activity is destroyed, when getInstance
     * meets a destroyed activity, or when the popup finds no window token.
     */
    public static final HashMap<Activity, ZmKeyboardDetector2> sKeyboardDetectorsMap = new HashMap<Activity, ZmKeyboardDetector2>();

    public final ZMActivity mActivity;

    public PopupWindow mPopupWindow;

    /**
     * Set on each layout change of the popup; false until the first one.
     */
    public boolean mIsKeyboardOpen;

    /**
     * Last computed keyboard height in pixels; 0 until the first layout change.
     */
    public int mKeyboardHeight;

    /**
     * Created lazily by addKeyboardListener; null until the first listener is added.
     */
    public List<ZMKeyboardDetector.KeyboardListener> mKeyboardListeners;

    public ZmKeyboardDetector2(final ZMActivity activity) {
        mActivity = activity;
        // The observer stays registered for the activity's whole lifetime, so the popup is rebuilt
        // on every resume and torn down once on destroy.
        mActivity.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                switch (event) {
                case ON_RESUME:
                    showPopupWindow();
                    break;
                case ON_DESTROY:
                    onDestroy();
                    break;
                }
            }
        });
    }

    /**
     * Synchronized on the class so that concurrent callers for the same activity share one
     * instance; returns null for a destroyed activity and drops its stale entry, otherwise creates
     * and registers a detector on the first request.
     */
    public synchronized static ZmKeyboardDetector2 getInstance(ZMActivity activity) {
        ZmKeyboardDetector2 keyboardDetector = sKeyboardDetectorsMap.get(activity);

        if (activity.isDestroyed()) {
            if (keyboardDetector != null) {
                sKeyboardDetectorsMap.remove(activity);
            }
            return null;
        }

        if (keyboardDetector == null) {
            keyboardDetector = new ZmKeyboardDetector2(activity);
            sKeyboardDetectorsMap.put(activity, keyboardDetector);
        }

        return keyboardDetector;
    }

    private void onDestroy() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }

        if (mKeyboardListeners != null) {
            mKeyboardListeners.clear();
        }

        // Removing the entry lets a later getInstance call build a fresh detector.
        sKeyboardDetectorsMap.remove(mActivity);
    }

    /**
     * Runs on every layout change of the popup view, so listeners can receive the same open or
     * closed call several times without any change of state.
     */
    private void onLayoutChanged(View popupView) {
        View v = mActivity.getWindow().getDecorView();

        if (!(v instanceof ViewGroup)) {
            return;
        }

        ViewGroup decorView = (ViewGroup) v;

        int childCount = decorView.getChildCount();
        int children = 0;  // sum of the heights of the decor view's children that do not hold the content view

        for (int i = 0; i < childCount; i++) {
            View child = decorView.getChildAt(i);

            // Children that hold the content view are skipped, and the heights of all other
            // children are counted as space the popup cannot occupy.
            if (child.findViewById(android.R.id.content) == null) {
                children += child.getHeight();
            }
        }

        // Whatever the decor view's height is not covered by the popup or the other children is taken by the keyboard
        mKeyboardHeight = decorView.getHeight() - popupView.getHeight() - children;
        // Example: a decor of 2340 px, a popup of 1500 px and no other children give 840 px; at
        // density 3 the 100 dp threshold is 300 px, so the keyboard counts as open.
        mIsKeyboardOpen = mKeyboardHeight > ZmUIUtils.dip2px(popupView.getContext(), 100.0f);

        if (!ZmCollectionsUtils.isCollectionEmpty(mKeyboardListeners)) {
            for (ZMKeyboardDetector.KeyboardListener listener : mKeyboardListeners) {
                if (mIsKeyboardOpen) {
                    listener.onKeyboardOpen();
                } else {
                    listener.onKeyboardClosed();
                }
            }
        }
    }

    private void showPopupWindow() {
        // A popup still showing from an earlier resume is dismissed before a new one replaces it.
        if (mPopupWindow != null) {
            if (mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
        }

        mPopupWindow = new PopupWindow(mActivity);
        LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(mActivity.LAYOUT_INFLATER_SERVICE);

        // Resize popupWindow to detect soft keyboard open/close
        View popupView = inflater.inflate(R.layout.zm_keyborad_detector_pop, null, false);
        mPopupWindow.setContentView(popupView);
        // Zero width keeps the popup invisible and gives it no touch area, while its full height
        // leaves room for the input method to resize it.
        mPopupWindow.setWidth(0);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Adjust-resize makes the system shrink the popup's window when the keyboard appears, and
        // that shrinking is what onLayoutChanged measures.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // INPUT_METHOD_NEEDED places the popup's window behind the input method rather than over
        // it, so the keyboard resizes it.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));

        popupView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right,
                    int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                onLayoutChanged(v);
            }
        });

        final View parentView = mActivity.findViewById(android.R.id.content);

        // Without a content view the new popup is created but never shown, so no layout changes
        // are reported.
        if (parentView == null) {
            return;
        }

        // The popup can only be shown once the parent view is attached to a window.
        parentView.post(new Runnable() {
            @Override
            public void run() {
                IBinder token = parentView.getWindowToken();
                // A null token means the activity window is not attached; the detector then drops
                // its map entry so that the next getInstance call creates a new one.
                if (token != null) {
                    mPopupWindow.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                } else {
                    sKeyboardDetectorsMap.remove(mActivity);
                }
            }
        });
    }

    public void addKeyboardListener(ZMKeyboardDetector.KeyboardListener listener) {
        if (mKeyboardListeners == null) {
            mKeyboardListeners = new ArrayList<ZMKeyboardDetector.KeyboardListener>();
        }
        // Duplicates are not filtered, so a listener added twice is notified twice.
        mKeyboardListeners.add(listener);
    }

    /**
     * Returns the value from the last layout change; nothing is recomputed here.
     */
    public int getKeyboardHeight() {
        return mKeyboardHeight;
    }

    public boolean isKeyboardOpen() {
        return mIsKeyboardOpen;
    }
}
