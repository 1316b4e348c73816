/*
 * Wraps one Play Billing client that init builds with the purchase-update listener and pending
 * purchases enabled; every other method forwards to that client. init must therefore run before
 * any other call. After that, startConnection comes before queries, the billing flow and
 * acknowledgement, and endConnection closes it.
 */
package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * The Play billing client the subscription manager talks to: one client per manager, made in init
 * with the listener that hears of purchase updates. Purchases are queried among subscriptions.
 */
public class ZmBillingClient {
    /**
     * Null until init; no method checks it, so a call made earlier throws NullPointerException.
     */
    private BillingClient client;

    public void init(Context context, PurchasesUpdatedListener listener) {
        client = BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build();
    }

    public void startConnection(BillingClientStateListener listener) {
        client.startConnection(listener);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        client.querySkuDetailsAsync(params, listener);
    }

    public void queryPurchasesAsync(PurchasesResponseListener listener) {
        // Only subscription purchases are queried; one-time in-app products do not come back here.
        client.queryPurchasesAsync(BillingClient.SkuType.SUBS, listener);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The result only tells whether the flow could be shown; the purchase itself arrives later
        // at the listener given to init.
        return client.launchBillingFlow(activity, params);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        client.acknowledgePurchase(params, listener);
    }

    public boolean isReady() {
        return client.isReady();
    }

    public void endConnection() {
        client.endConnection();
    }
}
