/*
 * Stand-in for the meeting engine's billing data receiver (native, not rebuilt): the app tells it
 * that the user's subscription was purchased, and it keeps that it was told.
 */
package com.belrozo.videobox.ptapp;

public class BillingDataReceiver {
    public boolean subscriptionPurchased;

    public void onSubscriptionPurchased() {
        subscriptionPurchased = true;
    }
}
