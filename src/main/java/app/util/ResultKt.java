/*
 * Creates Failure values and rethrows them. throwOnFailure does nothing for a success and throws
 * the stored exception, whether checked or not, for a failure.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public final class ResultKt {

    public static final Object createFailure(Throwable die) {
        Intrinsics.checkNotNullParameter(die, "exception");
        return new Result.Failure(die);
    }

    public static final void throwOnFailure(Object result){
        if(result instanceof Result.Failure){
            // the stored exception is rethrown without being declared
            throw ResultKt.<RuntimeException>sneakyThrow(((Result.Failure)result).exception);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
