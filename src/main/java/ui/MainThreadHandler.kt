/*
 * Builds Handlers bound to a Looper, optionally asynchronous, and exposes one asynchronous
 * main-looper handler wrapped in MainHandlerImpl. Async creation goes through reflection, picking
 * a route by API level.
 */
package ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {

    @Volatile
    private var choreographer: Choreographer? = null

    /**
     * Null when building the handler or its wrapper throws, so callers must handle its absence.
     */
    val asyncHandler: MainHandler? = kotlin.runCatching {
        MainHandlerImpl(createHandler(Looper.getMainLooper(), true))
    }
        .getOrNull()

    @Suppress("DEPRECATION")
    fun createHandler(looper: Looper, async: Boolean): Handler {
        return if (!async || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            Handler(looper)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and later the static createAsync is invoked reflectively, with null as the
            // receiver because there is no instance.
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else {
            // Falls back to a plain handler when the async constructor is not available
            val constructor = try {
                Handler::class.java
                    .getDeclaredConstructor(
                        Looper::class.java,
                        Handler.Callback::class.java,
                        Boolean::class.javaPrimitiveType
                    )
            } catch (e: NoSuchMethodException) {
                return Handler(looper)
            }
            // The trailing true sets the handler's async flag, and the callback is left null.
            constructor.newInstance(looper, null, true)
        }
    }
}
