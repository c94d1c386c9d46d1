/*
 * Covers the premium upsell on the settings screen against the billing client class a_2.
 * markPurchasedForTest is static and is undone only by consuming the SKU in the @After hook, so
 * each test begins unpurchased. Tests open SettingsActivity and take the fragment tagged MAIN.
 * They drive purchases through the repository from BillingInstances and idle the main looper so
 * that posted callbacks and preference updates run before anything is asserted.
 */
package com.solrinia.holographlw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;
import app.prefs.SettingsFragment;
import app.res.ids.ViewIds;
import billing.BillingInstances;
import billing.BillingRepository;
import billing.Sku;
import com.android.billingclient.api.a_2;
import com.tordevan.simpleplaybilling.ui.SingleSkuPreference;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    @After
    public void unmark() {
        // Consumes premium_unlock so that a purchase marked by one test does not carry into the
        // next.
        new a_2().consume("premium_unlock");
    }

    /**
     * Advances the main looper's fake clock by s seconds; 0 runs only tasks already due.
     */
    private static void idle(int s) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
    }

    /**
     * idle(0) runs work posted during activity setup before the fragment is looked up and used.
     */
    private SettingsFragment start() {
        SettingsActivity a = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle(0);
        return (SettingsFragment) a.getSupportFragmentManager().findFragmentByTag("MAIN");
    }

    /**
     * The same repository that the settings screen observes, so re-querying it here updates the
     * screen.
     */
    private BillingRepository repository() {
        return BillingInstances.digitalHiveInstance(BillingRepository.Companion, app);
    }

    @Test
    public void upsellSellsAndPurchaseRevealsColoursWithDefaultsOnce() {
        SettingsFragment f = start();
        Preference upsell = f.findPreference("upsell"), second = f.findPreference("secondColor");
        TextView price = f.requireActivity().findViewById(ViewIds.upsellPrice);
        assertTrue(upsell.isVisible());
        // Before purchase, the upsell shows its price, and the second colour and debug-reset
        // entries are hidden.
        assertEquals("$1.99", price.getText().toString());
        assertFalse(second.isVisible() || f.findPreference("debugResetPurchases").isVisible());
        upsell.performClick();
        idle(0);
        // The click's purchase flow ends cancelled by the user, as the first BillingClient log
        // line shows, so nothing is unlocked.
        assertTrue(ShadowLog.getLogsForTag("BillingClient").get(0).msg.endsWith("cancelled by the user"));
        assertFalse(second.isVisible());

        // Marking the purchase alone changes nothing on screen. The repository query, delivered on
        // the looper, is what swaps the upsell for the colour preferences.
        a_2.markPurchasedForTest("premium_unlock");
        repository().queryPurchases();
        idle(0);
        assertTrue(second.isVisible() && !upsell.isVisible());
        assertEquals(app.getString(0x7f10002a), ShadowToast.getTextOfLatestToast());
        // The first purchase switches touch on and writes default second and touch colours.
        assertTrue(((TwoStatePreference) f.findPreference("touch")).isChecked());
        assertEquals("1 #ffd10018", prefs.getString("secondColor", null));
        assertEquals("1 #ffffffff", prefs.getString("touchColor", null));

        // The user's values are changed and the screen is reopened to show defaults are written
        // only once. The later start keeps "2 …" and "0", reveals touchColor and enables
        // secondColorMode.
        prefs.edit().putString("secondColor", "2 #ff000000 #ffffffff").putString("touchColor", "0").commit();
        f = start();
        assertTrue(f.findPreference("touchColor").isVisible());
        assertTrue(f.findPreference("secondColorMode").isEnabled());
        assertEquals("2 #ff000000 #ffffffff", prefs.getString("secondColor", null));
        assertEquals("0", prefs.getString("touchColor", null));
    }

    @Test
    public void debugResetClearsPurchaseAndToasts() {
        // Without the debuggable flag the reset entry stays hidden, as the first test asserts.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        a_2.markPurchasedForTest("premium_unlock");
        Preference reset = start().findPreference("debugResetPurchases");
        assertTrue(reset.isVisible());
        // One click clears the purchase in both places: the repository reports it as not purchased
        // and the client's query comes back empty.
        reset.performClick();
        assertEquals("Purchases reset", ShadowToast.getTextOfLatestToast());
        assertFalse(repository().isPurchased(Sku.PREMIUM_UNLOCK));
        assertTrue(new a_2().queryPurchases().isEmpty());
    }

    @Test
    public void disconnectBeforeSetupGivesNoDetailsUntilFallbackClickRequeries() throws Exception {
        // Reflection reaches the repository's private client so its connection can be ended before
        // the screen asks for SKU details.
        BillingRepository repo = repository();
        Field client = BillingRepository.class.getDeclaredField("client");
        client.setAccessible(true);
        ((a_2) client.get(repo)).endConnection();
        SettingsFragment f = start();
        SingleSkuPreference upsell = f.findPreference("upsell");
        // With no connection, details stay null, the progress view is visible and the upsell is
        // disabled.
        assertNull(repo.getSkuDetailsLiveData().getValue());
        assertEquals(View.VISIBLE, f.requireActivity().findViewById(ViewIds.upsellProgress).getVisibility());

        assertFalse(upsell.isEnabled());
        // After five seconds of looper time the upsell becomes enabled as a fallback. Clicking it
        // queries details again, and the price then appears.
        idle(5);
        assertTrue(upsell.isEnabled());
        upsell.performClick();
        idle(0);
        assertEquals("$1.99", ((TextView) f.requireActivity().findViewById(ViewIds.upsellPrice)).getText().toString());
    }
}
