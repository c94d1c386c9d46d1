/*
 * Checks small runtime helpers: Pair equality and hashing, the Result encoding of success and
 * failure, adding suppressed exceptions, collection-to-array conversion and the main-thread
 * handlers.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import ui.MainThreadHandler;
import util.CollectionToArrayKtKt;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void pairResultAndSuppressed() {
        // 67 matches 31 * 2 + 5, and two nulls hash to 0.
        assertEquals(67, new Pair<>(2, 5).hashCode());
        assertEquals(0, new Pair<>(null, null).hashCode());
        assertEquals(new Pair<>(null, "x"), new Pair<>(null, "x"));
        assertNotEquals(new Pair<>(2, 5), new Pair<>(2, 6));
        assertNotEquals(new Pair<>(2, 5), "(2, 5)");

        ResultKt.throwOnFailure(Result.success("v"));
        // A null value counts as success; a failure wraps the exception, so exceptionOrNull and
        // throwOnFailure give back the same instance.
        assertTrue(Result.isSuccess(null));
        IOException io = new IOException("x");
        Object failed = ResultKt.createFailure(io);
        assertTrue(Result.isFailure(failed));
        assertSame(io, Result.exceptionOrNull(failed));
        assertSame(io, assertThrows(IOException.class, () -> ResultKt.throwOnFailure(failed)));

        Exception other = new Exception();
        // Adding an exception to itself is skipped, since Throwable.addSuppressed rejects
        // self-suppression, so only other is recorded.
        ExceptionUtils.addSuppressed(io, io);
        ExceptionUtils.addSuppressed(io, other);
        assertArrayEquals(new Throwable[]{other}, io.getSuppressed());
    }

    /**
     * size() reports the given number while iteration always yields three elements, so toArray
     * must follow the iterator rather than trust size.
     */
    static Collection<Object> sized(int size) {
        return new AbstractCollection<Object>() {
            public Iterator<Object> iterator() { return List.<Object>of(1, 2, 3).iterator(); }
            public int size() { return size; }
        };
    }

    @Test
    public void toArrayGrowsAndTrims() {
        // Two empty lists give the same shared array instance.
        assertSame(CollectionToArrayKtKt.toArray(List.of()), CollectionToArrayKtKt.toArray(List.of()));
        assertArrayEquals(new Object[]{1, 2, 3}, CollectionToArrayKtKt.toArray(sized(1)));
        assertArrayEquals(new Object[]{1, 2, 3}, CollectionToArrayKtKt.toArray(sized(5)));
        // A large enough array is filled in place, with the slot after the last element set to
        // null and later slots left alone; an array that is too small is replaced by a new one.
        String[] room = {"a", "b", "c", "d"};
        assertSame(room, CollectionToArrayKtKt.toTypedArray(List.of("x", "y"), room));
        assertArrayEquals(new String[]{"x", "y", null, "d"}, room);
        String[] grown = CollectionToArrayKtKt.toTypedArray(List.of("x", "y", "z"), new String[1]);
        assertArrayEquals(new String[]{"x", "y", "z"}, grown);
    }

    @Test
    public void mainThreadHandlers() {
        boolean[] ran = {false};
        assertTrue(MainThreadHandler.INSTANCE.getAsyncHandler().post(() -> ran[0] = true));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ran[0]);
        // createHandler's flag is read back from the Handler's private mAsynchronous field.
        Handler async = MainThreadHandler.INSTANCE.createHandler(Looper.getMainLooper(), true);
        Handler sync = MainThreadHandler.INSTANCE.createHandler(Looper.getMainLooper(), false);
        assertSame(Looper.getMainLooper(), async.getLooper());
        assertTrue(ReflectionHelpers.<Boolean>getField(async, "mAsynchronous"));
        assertFalse(ReflectionHelpers.<Boolean>getField(sync, "mAsynchronous"));
    }
}
