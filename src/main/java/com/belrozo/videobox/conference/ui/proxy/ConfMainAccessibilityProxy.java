/*
 * Builds the conference UI from eight child proxies created in the constructor, and adds spoken
 * announcements for waiting-room entries and received chat messages. attach first attaches itself
 * and then each child in list order, then subscribes its own two observers through
 * liveDataManager. release releases each child, clears the list and then releases itself. Both
 * announcements are spoken only while spoken feedback is enabled.
 */
package com.belrozo.videobox.conference.ui.proxy;

import android.app.Activity;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.belrozo.videobox.conference.helper.ConfActivityHelper;
import com.belrozo.videobox.conference.viewmodel.ConfViewModelProvider;
import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;
import com.belrozo.videobox.conference.viewmodel.livedata.ZmConfLiveDataType;
import com.belrozo.videobox.view.ChatMessageFormatter;

import java.util.ArrayList;
import java.util.List;

import us.zoom.core.lifecycle.ZmMutableLiveData;
import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.utils.ZmAccessibilityUtils;
import us.zoom.androidlib.utils.ZmExceptionDumpUtils;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ChatMessagesReceivedInfo;
import us.zoom.proguard.WaitingRoomEntryInfo;
import us.zoom.videomeetings.R;

public class ConfMainAccessibilityProxy extends ConfUIProxy {

    /**
     * This static bridge lets userEventsObserver reach the private announcement method.
     */
    public static void dispatchUserEvents(ConfMainAccessibilityProxy activity, WaitingRoomEntryInfo status) {
        activity.announceWaitingRoomEntry(status);
    }

    @Override
    public String getLogTag() {
        return "ZmConfMainUIProxy";
    }

    /**
     * Children are attached and released in this order, and because release empties the list and
     * only the constructor fills it, an attach after release reaches no children.
     */
    public List<ConfUIProxy> proxies = new ArrayList<>();

    public ConfMainAccessibilityProxy() {
        proxies.add(new ConfCommonUIProxy());
        proxies.add(new ConfDialogUIProxy());
        proxies.add(new ConfStatusUIProxy());
        proxies.add(new ConfDialogUIProxy2());
        proxies.add(new ConfStateUIProxy());
        proxies.add(new ConfShareUIProxy());
        proxies.add(new UserUIProxy());
        proxies.add(new ConfAccessibilityUIProxy());
    }

    @Override
    public void release() {
        for (ConfUIProxy proxy : proxies) {
            proxy.release();
        }
        proxies.clear();
        super.release();
    }

    @Override
    public void attach(@NonNull ZMActivity activity) {
        // Children are attached before the view model lookup, so they are attached even when that
        // lookup fails.
        super.attach(activity);
        for (ConfUIProxy proxy : proxies) {
            proxy.attach(activity);
        }

        ZmBaseConfViewModel confViewModel = ConfViewModelProvider.getInstance().getConfViewModel(activity);
        if (confViewModel == null) {
            ZmExceptionDumpUtils.throwNullPointException("attach");
            return;
        }

        ZmMutableLiveData userEventsLiveData =
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.ON_USER_EVENTS_AX);
        if (userEventsLiveData != null) {
            liveDataManager.add(userEventsLiveData,
                    userEventsLiveData.addObserver(userEventsObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }

        ZmMutableLiveData cmcMessagesLiveData =
                confViewModel.getConfLiveDataMgr().getLiveData(ZmConfLiveDataType.CHAT_MESSAGES_RECEIVED_AX);
        if (cmcMessagesLiveData != null) {
            liveDataManager.add(cmcMessagesLiveData,
                    cmcMessagesLiveData.addObserver(chatMessageObserver));
        } else {
            ZmExceptionDumpUtils.throwNullPointException("attach");
        }
    }

    public Observer<WaitingRoomEntryInfo> userEventsObserver = new Observer<WaitingRoomEntryInfo>() {
        @Override
        public void onChanged(WaitingRoomEntryInfo status) {
            if (status == null) {
                ZmExceptionDumpUtils.throwNullPointException("mUserEventsObserver");
                return;
            }
            dispatchUserEvents(ConfMainAccessibilityProxy.this, status);
        }
    };

    /**
     * A null event or a missing activity goes to ZmExceptionDumpUtils and the batch is dropped.
     * Otherwise each message's content is formatted, turned into accessibility text and announced
     * on the activity.
     */
    public Observer<ChatMessagesReceivedInfo> chatMessageObserver = new Observer<ChatMessagesReceivedInfo>() {
        @Override
        public void onChanged(ChatMessagesReceivedInfo status) {
            ZMActivity activity = getActivity();
            if (status == null || activity == null) {
                ZmExceptionDumpUtils.throwNullPointException("mChatmessageReceivedObserver");
                return;
            }

            for (ChatMessageItem message : status.getMessages()) {
                // Spoken feedback is checked once per message, and an empty message list announces
                // nothing.
                if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
                    continue;
                }
                ZmAccessibilityUtils.announceForAccessibilityCompat(activity,
                        ConfActivityHelper.getAccessibilityText(activity,
                                ChatMessageFormatter.format(message.getContent(), false)), true);
            }
        }
    };

    /**
     * A named entrant yields the single-entry message, and without a name only a count above 1
     * yields the multiple-entry message. Example: a null name with count 1 leaves the text empty,
     * so nothing is spoken, while count 3 speaks the multiple message with 3.
     */
    private void announceWaitingRoomEntry(WaitingRoomEntryInfo status) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        if (!ZmAccessibilityUtils.isSpokenFeedbackEnabled(activity)) {
            return;
        }

        String speakText = "";
        String name = status.getUserName();
        if (name != null) {
            speakText = activity.getString(R.string.zm_waiting_room_one_entered_msg_153844, name);
        } else {
            int count = status.getCount();
            if (count > 1) {
                speakText = activity.getString(R.string.zm_waiting_room_multiple_entered_msg_153844, count);
            }
        }

        if (!ZmStringUtils.isEmptyOrNull(speakText)) {
            Window win = activity.getWindow();
            if (win != null) {
                ZmAccessibilityUtils.announceForAccessibilityCompat(win.getDecorView(), speakText);
            }
        }
    }
}
