/*
 * Gives subclasses typed reads of SharedPreferences entries whose keys are string resource ids
 * resolved through the subclass's context, with getPreferenceValue passing its reified type to
 * readPreference.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import kotlin.reflect.KClass

abstract class PreferenceRetriever {

    protected fun <T : Any> SharedPreferences.readPreference(keyId: Int, cls: KClass<T>): T {
        val context = context

        val key = context.getString(keyId)

        // A missing key yields 0, false, an empty string, 0L or 0f, and any other class throws
        // IllegalStateException.
        val value = when (cls) {
            Int::class -> getInt(key, 0)
            Boolean::class -> getBoolean(key, false)
            String::class -> getString(key, "")!!
            Long::class -> getLong(key, 0)
            Float::class -> getFloat(key, 0f)
            else -> error("Unsupported type")
        }

        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    protected inline fun <reified T : Any> SharedPreferences.getPreferenceValue(keyId: Int): T =
        readPreference(keyId, T::class)

    protected abstract val context: Context
}
