/*
 * Builds the settings screen from R.xml.preferences and ties the color preferences to the
 * PREMIUM_UNLOCK purchase. The second-color mode preference is enabled only while the second
 * color's value does not start with "0", both at creation and on every change. The color
 * preferences stay hidden until the repository reports the purchase, either at creation or later
 * through an observer. The first time they become visible, default touch and color values are
 * written once, guarded by a stored flag.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.TwoStatePreference;

import app.res.ids.PreferenceExtensionsKtKt;
import billing.BillingInstances;
import billing.Sku;
import billing.SkuExtensionsKt;

import com.tordevan.coveprefs.MultiColorPreference;
import billing.BillingRepository;
import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;
import com.solrinia.digitalhivefree.R;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class SettingsFragment extends PreferenceFragmentCompat {

    /**
     * Reads the once-only flag; returns false when no shared preferences are available or the flag
     * was never stored.
     */
    private final boolean isFirstPurchaseMade() {
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            return preferences.getBoolean("KEY_IS_FIRST_PURCHASE_MADE", false);
        }
        return false;
    }

    /**
     * Called with secondColorMode as changed and the new second-color value as obj; it returns
     * true, so the new value is always accepted.
     */
    private static final boolean onSecondColorChanged(Preference changed, Preference another, Object obj) {
        String str;
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = null;
        }
        boolean enabled = false;
        // A null or non-string value leaves the preference disabled, as does a value for which
        // it starts with "0".
        if (str != null && !StringsKt.startsWith(str, "0", false)) {
            enabled = true;
        }
        if (changed != null) {
            changed.setEnabled(enabled);
        }
        return true;
    }

    /**
     * Toggles the five color-related preferences; any key not found on the screen is skipped.
     */
    private final void updateColorPrefs(boolean visible) {
        Iterator it = CollectionsKt.listOf(new Integer[]{R.string.key_firstColor, R.string.key_secondColor,
                R.string.key_secondColorMode, R.string.key_touch, R.string.key_touchColor}).iterator();
        while (it.hasNext()) {
            Preference preference = findPreference(getString(((Number) it.next()).intValue()));
            if (preference != null) {
                preference.setVisible(visible);
            }
        }
        // This block runs only while the flag is unset. It checks the touch preference, stores "1
        // #ffd10018" as the second color and "1 #ffffffff" as the touch color, then sets the flag
        // so later calls skip the block.
        if (visible && !isFirstPurchaseMade()) {
            TwoStatePreference twoStatePreference = (TwoStatePreference) findPreference(getString(R.string.key_touch));
            if (twoStatePreference != null) {
                twoStatePreference.setChecked(true);
            }
            SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(getString(R.string.key_secondColor), "1 #ffd10018");
                editor.apply();
            }
            SharedPreferences preferences2 = getPreferenceManager().getSharedPreferences();
            if (preferences2 != null) {
                SharedPreferences.Editor editor2 = preferences2.edit();
                editor2.putString(getString(R.string.key_touchColor), "1 #ffffffff");
                editor2.apply();
            }
            setFirstPurchaseMade(true);
        }
    }

    /**
     * apply makes the value visible to isFirstPurchaseMade at once and writes it to disk in the
     * background.
     */
    private final void setFirstPurchaseMade(boolean isFirst) {
        SharedPreferences preferences = getPreferenceManager().getSharedPreferences();
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("KEY_IS_FIRST_PURCHASE_MADE", isFirst);
            editor.apply();
        }
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        setPreferencesFromResource(R.xml.preferences, null);

        Preference secondColorMode = findPreference(getString(R.string.key_secondColorMode));
        Preference secondColor = findPreference(getString(R.string.key_secondColor));
        MultiColorPreference multiColorPreference = (MultiColorPreference) secondColor;
        if (multiColorPreference != null) {
            // The listener passes secondColorMode first, so each new second-color value enables or
            // disables the mode preference.
            multiColorPreference.setOnPreferenceChangeListener((changed, obj) -> onSecondColorChanged(secondColorMode, changed, obj));
        }

        if (secondColorMode != null) {
            // Applies the same rule as onSecondColorChanged to the stored value so the initial
            // state matches; e.g. "1 #ffd10018" enables the mode preference.
            boolean enabled = false;
            if (secondColor != null) {
                // multiColorPreference is the same object as secondColor, so the null check above
                // covers this call.
                String value = multiColorPreference.getValue();
                if (value != null && !StringsKt.startsWith(value, "0", false)) {
                    enabled = true;
                }
            }
            secondColorMode.setEnabled(enabled);
        }

        BillingRepository.Companion companion = BillingRepository.Companion;
        String upsellKey = getString(R.string.key_upsell);
        Sku sku = Sku.PREMIUM_UNLOCK;
        Context context = requireContext();
        BillingRepository instance = BillingInstances.digitalHiveInstance(companion, context);
        // When isPurchased is true for PREMIUM_UNLOCK, the color preferences are shown at once.
        // Otherwise they stay hidden until the observer gets true.
        if (SkuExtensionsKt.isPurchased(sku, instance)) {
            setDetailsVisible(this, true);
        } else {
            updateColorPrefs(false);
            // The upsell preference is bound to the same SKU and repository; if it is not on the
            // screen, only a warning is logged.
            SingleSkuPreference singleSkuPreference = (SingleSkuPreference) findPreference(upsellKey);
            if (singleSkuPreference != null) {
                FragmentActivity activity = requireActivity();
                singleSkuPreference.bindSku(activity, this, sku, instance);
            } else {
                Log.w("SimpleBilling", "Cannot find SingleSkuPreference '" + upsellKey + "'.");
            }
            SkuExtensionsKt.observePurchased(sku, instance, this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean value) {
                    onPurchased((Boolean) value);
                }

                // Only true shows the preferences; false leaves them as they are, so nothing here
                // hides them again.
                public final void onPurchased(Boolean bool) {
                    if (bool.booleanValue()) {
                        setDetailsVisible(SettingsFragment.this, true);
                    }
                }
            });
        }

        // attachBillingRepository receives a function that builds the repository from a context,
        // bound to the same companion used above.
        InstanceProvider instanceProvider = new InstanceProvider(companion);

        PreferenceExtensionsKtKt.attachBillingRepository(this, instanceProvider);
    }


    /**
     * Static entry point used by both the purchased branch and the observer.
     */
    public static final void setDetailsVisible(SettingsFragment fragment, boolean visible) {
        fragment.updateColorPrefs(visible);
    }
}
