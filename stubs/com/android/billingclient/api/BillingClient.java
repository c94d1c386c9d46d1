// Stand-in for Play Billing's BillingClient, no billing service, it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BillingClient {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Product ids marked bought; only markPurchasedForTest adds to it. Shared by all clients, like one Play account. */
    private static final Set<String> purchased = ConcurrentHashMap.newKeySet();

    private BillingClientStateListener listener;

    /** Only tests call this: marks a product bought, as if the user had paid for it. */
    public static void markPurchasedForTest(String skuId) {
        purchased.add(skuId);
    }

    /** Setup succeeds, reported on the main Looper unless endConnection comes first. */
    public void startConnection(BillingClientStateListener listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener == listener) {
                listener.onBillingSetupFinished(new BillingResult(OK));
            }
        });
    }

    /** Ends the connection and tells the listener it is disconnected. */
    public void endConnection() {
        BillingClientStateListener current = listener;
        listener = null;
        if (current != null) {
            current.onBillingServiceDisconnected();
        }
    }

    /** The ids of the products bought: none unless a test marked them. */
    public List<String> queryPurchases() {
        return new ArrayList<>(purchased);
    }

    public List<SkuDetails> querySkuDetails(List<String> skuIds) {
        List<SkuDetails> details = new ArrayList<>();
        for (String id : skuIds) {
            details.add(new SkuDetails(id, "$1.99"));
        }
        return details;
    }

    /** The user always cancels: nothing is bought. */
    public BillingResult launchBillingFlow(Activity activity, SkuDetails details) {
        Log.i("BillingClient", "Billing flow for " + details.getSku() + " cancelled by the user");
        return new BillingResult(USER_CANCELED);
    }

    /** Consumes a bought product, which clears its mark. */
    public BillingResult consume(String skuId) {
        purchased.remove(skuId);
        return new BillingResult(OK);
    }
}
