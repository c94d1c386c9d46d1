package billing;

import androidx.lifecycle.v_2;

public final class SubSkuLiveData extends SkuLiveData {

    public SubSkuLiveData(v_2<SkuLiveData> owningLiveData) {
        super(owningLiveData, null);

        // This check runs after the superclass has already stored owningLiveData.
        b4.i_2.d(owningLiveData, "owningLiveData");
    }
}
