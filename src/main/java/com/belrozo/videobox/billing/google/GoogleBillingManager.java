/*
 * Drives Google Play subscription billing: it connects on demand, queries subscription details and
 * existing purchases, launches purchase and upgrade flows, and records completed purchases. Each
 * query or purchase request is wrapped in a Runnable and handed to executeServiceRequest, which
 * runs it at once while the connected flag is set, or otherwise opens a connection and runs it
 * only after a successful setup. Results arrive asynchronously and reach a BillingCallback, either
 * the one passed to the call or the stored listener, which the purchase-update path and connection
 * errors use. The stored context is cast to Activity whenever a billing flow is launched.
 */
package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.billing.BillingState;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;
import us.zoom.proguard.BillingCallback;
import us.zoom.proguard.ZmBillingClient;

/**
 * Wraps the Google Play billing client for querying and purchasing subscriptions.
 */
public class GoogleBillingManager implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
    public static final String TAG = "GoogleBillingManagerController";

    /**
     * Assigned once in the constructor and initialised there with this manager as its
     * purchase-update listener; every connection, query, acknowledgement and flow launch goes
     * through it.
     */
    public final ZmBillingClient billingClient;
    /**
     * Receives purchase outcomes and connection errors. It is set by getSubscriptionDetails,
     * upgradeSubscription and subscribe, and cleared by destroy; checkSubscription leaves it
     * unchanged.
     */
    @Nullable
    public BillingCallback listener;
    /**
     * Replaced by getSubscriptionDetails and checkSubscription, and cast to Activity when a flow
     * launches, so it must be an Activity by then or the cast throws ClassCastException.
     */
    public Context context;

    /**
     * Starts false, so the first request always opens a connection; it becomes true after a setup
     * with response code 0 and false again on disconnect.
     */
    public boolean connected;

    private void handlePurchase(@NonNull final Purchase purchase) {
        ZMLog.i(TAG, "Got a verified purchase: " + purchase);

        // State 1 is the library's PURCHASED state; any other state, such as pending, returns here
        // before any record is made or any acknowledgement is sent.
        if (purchase.getPurchaseState() != 1) {
            ZMLog.i(TAG, "handlePurchase() purchase not in purchased state: " + purchase.getPurchaseState());
            return;
        }

        // Recording the purchase happens only while a listener is attached; with no listener the
        // purchase is still acknowledged below but not saved or reported.
        if (listener != null) {
            listener.onPurchaseSucceeded();

            PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
            BillingState.setPending(false);
            PTApp.getInstance().getBillingDataReceiver().onSubscriptionPurchased();
        }


        // Runs after the listener branch, so acknowledgement does not depend on a listener being
        // present.
        acknowledgePurchase(purchase);

    }

    private void acknowledgePurchase(@NonNull Purchase purchase) {
        // Already acknowledged purchases are skipped, so handling the same purchase twice sends at
        // most one acknowledgement from this path.
        if (!purchase.isAcknowledged()) {
            String token = purchase.getPurchaseToken();
            // A missing token throws inside the purchase-update callback instead of sending a
            // request without one.
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            AcknowledgePurchaseParams acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build();
            // The result comes back to onAcknowledgePurchaseResponse on this object, which does
            // nothing with it.
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    /**
     * Looks up the java.util.Currency for the ISO code on the SKU; getSymbol uses the default
     * locale, so the same code can yield different symbols on different devices.
     */
    public String getCurrencySymbol(SkuDetails skuDetail) {
        Currency c = Currency.getInstance(skuDetail.getPriceCurrencyCode());
        return c == null ? "" : c.getSymbol();
    }

    /**
     * Prices arrive in micro-units; for example 4990000 micros divided by 1000000 gives 4.99,
     * stored as a float and therefore approximate.
     */
    public float getPriceAmount(SkuDetails skuDetail) {
        long price = skuDetail.getPriceAmountMicros();
        float f = price / 1000000f;
        return f;
    }

    /**
     * Parses an ISO 8601 trial period into days from its week and day parts only. For example
     * P1W3D becomes 1W3D, weeks contribute 7, the rest W3D yields 3, total 10; a period with only
     * months or years, such as P1M, yields 0. An unparseable number returns -1.
     */
    public int getFreeTrialDays(SkuDetails skuDetail) {
        String freeTrialPeriod = skuDetail.getFreeTrialPeriod(); //P1M
        // Removes the leading P so the number before W or D starts at index 0.
        freeTrialPeriod = freeTrialPeriod.replaceFirst("P", "");
        int days = 0;
        int weeks;
        if (freeTrialPeriod.contains("W")) {
            try {
                weeks = Integer.parseInt(freeTrialPeriod.substring(0, freeTrialPeriod.indexOf("W")));
                days += weeks * 7;
                // The remainder keeps its leading W, which is why the day branch below parses from
                // just after W.
                freeTrialPeriod = freeTrialPeriod.substring(freeTrialPeriod.indexOf("W"));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        if (freeTrialPeriod.contains("D")) {
            try {
                int nDays = 0;
                // Chooses the start of the day number: after W when weeks were present, otherwise
                // at index 0.
                if (freeTrialPeriod.contains("W")) {
                    nDays = Integer
                            .parseInt(freeTrialPeriod.substring(freeTrialPeriod.indexOf("W") + 1, freeTrialPeriod.indexOf("D")));
                } else {
                    nDays = Integer.parseInt(freeTrialPeriod.substring(0, freeTrialPeriod.indexOf("D")));
                }
                days += nDays;
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        return days;
    }

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> purchases) {
        // Guards against a null result even though the parameter is annotated non-null.
        if (billingResult == null) {
            return;
        }
        ZMLog.i(
                TAG, "onPurchasesUpdated() - getResponseCode " + billingResult.getResponseCode());

        // Code 0 is OK and 1 is USER_CANCELED. A code of 0 with a null purchase list is not
        // treated as success and falls to the failure branch.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            ZMLog.i(TAG, "onPurchasesUpdated() purchases : " + purchases.toString());
            // Each purchase in the update is handled separately, so several purchases can each
            // trigger the success callback.
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.getResponseCode() == 1) {
            if (listener != null) {
                listener.onPurchaseCanceled();
            }
            ZMLog.i(
                    TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            // Every other response code is reported as a failure through the stored listener, if
            // any.
            if (listener != null) {
                listener.onPurchaseFailed("onPurchasesUpdated() got unknown resultCode: " + billingResult);
            }
            ZMLog.i(
                    TAG, "onPurchasesUpdated() failed resultCode: " + billingResult);
        }
    }

    /**
     * Creates a default billing client; the second constructor lets a caller supply one.
     */
    public GoogleBillingManager(Context context) {
        this(new ZmBillingClient(), context);
    }

    public GoogleBillingManager(@NonNull ZmBillingClient billingClient, Context context) {
        this.billingClient = billingClient;
        this.context = context;

        // Registration happens before any connection is made; connecting is deferred until the
        // first request.
        billingClient.init(this.context, this);
    }

    /**
     * @param merchantId identifier attached to the billing flow, may be null or empty
     */
    public void launchBillingFlow(final SkuDetails skuDetails,
            final String merchantId) {
        ZMLog.i(TAG, "launchBillingFlow sku: " + skuDetails.getSku());

        BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
        // The merchant id is passed as the account id attached to the flow, with null or empty
        // replaced by an empty string.
        builder.setObfuscatedAccountId(!TextUtils.isEmpty(merchantId) ? merchantId : "");

        builder.setSkuDetails(skuDetails);
        final BillingFlowParams flowParams = builder.build();
        // The flow's outcome is delivered later to onPurchasesUpdated; the result returned here is
        // only logged.
        final BillingResult responseCode = billingClient.launchBillingFlow((Activity) context, flowParams);
        if (responseCode != null)
            ZMLog.i(TAG, "launchBillingFlow billingResult: " + responseCode.getResponseCode());
    }

    private void onQueryInventoryFinished(final BillingResult billingResult,
            @Nullable final List<SkuDetails> skuDetails, final BillingCallback callback) {
        ZMLog.i(TAG, "Query inventory finished. Response code: " + billingResult.getResponseCode());

        // Without a callback the query result is dropped after logging.
        if (callback == null) {
            return;
        }

        // On code 0 the callback gets the list even if it is null; any other code goes to onError
        // instead.
        if (billingResult.getResponseCode() == 0) {
            if (skuDetails != null) {
                ZMLog.i(TAG, "Query inventory: onSkuDetailsLoaded " + "subscription count# " + skuDetails.size() + ",  "
                        + skuDetails.toString());
            }
            callback.onSkuDetailsLoaded(skuDetails);
        } else {
            callback.onError("onQueryInventoryFinished() failed resultCode: " + billingResult);
            ZMLog.i(TAG, "Query inventory: onSkuDetailsLoadFailure");
        }
    }

    /**
     * Runs the request directly only when connected; otherwise it is queued on a new connection
     * attempt and runs only if that setup succeeds, so a failed setup drops the request.
     */
    private void executeServiceRequest(final Runnable runnable) {
        ZMLog.i(TAG, "executeServiceRequest connected: " + connected);
        if (connected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time.
            startServiceConnection(runnable);
        }
    }

    private void querySubscriptionDetails(final List<String> skuList, final BillingCallback callback) {
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                // Specify a runnable to start when connection to Billing client is established
                // querying subscription SkuDetails.
                ArrayList<String> skuIds = new ArrayList<>(skuList);
                // Queries subscription-type SKUs on a copy of the caller's list, taken when the
                // request runs.
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(skuIds).build();
                // The asynchronous result is routed through onQueryInventoryFinished, which
                // reports it to this callback rather than to the stored listener.
                billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> forwardResult(callback, responseCode, skuDetailsList));
            }

            private void forwardResult(BillingCallback callback, BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                onQueryInventoryFinished(billingResult, skuDetailsList, callback);
            }

        };

        executeServiceRequest(queryRequest);
    }

    private void queryActiveSubscription(final BillingCallback callback) {
        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                ZMLog.i(TAG, "getCheckSubscriptionRunnable run");

                // Specify a runnable to start when connection to Billing client is established.
                PurchasesResponseListener purchasesResponseListener = new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                            @NonNull List<Purchase> list) {
                        // On code 0 the callback fires once, for the first purchase in state
                        // PURCHASED, and later matches are skipped by the break. Code 6, the
                        // library's ERROR code, also fires it; an empty list or any other code
                        // produces no callback.
                        if (billingResult.getResponseCode() == 0 &&
                                list.size() > 0) {
                            for (Purchase purchase : list) {
                                if (purchase != null && purchase.getPurchaseState() == 1) {
                                    ZMLog.i(TAG, "getCheckSubscriptionRunnable run sku = " + purchase.getSkus());
                                    if (callback != null) {
                                        callback.onSubscriptionChecked();
                                    }
                                    break;
                                }
                            }
                        } else if (billingResult.getResponseCode() == 6 && callback != null) {
                            callback.onSubscriptionChecked();
                        }
                    }
                };
                billingClient.queryPurchasesAsync(purchasesResponseListener);
            }
        };

        executeServiceRequest(queryRequest);

    }

    /**
     * Starts a connection whose setup result decides whether the queued request runs.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(
                new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                        ZMLog.i(TAG, "Setup finished. Response code: " + billingResult.getResponseCode());
                        // Only code 0 marks the manager connected and runs the queued request; any
                        // other code leaves connected false so the next request tries again.
                        if (billingResult.getResponseCode() == 0) {
                            connected = true;
                            ZMLog.i(TAG, "Service Connected");
                            if (executeOnSuccess != null) {
                                executeOnSuccess.run();
                            }
                        } else {
                            // The connection is retried on the next service request.
                            if (listener != null) {
                                // Errors go to the stored listener, not to the callback of the
                                // queued request, so with no listener set a setup failure is only
                                // visible as a dropped request.
                                listener.onError("startServiceConnection() failed resultCode: " + billingResult);
                                ZMLog.i(TAG, "startServiceConnection() failed resultCode: " + billingResult);
                            }
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // The connection is retried on the next service request.
                        ZMLog.i(TAG, "Service Disconnected");
                        // Clearing the flag makes the next executeServiceRequest reconnect before
                        // running.
                        connected = false;
                    }
                });
    }

    /**
     * Disconnects from Google Play and drops the listener.
     */
    public void destroy() {
        ZMLog.i(TAG, "Destroying the manager.");

        // Ends the connection only when the client reports it is ready.
        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        // Dropping the listener means later purchase updates are still acknowledged but no longer
        // recorded or reported.
        listener = null;
    }

    public void getSubscriptionDetails(final Context context, final List<String> skuArray,
            final BillingCallback listener) {
        ZMLog.i(TAG, "getSubscriptionDetails sku ");
        // Both fields are replaced before the query so that a later subscribe can launch its flow
        // from this context.
        this.context = context;
        this.listener = listener;

        querySubscriptionDetails(skuArray, listener);
    }

    public void checkSubscription(final Context context, final BillingCallback listener) {
        ZMLog.i(TAG, "checkSubscription sku ");
        // Only the context is replaced; the result goes to the callback given here, not the stored
        // listener.
        this.context = context;

        queryActiveSubscription(listener);
    }

    public void upgradeSubscription(final String skuSelected,
            @Nullable final String merchantId, @Nullable final String purchaseToken,
            final BillingCallback listener) {
        ZMLog.i(TAG, "upgrade skuSelected " + skuSelected);
        // Stored before the request runs so that the purchase outcome of the upgrade flow reaches
        // this listener through onPurchasesUpdated.
        this.listener = listener;

        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(skuSelected);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(new ArrayList<>(skuList)).build();
                billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> {
                    ZMLog.i(TAG, "upgrade() querySkuDetailsAsync " + responseCode.getResponseCode());
                    // Process the result.
                    if (responseCode.getResponseCode() == 0 && skuDetailsList != null) {
                        ZMLog.i(TAG, "upgrade() querySkuDetailsAsync " + skuDetailsList.toString());
                        for (SkuDetails item : (List<SkuDetails>) skuDetailsList) {
                            if (ZmStringUtils.isSameString(item.getSku(), skuSelected)) {
                                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                                // The null arguments make both checks reduce to whether
                                // purchaseToken is non-empty: an empty or null token throws, and
                                // because this runs inside the query callback, the exception is
                                // raised on that callback rather than to the caller of
                                // upgradeSubscription.
                                final boolean hasOldSubInfo =
                                        !TextUtils.isEmpty(purchaseToken) || !TextUtils.isEmpty(null);
                                final boolean hasExternalTxId = !TextUtils.isEmpty(null);
                                if (hasOldSubInfo && hasExternalTxId) {
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external "
                                            + "transaction id, not both.");
                                } else if (!hasOldSubInfo && !hasExternalTxId) {
                                    throw new IllegalArgumentException("Old SKU purchase information(token/id) or original external "
                                            + "transaction id must be provided.");
                                }
                                BillingFlowParams.SubscriptionUpdateParams.Builder updateParamsBuilder =
                                        BillingFlowParams.SubscriptionUpdateParams.newBuilder();
                                // The old subscription is identified by the purchase token being
                                // replaced.
                                updateParamsBuilder.setOldSkuPurchaseToken(purchaseToken);
                                // Mode 1 is the library's IMMEDIATE_WITH_TIME_PRORATION: the
                                // switch takes effect at once with the remaining time credited.
                                updateParamsBuilder.setReplaceSkusProrationMode(1);
                                builder.setSubscriptionUpdateParams(updateParamsBuilder.build());

                                builder.setObfuscatedAccountId((!TextUtils.isEmpty(merchantId)) ? merchantId : "");
                                builder.setSkuDetails(item);
                                BillingFlowParams flowParams = builder.build();
                                // Launches from the stored context, which must be an Activity; the
                                // outcome arrives later in onPurchasesUpdated.
                                final BillingResult billingResult = billingClient.launchBillingFlow((Activity) GoogleBillingManager.this.context, flowParams);
                                if (billingResult != null) {
                                    ZMLog.i(TAG, "upgrade() launchBillingFlow billingResult: " + billingResult.getResponseCode());
                                }
                            }
                        }
                    }
                });
            }
        };

        executeServiceRequest(queryRequest);
    }

    /**
     * @param skuSelected sku
     * @param merchantId  identifier attached to the billing flow, may be null or empty
     * @param listener    used to callback the UI
     */
    public void subscribe(final String skuSelected, @Nullable final String merchantId,
            final BillingCallback listener) {
        ZMLog.i(TAG, "subscribe skuSelected " + skuSelected);
        // Stored first so that the outcome of the flow, delivered to onPurchasesUpdated, reaches
        // this listener.
        this.listener = listener;

        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(skuSelected);
                SkuDetailsParams params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(new ArrayList<>(skuList)).build();
                billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> {
                    ZMLog.i(TAG, "subscribe() getResponseCode " + responseCode.getResponseCode());
                    // Process the result.
                    if (responseCode.getResponseCode() == 0 && skuDetailsList != null) {
                        ZMLog.i(TAG, "subscribe() querySkuDetailsAsync " + skuDetailsList.toString());
                        for (SkuDetails item : (List<SkuDetails>) skuDetailsList) {
                            // Each returned SKU whose id matches the requested one launches a
                            // flow; a response without a match, or with a non-zero code, launches
                            // nothing and calls back nothing.
                            if (ZmStringUtils.isSameString(item.getSku(), skuSelected)) {
                                GoogleBillingManager.this.launchBillingFlow(item, merchantId);
                            }
                        }
                    }
                });
            }
        };

        executeServiceRequest(queryRequest);
    }

    @Nullable
    public Context getContext() {
        return context;
    }

    /**
     * The acknowledgement result is received but ignored, so a failed acknowledgement is not
     * reported to any listener.
     */
    @Override
    public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
    }
}
