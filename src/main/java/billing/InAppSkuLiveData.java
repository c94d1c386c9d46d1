package billing;

import androidx.lifecycle.v_2;

import java.util.Set;

/**
 * Sku live data for a set of in-app SKUs.
 */
public final class InAppSkuLiveData extends SkuLiveData {
    private final Set<Sku> skus;

    public InAppSkuLiveData(v_2<SkuLiveData> owningLiveData, Set<? extends Sku> inAppSkus) {
        super(owningLiveData, null);

        b4.i_2.d(owningLiveData, "owningLiveData");
        b4.i_2.d(inAppSkus, "inAppSkus");

        // Keeps the caller's set itself, so later changes to it show through here.
        this.skus = (Set<Sku>) inAppSkus;
    }
}
