package billing;

import android.content.Context;

import com.android.billingclient.api.a_2;

import java.util.Collections;

public final class BillingInstances {
    private static Context appContext;
    private static BillingRepository instance;

    /** The app's one repository (for PREMIUM_UNLOCK), made on first use for the application context. */
    public static synchronized BillingRepository digitalHiveInstance(BillingRepository.Companion companion, Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || appContext != app) {
            appContext = app;
            instance = new BillingRepository(Collections.singleton(Sku.PREMIUM_UNLOCK), new a_2());
        }
        return instance;
    }
}
