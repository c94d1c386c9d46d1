/*
 * Abstract base that holds the owning MutableLiveData; subclasses go through the public
 * constructor, whose marker argument is ignored.
 */
package billing;

import androidx.lifecycle.MutableLiveData;

public abstract class SkuLiveData {
    private MutableLiveData<SkuLiveData> owner;

    private SkuLiveData(MutableLiveData<SkuLiveData> owningLiveData) {
        this.owner = owningLiveData;
    }

    public SkuLiveData(MutableLiveData owningLiveData, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(owningLiveData);
    }
}
