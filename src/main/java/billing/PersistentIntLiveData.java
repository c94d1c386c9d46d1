/*
 * An integer live data where each non-null value set is also written to the default shared
 * preferences under the given key. The constructor loads the stored value as the start, and
 * increment builds on the current count.
 */
package billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

public final class PersistentIntLiveData extends MutableLiveData<Integer> {
    private final SharedPreferences prefs;
    private final String key;

    public PersistentIntLiveData(Context context, String key) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;

        // prefs must be assigned before setValue runs below, because the overridden setValue writes to it.
        this.prefs = androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);

        // A missing key reads as 0, so a fresh install starts at 0 and that 0 is written back
        // right away.
        setValue(Integer.valueOf(prefs.getInt(key, 0)));
    }

    public Integer getCount() {
        Integer value = super.getValue();
        // A null value counts as 0, so increment after a null gives 1.
        return value == null ? 0 : value.intValue();
    }

    public final void increment() {
        setValue(Integer.valueOf(getCount().intValue() + 1));
    }

    @Override
    public void setValue(Integer value) {
        super.setValue(value);
        if (value != null) {
            // apply writes in the background; a null value reaches observers but leaves the stored
            // number as it was.
            this.prefs.edit().putInt(this.key, value.intValue()).apply();
        }
    }
}
