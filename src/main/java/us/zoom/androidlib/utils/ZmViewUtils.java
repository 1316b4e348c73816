package us.zoom.androidlib.utils;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * View helpers of the meeting screens.
 */
public class ZmViewUtils {
    private static final float PRESSED_ALPHA = 0.5f;

    /**
     * Dims the view while it is pressed, and restores it when the touch ends or is cancelled. The
     * touch itself goes on to the view's own handling (clicks).
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void enableViewTouchAlphaEffect(View view) {
        if (view == null) {
            return;
        }
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.setAlpha(PRESSED_ALPHA);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.setAlpha(1f);
                }
                return false;
            }
        });
    }
}
