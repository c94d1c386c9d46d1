package app.util;

import util.i_2;

import v3.b_2;

class ExceptionUtils {
    public static void addSuppressed(Throwable die, Throwable throwable)
    {
        i_2.d(die, "<this>");
        i_2.d(throwable, "exception");
        // Self-suppression is skipped because a throwable cannot suppress itself.
        if(die!=throwable)
        {
            b_2.a.a(die, throwable);
        }
    }
}
