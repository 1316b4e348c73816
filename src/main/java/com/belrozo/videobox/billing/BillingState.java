package com.belrozo.videobox.billing;

/**
 * Whether a subscription purchase is still waiting to go through.
 */
public class BillingState {
    private static boolean pending;

    public static void setPending(boolean isPending) {
        pending = isPending;
    }

    public static boolean isPending() {
        return pending;
    }
}
