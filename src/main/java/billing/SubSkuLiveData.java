/*
 * A SkuLiveData subclass that adds no state and only hands its owning live data to the base.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

public final class SubSkuLiveData extends SkuLiveData {

    public SubSkuLiveData(MutableLiveData<SkuLiveData> owningLiveData) {
        super(owningLiveData, null);

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owningLiveData, "owningLiveData");
    }
}
