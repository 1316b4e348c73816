package com.belrozo.videobox.billing.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.billing.BillingState;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.util.PreferenceUtil;

import f.b.a.a.a;
import f.b.a.a.b;
import f.b.a.a.e_2;
import f.b.a.a.f_2;
import f.b.a.a.g_2;
import f.b.a.a.j_2;
import f.b.a.a.k_2;
import f.b.a.a.l_2;
import f.b.a.a.m_2;
import f.b.a.a.n_2;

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
public class GoogleBillingManager implements l_2, b {
    public static final String TAG = "GoogleBillingManagerController";

    public final ZmBillingClient billingClient;
    @Nullable
    public BillingCallback listener;
    public Context context;

    public boolean connected;

    private void handlePurchase(@NonNull final j_2 purchase) {
        ZMLog.i(TAG, "Got a verified purchase: " + purchase);

        if (purchase.a() != 1) {
            ZMLog.i(TAG, "handlePurchase() purchase not in purchased state: " + purchase.a());
            return;
        }

        if (listener != null) {
            listener.onPurchaseSucceeded();

            PreferenceUtil.saveBooleanValue("IS_IN_APP_SUBSCRIPTION_PURCHASED", true);
            BillingState.setPending(false);
            PTApp.getInstance().getBillingDataReceiver().onSubscriptionPurchased();
        }


        acknowledgePurchase(purchase);

    }

    private void acknowledgePurchase(@NonNull j_2 purchase) {
        if (!purchase.c.optBoolean("acknowledged", true)) {
            String token = purchase.b();
            if (token == null) {
                throw new IllegalArgumentException("Purchase token must be set");
            }
            a acknowledgePurchaseParams = new a();
            acknowledgePurchaseParams.a = token;
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
        }
    }

    public String getCurrencySymbol(m_2 skuDetail) {
        Currency c = Currency.getInstance(skuDetail.b.optString("price_currency_code"));
        return c == null ? "" : c.getSymbol();
    }

    public float getPriceAmount(m_2 skuDetail) {
        long price = skuDetail.b.optLong("price_amount_micros");
        float f = price / 1000000f;
        return f;
    }

