package app.prefs;

import android.content.Context;

import billing.BillingInstances;

import billing.BillingRepository;

final class InstanceProvider extends b4.h_2 implements a4.l_2<Context, BillingRepository> {
    InstanceProvider(Object obj) {
        // The name and signature strings refer to BillingInstances.digitalHiveInstance. They need
        // to keep matching that method's signature.
        super(1, obj, BillingInstances.class, "digitalHiveInstance", "digitalHiveInstance(Lcom/tordevan/simpleplaybilling/BillingRepository$Companion;Landroid/content/Context;)Lcom/tordevan/simpleplaybilling/BillingRepository;", 1);
    }

    @Override
    public final BillingRepository i(Context context) {
        // this.f has to hold the companion, as the cast requires.
        return BillingInstances.digitalHiveInstance((BillingRepository.Companion) this.f, context);
    }
}
