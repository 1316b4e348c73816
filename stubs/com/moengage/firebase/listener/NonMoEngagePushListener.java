/*
 * Stand-in for the MoEngage SDK's listener for pushes that are not its own (no registry serves
 * the SDK).
 */
package com.moengage.firebase.listener;

import java.util.Map;

public interface NonMoEngagePushListener {
    void onPushReceived(Map<String, String> data);
}
