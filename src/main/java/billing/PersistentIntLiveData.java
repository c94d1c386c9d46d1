package billing;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.v_2;

public final class PersistentIntLiveData extends v_2<Integer> {
    private final SharedPreferences prefs;
    private final String key;

    public PersistentIntLiveData(Context context, String key) {
        b4.i_2.d(context, "context");
        b4.i_2.d(key, "key");
        this.key = key;

        // prefs must be assigned before m runs below, because the overridden m writes to it.
        this.prefs = androidx.preference.k_2.b(context);

        SharedPreferences sharedPrefs = this.prefs;
        int defValue = 0;

        // Seeds the value from the stored key, or 0 when absent. This also writes that value
        // straight back.
        m(Integer.valueOf(sharedPrefs.getInt(key, defValue)));
    }

    public Integer getCount() {
        Integer value = super.e();
        // Reads 0 when no value is set.
        return value == null ? 0 : value.intValue();
    }

    public final void increment() {
        // At Integer.MAX_VALUE this wraps to Integer.MIN_VALUE.
        m(Integer.valueOf(getCount().intValue() + 1));
    }

    @Override
    public void m(Integer value) {
        super.m(value);
        // A null value is published but not stored, so the saved count keeps its last value.
        // Writes go through apply, which saves in the background.
        if (value != null) {
            this.prefs.edit().putInt(this.key, value.intValue()).apply();
        }
    }
}
