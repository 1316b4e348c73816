package us.zoom.proguard;

import android.os.Handler;

/**
 * Repeats a held far-end camera control (action 2) every REPEAT_MS until its direction is cleared
 * (0) or its posts are removed.
 */
public class FeccRepeatTask implements Runnable {
    public static final long REPEAT_MS = 300;
    private int orient;
    private Handler handler;
    private FeccClickListener listener;

    public void prepare(int orient, Handler handler, FeccClickListener listener) {
        this.orient = orient;
        this.handler = handler;
        this.listener = listener;
    }

    public void setOrient(int orient) {
        this.orient = orient;
    }

    @Override
    public void run() {
        if (orient == 0 || listener == null) {
            return;
        }
        listener.onFeccClick(2, orient);
        handler.postDelayed(this, REPEAT_MS);
    }
}
