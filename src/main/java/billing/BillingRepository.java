/*
 * Tracks per SKU whether it is purchased, and publishes the SKU details, as LiveData fed from the
 * billing client a_2. The constructor starts a connection through
 * BillingCoroutines.queryPurchases. An OK setup result marks the repository connected and runs
 * queryPurchases and querySkuDetails. A disconnect clears the flag, so the next queryPurchases
 * call reconnects instead of querying. resetPurchases and launchBillingFlow both end in
 * queryPurchases, which keeps the purchased LiveData current.
 */
package billing;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.e_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;

/**
 * Keeps the purchased state and the details of the app's SKUs, read from a billing client.
 * Runs on the main thread.
 */
public final class BillingRepository {
    public static final Companion Companion = new Companion();

    private final a_2 client;
    private final Set<? extends Sku> skus;
    /**
     * One LiveData per SKU, created lazily with false by purchasedState, so a SKU can be observed
     * before any query has finished.
     */
    private final Map<Sku, MutableLiveData<Boolean>> purchased = new HashMap<>();
    private final MutableLiveData<Map<Sku, SkuDetails>> skuDetails = new MutableLiveData<>();
    /**
     * Set only after an OK setup result and cleared by the disconnect callback; queryPurchases
     * uses it to choose between querying and reconnecting.
     */
    private boolean connected;

    public BillingRepository(Set<? extends Sku> skus, a_2 client) {
        this.skus = skus;
        this.client = client;
        connect();
    }

    /** Starts the connection; once it is set up, purchases and SKU details are queried. */
    private void connect() {
        // The lambda is the disconnect callback; the continuation receives the setup result if the
        // call suspends.
        Object result = BillingCoroutines.queryPurchases(client, () -> {
            connected = false;
            return Unit.INSTANCE;
        }, new Continuation<e_2>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
                onConnected(result);
            }
        });
        // When the call finishes without suspending, its return value is the result itself, so
        // onConnected is called here rather than through resumeWith.
        if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            onConnected(result);
        }
    }

    /** result is the setup's BillingResult, or null when the service disconnected first. */
    private void onConnected(Object result) {
        // Anything else, such as null from an early disconnect or a non-OK code, leaves the
        // repository unconnected with nothing queried.
        if (result instanceof e_2 && ((e_2) result).getResponseCode() == a_2.OK) {
            connected = true;
            queryPurchases();
            querySkuDetails();
        }
    }

    /** Asks the client for the purchases again (connecting first if needed). */
    public void queryPurchases() {
        if (!connected) {
            connect();
            return;
        }
        List<String> bought = client.queryPurchases();
        for (Sku sku : skus) {
            MutableLiveData<Boolean> state = purchasedState(sku);
            Boolean isBought = bought.contains(sku.getSkuId());
            // Setting only on change spares observers a repeat of the same value; a SKU that was
            // bought and is no longer listed flips back to false.
            if (!isBought.equals(state.getValue())) {
                state.setValue(isBought);
            }
        }
    }

    private void querySkuDetails() {
        List<String> ids = new ArrayList<>();
        for (Sku sku : skus) {
            ids.add(sku.getSkuId());
        }
        Map<Sku, SkuDetails> bySku = new HashMap<>();
        // A detail is matched to every SKU with the same id; a detail with an unknown id is
        // dropped, and a later duplicate replaces an earlier one.
        for (SkuDetails details : client.querySkuDetails(ids)) {
            for (Sku sku : skus) {
                if (sku.getSkuId().equals(details.getSku())) {
                    bySku.put(sku, details);
                }
            }
        }
        skuDetails.setValue(bySku);
    }

    /** Consumes every purchase, updates the purchased state, then calls onDone. */
    public void resetPurchases(Function0<Unit> onDone) {
        // Every purchase id reported now is consumed before the state is refreshed, so the refresh
        // sees the list after consuming.
        for (String id : client.queryPurchases()) {
            client.consume(id);
        }
        queryPurchases();
        onDone.invoke();
    }

    /** Runs the client's billing flow, then asks for the purchases again. */
    public void launchBillingFlow(Activity activity, SkuDetails details) {
        client.launchBillingFlow(activity, details);
        queryPurchases();
    }

    public LiveData<Map<Sku, SkuDetails>> getSkuDetailsLiveData() {
        return skuDetails;
    }

    public boolean isPurchased(Sku sku) {
        return Boolean.TRUE.equals(purchasedState(sku).getValue());
    }

    public LiveData<Boolean> getPurchasedLiveData(Sku sku) {
        return purchasedState(sku);
    }

    private MutableLiveData<Boolean> purchasedState(Sku sku) {
        return purchased.computeIfAbsent(sku, key -> new MutableLiveData<>(false));
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