    public int getFreeTrialDays(m_2 skuDetail) {
        String freeTrialPeriod = skuDetail.b.optString("freeTrialPeriod"); //P1M
        freeTrialPeriod = freeTrialPeriod.replaceFirst("P", "");
        int days = 0;
        int weeks;
        if (freeTrialPeriod.contains("W")) {
            try {
                weeks = Integer.parseInt(freeTrialPeriod.substring(0, freeTrialPeriod.indexOf("W")));
                days += weeks * 7;
                freeTrialPeriod = freeTrialPeriod.substring(freeTrialPeriod.indexOf("W"));
            } catch (NumberFormatException e) {
                return -1;
            }
        }
        if (freeTrialPeriod.contains("D")) {
            try {
                int nDays = 0;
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
    public void onPurchasesUpdated(@NonNull g_2 billingResult, @Nullable List<j_2> purchases) {
        if (billingResult == null) {
            return;
        }
        ZMLog.i(
                TAG, "onPurchasesUpdated() - getResponseCode " + billingResult.a_4);

        if (billingResult.a_4 == 0 && purchases != null) {
            ZMLog.i(TAG, "onPurchasesUpdated() purchases : " + purchases.toString());
            for (j_2 purchase : purchases) {
                handlePurchase(purchase);
            }
        } else if (billingResult.a_4 == 1) {
            if (listener != null) {
                listener.onPurchaseCanceled();
            }
            ZMLog.i(
                    TAG, "onPurchasesUpdated() - user cancelled the purchase flow - skipping");
        } else {
            if (listener != null) {
                listener.onPurchaseFailed("onPurchasesUpdated() got unknown resultCode: " + billingResult);
            }
            ZMLog.i(
                    TAG, "onPurchasesUpdated() failed resultCode: " + billingResult);
        }
    }

    public GoogleBillingManager(Context context) {
        this(new ZmBillingClient(), context);
    }

    public GoogleBillingManager(@NonNull ZmBillingClient billingClient, Context context) {
        this.billingClient = billingClient;
        this.context = context;

        billingClient.init(this.context, this);
    }

    /**
     * @param merchantId identifier attached to the billing flow, may be null or empty
     */
    public void launchBillingFlow(final m_2 skuDetails,
            final String merchantId) {
        ZMLog.i(TAG, "launchBillingFlow sku: " + skuDetails.a());

        f_2.a builder = new f_2.a();
        builder.a = !TextUtils.isEmpty(merchantId) ? merchantId : "";

        builder.b(skuDetails);
        final f_2 flowParams = builder.a();
        final g_2 responseCode = billingClient.launchBillingFlow((Activity) context, flowParams);
        if (responseCode != null)
            ZMLog.i(TAG, "launchBillingFlow billingResult: " + responseCode.a_4);
    }

    private void onQueryInventoryFinished(final g_2 billingResult,
            @Nullable final List<m_2> skuDetails, final BillingCallback callback) {
        ZMLog.i(TAG, "Query inventory finished. Response code: " + billingResult.a_4);

        if (callback == null) {
            return;
        }

        if (billingResult.a_4 == 0) {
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
                n_2 params = new n_2();
                params.a = "subs";
                params.b = skuIds;
                billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> forwardResult(callback, responseCode, skuDetailsList));
            }

            private void forwardResult(BillingCallback callback, g_2 billingResult, List<m_2> skuDetailsList) {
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
                k_2 purchasesResponseListener = new k_2() {
                    @Override
                    public void onQueryPurchasesResponse(@NonNull g_2 billingResult,
                            @NonNull List<j_2> list) {
                        if (billingResult.a_4 == 0 &&
                                list.size() > 0) {
                            for (j_2 purchase : list) {
                                if (purchase != null && purchase.a() == 1) {
                                    ZMLog.i(TAG, "getCheckSubscriptionRunnable run sku = " + purchase.c());
                                    if (callback != null) {
                                        callback.onSubscriptionChecked();
                                    }
                                    break;
                                }
                            }
                        } else if (billingResult.a_4 == 6 && callback != null) {
                            callback.onSubscriptionChecked();
                        }
                    }
                };
                billingClient.queryPurchasesAsync(purchasesResponseListener);
            }
        };

        executeServiceRequest(queryRequest);

    }

    private void startServiceConnection(final Runnable executeOnSuccess) {
        billingClient.startConnection(
                new e_2() {
                    @Override
                    public void onBillingSetupFinished(@NonNull g_2 billingResult) {
                        ZMLog.i(TAG, "Setup finished. Response code: " + billingResult.a_4);
                        if (billingResult.a_4 == 0) {
                            connected = true;
                            ZMLog.i(TAG, "Service Connected");
                            if (executeOnSuccess != null) {
                                executeOnSuccess.run();
                            }
                        } else {
                            // The connection is retried on the next service request.
                            if (listener != null) {
                                listener.onError("startServiceConnection() failed resultCode: " + billingResult);
                                ZMLog.i(TAG, "startServiceConnection() failed resultCode: " + billingResult);
                            }
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        // The connection is retried on the next service request.
                        ZMLog.i(TAG, "Service Disconnected");
                        connected = false;
                    }
                });
    }

    /**
     * Disconnects from Google Play and drops the listener.
     */
    public void destroy() {
        ZMLog.i(TAG, "Destroying the manager.");

        if (billingClient.isReady()) {
            billingClient.endConnection();
        }
        listener = null;
    }

    public void getSubscriptionDetails(final Context context, final List<String> skuArray,
            final BillingCallback listener) {
        ZMLog.i(TAG, "getSubscriptionDetails sku ");
        this.context = context;
        this.listener = listener;

        querySubscriptionDetails(skuArray, listener);
    }

    public void checkSubscription(final Context context, final BillingCallback listener) {
        ZMLog.i(TAG, "checkSubscription sku ");
        this.context = context;

        queryActiveSubscription(listener);
    }

    public void upgradeSubscription(final String skuSelected,
            @Nullable final String merchantId, @Nullable final String purchaseToken,
            final BillingCallback listener) {
        ZMLog.i(TAG, "upgrade skuSelected " + skuSelected);
        this.listener = listener;

        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(skuSelected);
                n_2 params = new n_2();
                params.a = "subs";
                params.b = new ArrayList<>(skuList);
                billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> {
                    ZMLog.i(TAG, "upgrade() querySkuDetailsAsync " + responseCode.a_4);
                    // Process the result.
                    if (responseCode.a_4 == 0 && skuDetailsList != null) {
                        ZMLog.i(TAG, "upgrade() querySkuDetailsAsync " + skuDetailsList.toString());
                        for (m_2 item : (List<m_2>) skuDetailsList) {
                            if (ZmStringUtils.isSameString(item.a(), skuSelected)) {
                                f_2.a builder = new f_2.a();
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
                                f_2.c_2.a updateParamsBuilder = new f_2.c_2.a();
                                updateParamsBuilder.a = purchaseToken;
                                updateParamsBuilder.c = 1;
                                builder.c = updateParamsBuilder;

                                builder.a = (!TextUtils.isEmpty(merchantId)) ? merchantId : "";
                                builder.b(item);
                                f_2 flowParams = builder.a();
                                final g_2 billingResult = billingClient.launchBillingFlow((Activity) GoogleBillingManager.this.context, flowParams);
                                if (billingResult != null) {
                                    ZMLog.i(TAG, "upgrade() launchBillingFlow billingResult: " + billingResult.a_4);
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
        this.listener = listener;

        Runnable queryRequest = new Runnable() {
            @Override
            public void run() {
                ArrayList<String> skuList = new ArrayList<>();
                skuList.add(skuSelected);
                n_2 params = new n_2();
                params.a = "subs";
                params.b = new ArrayList<>(skuList);
                billingClient.querySkuDetailsAsync(params, (responseCode, skuDetailsList) -> {
                    ZMLog.i(TAG, "subscribe() getResponseCode " + responseCode.a_4);
                    // Process the result.
                    if (responseCode.a_4 == 0 && skuDetailsList != null) {
                        ZMLog.i(TAG, "subscribe() querySkuDetailsAsync " + skuDetailsList.toString());
                        for (m_2 item : (List<m_2>) skuDetailsList) {
                            if (ZmStringUtils.isSameString(item.a(), skuSelected)) {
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

    @Override
    public void onAcknowledgePurchaseResponse(@NonNull g_2 billingResult) {
    }
}
