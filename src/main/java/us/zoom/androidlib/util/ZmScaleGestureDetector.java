/*
 * Wraps the platform ScaleGestureDetector so that the client's begin callback waits until the
 * finger span has changed by more than 80 pixels between reported events. Touch events go in
 * through onTouchEvent, the platform detector calls the inner adapter, and the adapter forwards to
 * mListener, using isStared to send begin at most once per gesture. Scale updates reach the client
 * even before begin has been sent, and end is always forwarded.
 */
package us.zoom.androidlib.util;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZmScaleGestureDetector {
    @NonNull
    public final ScaleGestureDetector mScaleGestureDetector;

    @NonNull
    public final IZmOnScaleGestureListener mListener;

    @NonNull
    public final OnScaleGestureListener mOnScaleGestureListener = new OnScaleGestureListener();

    /**
     * Use this for convenience if you don't have your own IZmOnScaleGestureListener.
     */
    public static class SimpleZmOnScaleGestureListener implements IZmOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Returning false tells the platform detector the event was not handled, so it keeps
            // the old previous span and span changes build up across events until meetZoom's
            // threshold is crossed.
            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {

        }
    }

    public interface IZmOnScaleGestureListener {
        boolean onScale(ScaleGestureDetector detector);

        boolean onScaleBegin(ScaleGestureDetector detector);

        void onScaleEnd(ScaleGestureDetector detector);
    }

    public class OnScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        private OnScaleGestureListener() {
        }

        public boolean isStared = false;

        /**
         * A current span of 300 against a previous 200 differs by 100 and counts as a zoom, while
         * 250 against 200 differs by 50 and does not.
         */
        private boolean meetZoom(ScaleGestureDetector scaleGestureDetector) {
            final float spanDiff = scaleGestureDetector.getCurrentSpan() - scaleGestureDetector.getPreviousSpan();
            return Math.abs(spanDiff) > 80f;
        }

        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // The flag stops a second begin when onScaleBegin or an earlier onScale already sent
            // one for this gesture.
            if (meetZoom(scaleGestureDetector) && !isStared) {
                mListener.onScaleBegin(scaleGestureDetector);
                isStared = true;
            }
            return mListener.onScale(scaleGestureDetector);
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            if (meetZoom(scaleGestureDetector)) {
                mListener.onScaleBegin(scaleGestureDetector);
                isStared = true;
            }
            // Always true, because a false return makes the platform detector ignore the rest of
            // the gesture.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            mListener.onScaleEnd(scaleGestureDetector);
            // Cleared after forwarding so the next gesture can send begin again; end is forwarded
            // even when begin never was.
            isStared = false;
        }
    }

    /**
     * @param context  the application's context
     * @param listener the listener invoked for all the callbacks, this must
     *                 not be null.
     */
    public ZmScaleGestureDetector(@NonNull Context context,
                                  @NonNull IZmOnScaleGestureListener listener) {
        this(context, listener, null);
    }

    /**
     * @param context  the application's context
     * @param listener the listener invoked for all the callbacks, this must
     *                 not be null.
     * @param handler  not used.
     */
    public ZmScaleGestureDetector(@NonNull Context context,
                                  @NonNull IZmOnScaleGestureListener listener, @Nullable Handler handler) {
        mScaleGestureDetector = new ScaleGestureDetector(context, mOnScaleGestureListener);
        mListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return mScaleGestureDetector.onTouchEvent(event);
    }
}
