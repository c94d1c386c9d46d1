/*
 * Checks billing-side helpers: the persisted counter LiveData, permission and debuggable checks,
 * FragmentException, preference flattening, and how BillingCoroutines.queryPurchases resumes a
 * continuation on setup or disconnect.
 */
package billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.android.billingclient.api.a_2;
import com.android.billingclient.api.e_2;

import java.util.List;

import app.res.ids.PreferenceExtensionsKtKt;
import fragment.FragmentException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.SequencesKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryHelpersTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void countPermissionDebugFlagAndFragmentException() throws Exception {
        PersistentIntLiveData count = new PersistentIntLiveData(app, "count");
        count.increment();
        count.increment();
        // Setting null reads back as 0 on this instance, yet a new instance on the same key still
        // reads the 2 stored by the increments.
        count.setValue(null);
        assertEquals(0, (int) count.getCount());
        assertEquals(2, (int) new PersistentIntLiveData(app, "count").getCount());

        assertTrue(ContextUtilsKt.hasBillingPermission(app));
        ApplicationInfo info = app.getApplicationInfo();
        // The debuggable check follows the flag on the live ApplicationInfo, so toggling the flag
        // there flips the result.
        info.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(ContextUtilsKt.isDebuggable(app));
        info.flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertFalse(ContextUtilsKt.isDebuggable(app));

        Fragment f = new Fragment();
        assertSame(f, new FragmentException(f, "boom") {}.getFragment());
        // A null fragment is rejected with NullPointerException at construction.
        assertThrows(NullPointerException.class, () -> new FragmentException(null, "x") {});
    }

    @Test
    public void flattenPreferencesYieldsLeaves() {
        PreferenceScreen screen = new PreferenceManager(app).createPreferenceScreen(app);
        PreferenceCategory group = new PreferenceCategory(app), inner = new PreferenceCategory(app);
        Preference a = new Preference(app), b = new Preference(app), c = new Preference(app);
        screen.addPreference(a);
        screen.addPreference(group);
        group.addPreference(b);
        group.addPreference(inner);
        inner.addPreference(c);
        // Only leaves come out, depth first in insertion order; the two categories themselves are
        // skipped.
        assertEquals(List.of(a, b, c), SequencesKt.toList(PreferenceExtensionsKtKt.flattenPreferences(screen)));
    }

    /**
     * A continuation that stores whatever it is resumed with into got[slot].
     */
    static Continuation<e_2> into(Object[] got, int slot) {
        return new Continuation<e_2>() {
            public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            public void resumeWith(Object result) { got[slot] = result; }
        };
    }

    @Test
    public void queryPurchasesResumesWithSetupOrNullOnDisconnect() {
        // The sentinel "none" tells a slot that was never resumed apart from one resumed with
        // null.
        Object[] got = {"none", "none"};
        int[] disconnects = {0};
        a_2 ok = new a_2(), cut = new a_2();
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        assertSame(suspended, BillingCoroutines.queryPurchases(ok, () -> { disconnects[0]++; return Unit.INSTANCE; }, into(got, 0)));
        // Both calls suspend. Ending cut's connection before the main looper runs resumes its slot
        // with null and fires the disconnect callback once. Idling then completes ok's setup with
        // response code 0 without resuming cut again, and ending ok's connection afterwards does
        // not fire the callback.
        assertSame(suspended, BillingCoroutines.queryPurchases(cut, () -> { disconnects[0]++; return Unit.INSTANCE; }, into(got, 1)));
        cut.endConnection();
        assertNull(got[1]);
        assertEquals(1, disconnects[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((e_2) got[0]).getResponseCode());
        assertNull(got[1]);
        ok.endConnection();
        assertEquals(1, disconnects[0]);
    }
}
