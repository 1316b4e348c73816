/*
 * Collects incoming chat messages in one pending list and passes them to a listener in batches on
 * each flush tick. onChatMessage wraps its arguments in a ChatMessageData and appends it. flush
 * holds the list while it grows fast and releases it once growth slows, flagged as bulk when it is
 * large. flush also switches intervalMs between its initial value and a conference value,
 * depending on whether the conference activity is in front, and this changes the base class's
 * repost delay.
 */
package com.belrozo.videobox.conference.context.eventmodule;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.proguard.ChatMessageData;
import com.belrozo.videobox.common.CommonConstants;
import com.belrozo.videobox.conference.helper.ConfActivityHelper;

public class UserMsgCachePolicy extends CachePolicyBase {

    public static final String TAG = "ZmUserMsgPolicy";

    public static final int MAX_PENDING_MSGS = 400;

    public static final long INTERVAL_MS = 5;

    public List<ChatMessageData> pendingMsgs = new ArrayList<>();

    public long lastFlushedSize = 0;

    public ChatMessageListener listener;

    public interface ChatMessageListener {
        /**
         * notify chat messages are received
         *
         * @param isLot true=> there are too many chat message are cached,
         *              otherwise, the more detailed events will be return
         */
        void onChatMessagesReceived(int sessionType, boolean isLot, List<ChatMessageData> messages);
    }

    public UserMsgCachePolicy() {
        super();
    }

    public UserMsgCachePolicy(int sessionType) {
        super(sessionType);
    }

    public UserMsgCachePolicy(int sessionType, long delay) {
        super(sessionType, delay);
    }

    @Override
    public void stop() {
        ZMLog.d(TAG, "end mStarted =%b", started);

        if (!started) {
            return;
        }
        super.stop();

        pendingMsgs.clear();
        lastFlushedSize = 0;
        listener = null;
    }

    public void start(ChatMessageListener listener) {
        ZMLog.d(TAG, "start mStarted =%b", started);

        if (started) {
            return;
        }
        super.start();

        this.listener = listener;
    }

    public boolean onChatMessage(boolean isFrDlg, String fileId, long ts, String id, long sr, String msgStr,
            String groupId, long ackId) {
        if (!started) {
            return false;
        }

        ChatMessageData item = new ChatMessageData(isFrDlg, fileId, ts, id, sr,
                msgStr, groupId, ackId);
        pendingMsgs.add(item);

        return true;
    }

    @Override
    public void flush() {
        int count1 = pendingMsgs.size();

        if (count1 == 0) {
            return;
        }

        ZMActivity activity = ZMActivity.getFrontActivity();

        // The first tick that finds the conference activity in front only switches the interval
        // and returns without delivering, so messages wait one more tick. The first tick with any
        // other activity in front restores the initial interval.
        if (activity != null && activity.getClass() == ConfActivityHelper.getConfActivityClass()) {
            // switch to the conference interval and skip this round
            if (intervalMs == initialIntervalMs) {
                intervalMs = CommonConstants.CONF_MSG_INTERVAL;
                return;
            }
        } else if (intervalMs != initialIntervalMs) {
            intervalMs = initialIntervalMs;
        }

        // With a 300 ms interval, the list is slow when it grew by fewer than 30 since the last
        // tick, and it goes out as bulk above 300 / 5 = 60 messages, or at 400 whatever its
        // growth. For example, 45 messages after 40 last tick are sent in detail.
        boolean isSlow = count1 - lastFlushedSize < intervalMs / 10;

        if ((isSlow && count1 > intervalMs / INTERVAL_MS) || count1 >= MAX_PENDING_MSGS) {
            if (listener != null) {
                // Delivers with session type 1 rather than the sessionType field, and the same
                // list object is cleared right after the call.
                listener.onChatMessagesReceived(1, true, pendingMsgs);
            }
            pendingMsgs.clear();
        } else if (isSlow) {
            if (listener != null) {
                listener.onChatMessagesReceived(1, false, pendingMsgs);
            }
            pendingMsgs.clear();
        }
        lastFlushedSize = pendingMsgs.size();
    }

    /**
     * Drops pending messages and resets the growth baseline without stopping the flush loop or
     * removing the listener.
     */
    public void clearCachedMessages() {
        ZMLog.d(TAG, "clearCachedChatMessages: ");
        pendingMsgs.clear();
        lastFlushedSize = 0;
    }

}
