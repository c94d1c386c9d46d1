package billing;

import androidx.lifecycle.p_2;
import androidx.lifecycle.w_2;

public final class SkuExtensionsKt {
    public static final boolean isPurchased(Sku sku, BillingRepository billingRepository) {
        b4.i_2.d(sku, "<this>");
        b4.i_2.d(billingRepository, "billingRepository");
        // Delegates the answer entirely to billingRepository.
        return billingRepository.s(sku);
    }

    public static final void observePurchased(Sku sku, BillingRepository billingRepository, p_2 lifecycleOwner, w_2<Boolean> observer) {
        b4.i_2.d(sku, "<this>");
        b4.i_2.d(billingRepository, "billingRepository");
        b4.i_2.d(lifecycleOwner, "lifecycleOwner");
        b4.i_2.d(observer, "observer");
        // Passes lifecycleOwner and observer to whatever billingRepository.q(sku) returns.
        billingRepository.q(sku).h(lifecycleOwner, observer);
    }
}
