/*
 * Prints each visible preference on the settings screen as first shown, with its title and value.
 * The SKU preference takes its value from the upsell price view, and list preferences show their
 * selected entry label. Any other preference shows the raw stored value for its key, which is null
 * when nothing is stored. flattenScreen supplies every preference of the screen as one sequence.
 */
package com.solrinia.holographlw;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import app.prefs.SettingsFragment;
import app.res.ids.PreferenceExtensionsKtKt;
import app.res.ids.ViewIds;
import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;
import java.util.Iterator;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** README start: the settings screen as the user first sees it (colours not bought). */
@RunWith(RobolectricTestRunner.class)
public class SettingsStart {
    @Test
    public void start() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Runs the main looper's pending tasks so that work posted during setup is done before the
        // views and values are read.
        shadowOf(Looper.getMainLooper()).idle();
        SettingsFragment f = (SettingsFragment) a.getSupportFragmentManager().findFragmentByTag("MAIN");
        Map<String, ?> values = f.getPreferenceManager().getSharedPreferences().getAll();
        System.out.println("Settings screen, visible preferences (title: value):");
        Iterator<Preference> it = PreferenceExtensionsKtKt.flattenScreen(f.getPreferenceManager()).iterator();
        while (it.hasNext()) {
            Preference p = it.next();
            if (p.isVisible()) {
                Object value = p instanceof SingleSkuPreference
                        ? ((TextView) a.findViewById(ViewIds.upsellPrice)).getText()
                        : p instanceof ListPreference ? ((ListPreference) p).getEntry() : values.get(p.getKey());
                System.out.println("  " + p.getTitle() + ": " + value);
            }
        }
    }
}
