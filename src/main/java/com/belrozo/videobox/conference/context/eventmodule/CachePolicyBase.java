/*
 * Base for policies that collect incoming items and pass them on in periodic flushes. start()
 * marks the policy running and posts an immediate flush message. Each handled message calls the
 * subclass's flush() and, while still started, posts itself again after intervalMs, so a change to
 * intervalMs applies from the next tick. stop() clears the flag and drops every queued message,
 * which ends the loop.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.os.Handler;
import android.os.Message;

public abstract class CachePolicyBase {

    public static final int DEFAULT_INTERVAL_MS = 300;

    public long intervalMs = DEFAULT_INTERVAL_MS;

    public final long initialIntervalMs;

    public int sessionType;

    public boolean started = false;

    public final int MSG_FLUSH_PENDING_MSGS = 1;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the policy, and flush() runs on that thread too.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FLUSH_PENDING_MSGS: {
                    if (started) {
                        flush();
                        getHandler(CachePolicyBase.this).sendEmptyMessageDelayed(MSG_FLUSH_PENDING_MSGS,
                                intervalMs);
                    }
                    break;
                }
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    };

    public CachePolicyBase() {
        this(1);
    }

    public CachePolicyBase(int sessionType) {
        this(sessionType, DEFAULT_INTERVAL_MS);
    }

    public CachePolicyBase(int sessionType, long initialIntervalMs) {
        this.intervalMs = initialIntervalMs;
        this.initialIntervalMs = initialIntervalMs;
        this.sessionType = sessionType;
    }

    public abstract void flush();

    public static Handler getHandler(CachePolicyBase policy) {
        return policy.handler;
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void start() {
        started = true;
        // Removing any pending flush first stops a repeated start() from leaving two flush loops
        // running at once.
        handler.removeMessages(MSG_FLUSH_PENDING_MSGS);
        handler.sendEmptyMessage(MSG_FLUSH_PENDING_MSGS);
    }

}
