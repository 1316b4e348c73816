package us.zoom.androidlib.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

/**
 * Accessibility state of the device.
 */
public class ZmAccessibilityUtils {

    /**
     * Whether an enabled accessibility service gives spoken feedback (a screen reader such as
     * TalkBack).
     */
    public static boolean isSpokenFeedbackEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (manager == null || !manager.isEnabled()) {
            return false;
        }
        return !manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN).isEmpty();
    }

    /** Has the screen reader speak the string, for the view, when one gives spoken feedback. */
    public static void announceForAccessibilityCompat(View view, int resId) {
        if (view != null) {
            announceForAccessibilityCompat(view, view.getContext().getString(resId));
        }
    }

    /** Has the screen reader speak the text, for the view, when one gives spoken feedback. */
    public static void announceForAccessibilityCompat(View view, CharSequence text) {
        if (view != null && isSpokenFeedbackEnabled(view.getContext())) {
            view.announceForAccessibility(text);
        }
    }

    /** Has the screen reader speak text for the view; interrupt is not asked for (spoken in turn). */
    public static void announceForAccessibilityCompat(View view, String text, boolean interrupt) {
        if (view != null && isSpokenFeedbackEnabled(view.getContext())) {
            view.announceForAccessibility(text);
        }
    }

    /** Has the screen reader speak text over the activity's window. */
    public static void announceForAccessibilityCompat(Activity activity, String text, boolean interrupt) {
        if (activity != null && activity.getWindow() != null) {
            announceForAccessibilityCompat(activity.getWindow().getDecorView(), text, interrupt);
        }
    }

    /** Whether the screen reader's focus is on the view. */
    public static boolean getIsAccessibilityFocused(View view) {
        return view != null && view.isAccessibilityFocused();
    }

    /** Has the screen reader speak the string for the view, in turn (not interrupting). */
    public static void announceNoInterruptForAccessibilityCompat(View view, int resId) {
        if (view != null) {
            announceForAccessibilityCompat(view, view.getContext().getString(resId), false);
        }
    }

    /** Moves the screen reader's focus to the view. */
    public static void sendAccessibilityFocusEvent(View view) {
        if (view != null && isSpokenFeedbackEnabled(view.getContext())) {
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }
    }
}
