/*
 * Wraps BillingInstances.digitalHiveInstance as a one-argument Kotlin function reference with a
 * bound receiver, so SettingsFragment can hand attachBillingRepository a function that builds a
 * repository from whatever context it is given.
 */
package app.prefs;

import android.content.Context;

import billing.BillingInstances;

import billing.BillingRepository;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class InstanceProvider extends FunctionReferenceImpl implements Function1 {
    /**
     * The receiver passed here becomes this.receiver in invoke, and the arity of 1 matches the
     * single context argument.
     */
    InstanceProvider(Object obj) {
        super(1, obj, BillingInstances.class, "digitalHiveInstance", "digitalHiveInstance(Lcom/tordevan/simpleplaybilling/BillingRepository$Companion;Landroid/content/Context;)Lcom/tordevan/simpleplaybilling/BillingRepository;", 1);
    }

    @Override
    public final BillingRepository invoke(Object context) {
        // this.receiver has to hold the companion, as the cast requires.
        return BillingInstances.digitalHiveInstance((BillingRepository.Companion) this.receiver, (Context) context);
    }
}
