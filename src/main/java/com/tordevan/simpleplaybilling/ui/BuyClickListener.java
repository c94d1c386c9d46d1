/*
 * Preference click handler that, for any click, asks the held BillingRepository to query purchases
 * and returns true so the click counts as handled.
 */
package com.tordevan.simpleplaybilling.ui;

import androidx.annotation.NonNull;
import androidx.preference.Preference;

import billing.BillingRepository;
import kotlin.jvm.internal.Intrinsics;

/**
 * This listener queries purchases when the user taps to buy a product.
 */
final class BuyClickListener implements Preference.OnPreferenceClickListener {

    final BillingRepository billingRepository;

    BuyClickListener(BillingRepository billingRepository) {
        this.billingRepository = billingRepository;
    }

    @Override
    public final boolean onPreferenceClick(@NonNull Preference it) {
        // Throws if the clicked preference is null, before any billing call is made.
        Intrinsics.checkNotNullParameter(it, "it");
        billingRepository.queryPurchases();

        return true;
    }

}
