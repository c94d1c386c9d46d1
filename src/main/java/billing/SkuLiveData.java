package billing;

import androidx.lifecycle.v_2;

/**
 * Keeps the owning live data it was created for.
 */
public abstract class SkuLiveData {
    private v_2<SkuLiveData> owner;

    private SkuLiveData(v_2<SkuLiveData> owningLiveData) {
        this.owner = owningLiveData;
    }

    public SkuLiveData(v_2 owningLiveData, b4.e_2 marker) {
        this(owningLiveData);
    }
}
