/*
 * Buffers user IDs per tracked command and releases them in batches on each flush tick. onUserCmd
 * appends an ID to the list for its command. flush walks CMD_TYPES and compares each non-empty
 * list's size with the size seen on the previous tick. A list that is still growing fast is held
 * back; once growth slows it is sent to the listener, flagged as a bulk change when it is large.
 * start() creates the lists, and stop() discards them along with the listener.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;

public class UserCmdCachePolicy extends CachePolicyBase {
    public static final int MAX_CACHED_COUNT = 1000;

    public static final String TAG = "ZmUserCmdCachePolicy";

    public SparseArray<List<Long>> cachedCmds = new SparseArray<>();

    public SparseIntArray lastCounts = new SparseIntArray();

    public Listener listener;

    /**
     * Sets the order in which flush checks commands. It holds the same values as TRACKED_CMDS, and
     * start() creates one list per entry.
     */
    public static final int[] CMD_TYPES = new int[] {
            5,
            83, 10,
            13, 23,
            18,
            17,
            16, 15,
    };

    public static final HashSet<Integer> TRACKED_CMDS = new HashSet<Integer>() {
        {
            add(5);
            add(83);
            add(10);
            add(13);
            add(23);
            add(18);
            add(17);
            add(16);
            add(15);
        }
    };

    public static SparseIntArray cmdRates = new SparseIntArray();

    static {
        cmdRates.put(5, 5);
        cmdRates.put(83, 5);
        cmdRates.put(10, 5);
        cmdRates.put(13, 5);
        cmdRates.put(23, 5);
        cmdRates.put(18, 5);
        cmdRates.put(17, 5);
        cmdRates.put(16, 5);
        cmdRates.put(15, 5);
    }

    public interface Listener {
        /**
         * notify status of one user group has changed
         * 
         * @param isLot true => there are too many user status changes,
         *            otherwise, the more detailed event for user status change
         */
        void onUsersStatusChanged(int sessionType, boolean isLot, int cmd, List<Long> userList);
    }

    public UserCmdCachePolicy() {
        super();
    }

    public UserCmdCachePolicy(int sessionType) {
        super(sessionType);
    }

    public UserCmdCachePolicy(int sessionType, long initialIntervalMs) {
        super(sessionType, initialIntervalMs);
    }

    @Override
    public void stop() {
        ZMLog.d(TAG, "end mStarted =%b", started);

        if (!started) {
            return;
        }
        super.stop();

        lastCounts.clear();
        cachedCmds.clear();
        listener = null;
    }

    public void start(Listener listener) {
        ZMLog.d(TAG, "start mStarted =%b", started);

        if (started) {
            return;
        }
        super.start();

        for (int cmd : CMD_TYPES) {
            cachedCmds.put(cmd, new ArrayList<>());
        }
        this.listener = listener;
    }

    public boolean onUserCmd(int cmd, long userId) {
        if (!started) {
            return false;
        }

        if (!TRACKED_CMDS.contains(cmd)) {
            return false;
        }
        List<Long> list = cachedCmds.get(cmd);
        // Reached only for a tracked command with no list. While started, start() has created a
        // list for every entry, so this does not happen in that state. The case is reported
        // through the dump helper and the method returns false.
        if (list == null) {
            ZmExceptionDumpUtils.throwNullPointException("onUserStatusChanged");
        } else {
            list.add(userId);
            return true;
        }

        return false;
    }

    @Override
    public void flush() {
        for (int cmd : CMD_TYPES) {
            checkAndNotify(this.sessionType, cmd);
        }
    }

    private void checkAndNotify(int sessionType, int cmd) {
        List<Long> list = cachedCmds.get(cmd);
        int count1 = list == null ? 0 : list.size();

        if (count1 == 0) {
            return;
        }
        int rate = cmdRates.get(cmd);

        int count2 = lastCounts.get(cmd, 0);

        // Worked example with the default 300 ms interval and rate 5. A list counts as slow when
        // it grew by fewer than 300 / 10 = 30 since the last tick, and a slow list holding more
        // than 300 / 5 = 60 IDs is sent as a bulk change. With 70 IDs now and 50 last tick, growth
        // is 20, so a bulk callback fires. With 40 now and 0 before, growth is 40, so nothing is
        // sent and 40 is remembered.
        boolean isSlow = count1 - count2 < intervalMs / (2 * rate);

        // A list of MAX_CACHED_COUNT or more IDs is sent whatever its growth, which caps the
        // buffer.
        if ((isSlow && count1 > intervalMs / rate) || count1 >= MAX_CACHED_COUNT) {
            if (listener != null) {
                listener.onUsersStatusChanged(sessionType, true, cmd, list);
            }
            // The listener receives the live list, which is emptied right after the call returns,
            // so a listener must copy anything it keeps.
            list.clear();
        } else if (isSlow) {
            if (listener != null) {
                listener.onUsersStatusChanged(sessionType, false, cmd, list);
            }
            list.clear();
        }
        // Stores 0 after a delivery, or the held size otherwise, as the baseline for the next
        // tick's growth test.
        lastCounts.put(cmd, list.size());
    }
}
