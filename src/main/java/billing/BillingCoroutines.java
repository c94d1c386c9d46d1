package billing;

import com.android.billingclient.api.BillingResult;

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
    public static final Object queryPurchases(com.android.billingclient.api.BillingClient billingClient, kotlin.jvm.functions.Function0<kotlin.Unit> onDisconnected, Continuation<? super BillingResult> completion) {
        final CancellableContinuationImpl cancellable = new CancellableContinuationImpl(kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(completion), 1);
        final kotlinx.coroutines.CancellableContinuation cont = cancellable;
        cancellable.initCancellability();
        billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
                // Both callbacks act only while cont.isActive() holds, so a disconnect after setup has
                // finished does not resume cont a second time.
                if (cont.isActive()) {
                    // onDisconnected runs before cont is resumed with null.
                    onDisconnected.invoke();
                    try {
                        cont.resumeWith(app.util.Result.success(null));
                    } catch (Throwable e) {
                        app.util.Result.success(app.util.ResultKt.createFailure(e));
                    }
                }
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(billingResult, "result");
                if (cont.isActive()) {
                    try {
                        cont.resumeWith(app.util.Result.success(billingResult));
                    } catch (Throwable e) {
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
