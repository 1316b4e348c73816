package us.zoom.proguard;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/**
 * What the subscription manager tells the screen that asked it: the subscriptions on offer, a
 * purchase's outcome, a found active subscription, or an error of the billing service.
 */
public interface BillingCallback {
    void onSkuDetailsLoaded(List<SkuDetails> skuDetails);

    void onPurchaseSucceeded();

    void onPurchaseCanceled();

    void onPurchaseFailed(String message);

    void onSubscriptionChecked();

    void onError(String message);
}
