// Stand-in for Play Billing's BillingClientStateListener, under the obfuscated name the code calls.
package y0;

import com.android.billingclient.api.e_2;

public interface d_2 {
    /** onBillingServiceDisconnected. */
    void a();

    /** onBillingSetupFinished. */
    void b(e_2 result);
}
