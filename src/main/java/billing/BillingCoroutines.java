package billing;

import com.android.billingclient.api.e_2;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Starts the billing client connection and suspends until setup finishes; resumes with null
 * if the service disconnects first.
 * */
public final class BillingCoroutines {
    /**
     * completion receives the billing result when setup finishes, or null after onDisconnected
     * runs if the service disconnects first.
     */
    public static final Object queryPurchases(com.android.billingclient.api.a_2 billingClient, kotlin.jvm.functions.Function0<kotlin.Unit> onDisconnected, Continuation<? super e_2> completion) {
        final CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
        final kotlinx.coroutines.CancellableContinuation cont = cancellable;
        cancellable.initCancellability();
        billingClient.h(new y0.d_2() {
            @Override
            public void a() {
                // Both callbacks act only while cont.isActive() holds, so a disconnect after setup has
                // finished does not resume cont a second time.
                if (cont.isActive()) {
                    // onDisconnected runs before cont is resumed with null.
                    onDisconnected.invoke();
                    Continuation continuation = cont;
                    try {
                        app.util.Result.Companion companion = app.util.Result.Companion;

                        continuation.resumeWith(app.util.Result.success(null));
                        Object result = kotlin.Unit.INSTANCE;
                        app.util.Result.success(result);
                    } catch (Throwable e) {
                        app.util.Result.Companion companion = app.util.Result.Companion;
                        app.util.Result.success(app.util.ResultKt.createFailure(e));
                    }
                }
            }

            @Override
            public void b(e_2 billingResult) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "result");
                if (cont.isActive()) {
                    Continuation continuation = cont;
                    try {
                        app.util.Result.Companion companion = app.util.Result.Companion;

                        continuation.resumeWith(app.util.Result.success(billingResult));
                        Object result = kotlin.Unit.INSTANCE;
                        app.util.Result.success(result);
                    } catch (Throwable e) {
                        app.util.Result.Companion companion = app.util.Result.Companion;
                        app.util.Result.success(app.util.ResultKt.createFailure(e));
                    }
                }
            }
        });
        Object result = cancellable.getResult();
        // When getResult() returns the COROUTINE_SUSPENDED marker, completion is passed to
        // probeCoroutineSuspended and the marker is returned as is.
        if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            kotlin.coroutines.jvm.internal.DebugProbesKt.probeCoroutineSuspended(completion);
        }

        return result;
    }
}
