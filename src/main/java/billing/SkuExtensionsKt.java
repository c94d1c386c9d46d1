/*
 * Static helpers that pass a Sku's purchase questions to a BillingRepository: one returns its
 * current purchased flag, the other registers an observer with a lifecycle owner on its purchased
 * live data. Neither keeps state.
 */
package billing;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class SkuExtensionsKt {
    public static final boolean isPurchased(Sku sku, BillingRepository billingRepository) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sku, "<this>");
        // Each argument is checked before the repository is called, so a null one throws without
        // touching it.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
        return billingRepository.isPurchased(sku);
    }

    public static final void observePurchased(Sku sku, BillingRepository billingRepository, LifecycleOwner lifecycleOwner, Observer<Boolean> observer) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sku, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingRepository, "billingRepository");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(observer, "observer");
        // Passes lifecycleOwner and observer to whatever billingRepository.getPurchasedLiveData(sku) returns.
        billingRepository.getPurchasedLiveData(sku).observe(lifecycleOwner, observer);
    }
}
