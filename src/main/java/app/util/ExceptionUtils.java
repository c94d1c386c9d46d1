/*
 * Attaches one exception to another as suppressed, after rejecting null arguments.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

class ExceptionUtils {
    public static void addSuppressed(Throwable die, Throwable throwable)
    {
        Intrinsics.checkNotNullParameter(die, "<this>");
        Intrinsics.checkNotNullParameter(throwable, "exception");
        // Throwable.addSuppressed throws IllegalArgumentException when an exception would suppress
        // itself, so the same object is skipped.
        if(die!=throwable)
        {
            die.addSuppressed(throwable);
        }
    }
}
