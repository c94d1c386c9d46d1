/*
 * A single-method listener that is given a BillingRepository when its event fires.
 */
package app.res.ids;

import billing.BillingRepository;

public interface Callback {
    void onEvent(BillingRepository billingRepository);
}
