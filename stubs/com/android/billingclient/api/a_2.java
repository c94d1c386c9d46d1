// Stand-in for Play Billing's BillingClient, under the obfuscated name the code calls: no billing service, it answers unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class a_2 {
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;

    /** Product ids marked bought; only markPurchasedForTest adds to it. Shared by all clients, like one Play account. */
    private static final Set<String> purchased = ConcurrentHashMap.newKeySet();

    private y0.d_2 listener;

    /** Only tests call this: marks a product bought, as if the user had paid for it. */
    public static void markPurchasedForTest(String skuId) {
        purchased.add(skuId);
    }

    /** startConnection: setup succeeds, reported on the main Looper unless endConnection comes first. */
    public void h(y0.d_2 listener) {
        this.listener = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (this.listener == listener) {
                listener.b(new e_2(OK));
            }
        });
    }

    /** Ends the connection and tells the listener it is disconnected. */
    public void endConnection() {
        y0.d_2 current = listener;
        listener = null;
        if (current != null) {
            current.a();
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
    public e_2 launchBillingFlow(Activity activity, SkuDetails details) {
        Log.i("BillingClient", "Billing flow for " + details.getSku() + " cancelled by the user");
        return new e_2(USER_CANCELED);
    }

    /** Consumes a bought product, which clears its mark. */
    public e_2 consume(String skuId) {
        purchased.remove(skuId);
        return new e_2(OK);
    }
}
