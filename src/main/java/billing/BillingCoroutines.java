package billing;

import com.android.billingclient.api.e_2;

import i4.m_2;

import s3.d_2;

/**
 * Starts the billing client connection and suspends until setup finishes; resumes with null
 * if the service disconnects first.
 * */
public final class BillingCoroutines {
    /**
     * completion receives the billing result when setup finishes, or null after onDisconnected
     * runs if the service disconnects first.
     */
    public static final Object queryPurchases(com.android.billingclient.api.a_2 billingClient, a4.a_2<p3.k_2> onDisconnected, d_2<? super e_2> completion) {
        final m_2 cancellable = new m_2(t3.b_2.b(completion), 1);
        final i4.k_2 cont = cancellable;
        cancellable.D();
        billingClient.h(new y0.d_2() {
            @Override
            public void a() {
                // Both callbacks act only while cont.a() holds, so a disconnect after setup has
                // finished does not resume cont a second time.
                if (cont.a()) {
                    // onDisconnected runs before cont is resumed with null.
                    onDisconnected.c();
                    d_2 continuation = cont;
                    try {
                        p3.g_2.a_2 companion = p3.g_2.e;

                        continuation.m(p3.g_2.a(null));
                        Object result = p3.k_2.a;
                        p3.g_2.a(result);
                    } catch (Throwable e) {
                        p3.g_2.a_2 companion = p3.g_2.e;
                        p3.g_2.a(p3.h_2.a(e));
                    }
                }
            }

            @Override
            public void b(e_2 billingResult) {
                b4.i_2.d(billingResult, "result");
                if (cont.a()) {
                    d_2 continuation = cont;
                    try {
                        p3.g_2.a_2 companion = p3.g_2.e;

                        continuation.m(p3.g_2.a(billingResult));
                        Object result = p3.k_2.a;
                        p3.g_2.a(result);
                    } catch (Throwable e) {
                        p3.g_2.a_2 companion = p3.g_2.e;
                        p3.g_2.a(p3.h_2.a(e));
                    }
                }
            }
        });
        Object result = cancellable.A();
        // When A() returns the t3.b_2.c() marker, completion is passed to u3.h_2.c and the marker
        // is returned as is.
        if (result == t3.b_2.c()) {
            u3.h_2.c(completion);
        }

        return result;
    }
}
