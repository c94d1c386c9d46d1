/*
 * Represents an outcome as a plain Object: a success is the value itself, and a failure is a
 * Failure wrapping a non-null Throwable. The static methods test or unwrap such an object, while
 * ResultKt creates failures and rethrows them.
 */
package app.util;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Result<T> implements Serializable {
    public static final Result.Companion Companion = new Result.Companion((DefaultConstructorMarker)null);

    /**
     * Returns its argument unchanged, so a success value that is itself a Failure would read as a
     * failure.
     */
    public static final <T> Object success(Object value) {
        return value;
    }

    public static final Throwable exceptionOrNull(Object value) {
            // Returns null for every success, including a null value.
            return value instanceof Result.Failure ? ((Result.Failure)value).exception : null;

    }

    public static final boolean isFailure(Object value){
        return value instanceof Result.Failure;
    }

    public static final boolean isSuccess(Object value){
        // XOR with true negates the test, so this is always the opposite of isFailure, and null
        // counts as success.
        return value instanceof Result.Failure ^ true;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
    public static final class Failure implements Serializable {
        public final Throwable exception;

        public Failure(Throwable exception) {
            Intrinsics.checkNotNullParameter(exception, "exception");
            this.exception = exception;
        }

        public boolean equals(Object other){
            // Throwable does not override equals, so unless a subclass does, two failures are
            // equal only when they wrap the same exception object.
            return other instanceof Result.Failure && Intrinsics.areEqual(this.exception, ((Result.Failure)other).exception);
        }

        public int hashCode(){
            return this.exception.hashCode();
        }

        public String toString(){
            return "Failure("+this.exception+")";
        }

    }

}
