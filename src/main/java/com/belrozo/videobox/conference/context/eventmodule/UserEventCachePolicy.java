/*
 * Buffers user events of three kinds, 0, 1 and 2, and passes them to a listener in batches on each
 * flush tick. onUserEvent wraps its arguments in a UserEventData and appends it to the list for
 * its kind. flush checks kinds 0, 1 and 2 in that order. A list is held while it keeps growing
 * fast and sent once growth slows, flagged as bulk when it is large or reaches its kind's cap.
 * start() creates the three lists, and stop() discards them along with the listener.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.proguard.UserEventData;

public class UserEventCachePolicy extends CachePolicyBase {

    public static final String TAG = "ZmUserEventCachePolicy";

    public SparseArray<List<UserEventData>> cachedEvents = new SparseArray<>();

    public SparseIntArray lastSizes = new SparseIntArray();

    public UserEventListener listener;

    /**
     * Per-kind divisors and caps, filled by initLimits in every constructor: kind 2 uses divisor 5
     * and cap 1500, while kinds 0 and 1 use 10 and 1000.
     */
    public SparseIntArray rateLimits = new SparseIntArray();

    public SparseIntArray maxCounts = new SparseIntArray();

    public UserEventCachePolicy() {
        super();
        initLimits();
    }

    public UserEventCachePolicy(int sessionType) {
        super(sessionType);
        initLimits();
    }

    public UserEventCachePolicy(int sessionType, long delay) {
        super(sessionType, delay);
        initLimits();
    }

    public interface UserEventListener {
        /**
         * notify user event has changed
         *
         * @param isLot        true => there are too many user events are cached,
         *                     otherwise, the more detailed events will be return
         */
        void onUserEvents(int sessionType, boolean isLot, int event, List<UserEventData> events);
    }

    private void initLimits() {
        rateLimits.put(0, 10);
        rateLimits.put(2, 5);
        rateLimits.put(1, 10);
        maxCounts.put(0, 1000);
        maxCounts.put(2, 1500);
        maxCounts.put(1, 1000);
    }

    @Override
    public void stop() {
        ZMLog.d(TAG, "end mStarted =%b", started);

        if (!started) {
            return;
        }
        super.stop();

        lastSizes.clear();
        cachedEvents.clear();
        listener = null;
    }

    public void start(UserEventListener listener) {
        ZMLog.d(TAG, "start mStarted =%b", started);

        if (started) {
            return;
        }
        super.start();
        cachedEvents.put(0, new ArrayList<>());
        cachedEvents.put(2, new ArrayList<>());
        cachedEvents.put(1, new ArrayList<>());
        this.listener = listener;
    }

    public boolean onUserEvent(int event, long param1, long param2, int size) {
        if (!started) {
            return false;
        }

        List<UserEventData> list = cachedEvents.get(event);
        // Event kinds other than 0, 1 and 2 have no list, so they are reported through the dump
        // helper and rejected with false.
        if (list == null) {
            ZmExceptionDumpUtils.throwNullPointException("onReceiveUserEvent");
        } else {
            list.add(new UserEventData(param1, param2, size));
            return true;
        }

        return false;
    }

    @Override
    public void flush() {
        checkAndNotify(0);
        checkAndNotify(1);
        checkAndNotify(2);
    }

    private void checkAndNotify(int event) {
        List<UserEventData> list = cachedEvents.get(event);
        int count1 = list == null ? 0 : list.size();

        if (count1 == 0) {
            return;
        }
        int rate = rateLimits.get(event);

        int count2 = lastSizes.get(event, 0);

        // With the default 300 ms interval, kind 0 counts as slow when it grew by fewer than 300 /
        // 20 = 15 since the last tick, and it goes out as bulk above 300 / 10 = 30 items; for kind
        // 2 these figures are 30 and 60. For example, kind 0 at 25 items after 20 last tick has
        // grown by 5, so it is sent in detail.
        boolean isSlow = (count1 - count2) < intervalMs / (2 * rate);

        if ((isSlow && count1 > intervalMs / rate) || count1 >= maxCounts.get(event, 0)) {
            if (listener != null) {
                listener.onUserEvents(sessionType, true, event, list);
            }
            // The listener gets the same list object that is cleared here, so it must copy events
            // it wants to keep.
            list.clear();
        } else if (isSlow) {
            if (listener != null) {
                listener.onUserEvents(sessionType, false, event, list);
            }
            list.clear();
        }
        // Holds zero after a delivery, or the held size otherwise, as the baseline for the next
        // growth test.
        lastSizes.put(event, list.size());
    }
}
