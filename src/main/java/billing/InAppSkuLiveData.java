/*
 * A SkuLiveData subclass that keeps the set of in-app SKUs it was built with and gives its owning
 * live data to the base class.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

import java.util.Set;

/**
 * Sku live data for a set of in-app SKUs.
 */
public final class InAppSkuLiveData extends SkuLiveData {
    private final Set<Sku> skus;

    public InAppSkuLiveData(MutableLiveData<SkuLiveData> owningLiveData, Set<? extends Sku> inAppSkus) {
        super(owningLiveData, null);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owningLiveData, "owningLiveData");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inAppSkus, "inAppSkus");

        this.skus = (Set<Sku>) inAppSkus;
    }
}
