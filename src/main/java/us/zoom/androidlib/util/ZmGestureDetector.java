package us.zoom.androidlib.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a view's touches into taps: a single tap (once it is no double tap), a double tap, a long
 * press, and a drag after a double tap (double dragging), each with where it happened.
 */
public class ZmGestureDetector {
    public interface OnGestureListener {
        void onClick(float x, float y);

        void onDoubleClick(float x, float y);

        void onLongClick(float x, float y);

        void onDoubleDragging(float startX, float startY, float x, float y);
    }

    /** Takes every gesture and does nothing; subclasses take the ones they want. */
    public static class SimpleZmOnGestureListener implements OnGestureListener {
        @Override
        public void onClick(float x, float y) {
        }

        @Override
        public void onDoubleClick(float x, float y) {
        }

        @Override
        public void onLongClick(float x, float y) {
        }

        @Override
        public void onDoubleDragging(float startX, float startY, float x, float y) {
        }
    }

    private final GestureDetector detector;

    public ZmGestureDetector(Context context, final OnGestureListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            private float doubleTapX;
            private float doubleTapY;

            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                listener.onClick(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                doubleTapX = e.getX();
                doubleTapY = e.getY();
                listener.onDoubleClick(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                if (e.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    listener.onDoubleDragging(doubleTapX, doubleTapY, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                listener.onLongClick(e.getX(), e.getY());
            }
        });
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
