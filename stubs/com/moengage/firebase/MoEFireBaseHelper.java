/*
 * Stand-in for the MoEngage SDK's push entry (no registry serves the SDK): a push that does not
 * come from MoEngage is handed to every registered listener.
 */
package com.moengage.firebase;

import com.moengage.firebase.listener.NonMoEngagePushListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MoEFireBaseHelper {
    private static final MoEFireBaseHelper instance = new MoEFireBaseHelper();
    private final List<NonMoEngagePushListener> listeners = new ArrayList<>();

    public static MoEFireBaseHelper getInstance() {
        return instance;
    }

    public void addNonMoEngagePushListener(NonMoEngagePushListener listener) {
        listeners.add(listener);
    }

    public void passPushPayload(Map<String, String> payload) {
        if ("moengage".equals(payload.get("push_from"))) {
            return;
        }
        for (NonMoEngagePushListener listener : listeners) {
            listener.onPushReceived(payload);
        }
    }
}
