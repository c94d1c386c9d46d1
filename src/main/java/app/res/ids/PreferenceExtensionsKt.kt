/*
 * Walks preference hierarchies as lazy flat sequences and, only in debuggable builds, hands a
 * BillingRepository to each Callback preference on a fragment's screen via flattenScreen and
 * flattenPreferences.
 */
package app.res.ids

import android.content.Context
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceManager
import androidx.preference.children
import billing.BillingRepository
import billing.ContextUtilsKt
import kotlin.sequences.Sequence
import kotlin.sequences.SequenceScope
import kotlin.sequences.emptySequence
import kotlin.sequences.sequence

fun PreferenceGroup.flattenPreferences(): Sequence<Preference> = sequence {

    // Recurses depth-first in child order, so groups themselves are never yielded, only their leaf
    // preferences.
    suspend fun SequenceScope<Preference>.yieldChildren(parent: PreferenceGroup) {
        parent.children.forEach {
            if (it is PreferenceGroup) {
                yieldChildren(it)
            } else {
                yield(it)
            }
        }
    }

    yieldChildren(this@flattenPreferences)
}

/**
 * A manager with no screen set yields an empty sequence instead of failing.
 */
fun PreferenceManager.flattenScreen(): Sequence<Preference> =
    preferenceScreen?.flattenPreferences() ?: emptySequence()

fun PreferenceFragmentCompat.attachBillingRepository(billingRepositoryRetriever: (Context) -> BillingRepository) {
    val context = requireContext()

    if (!ContextUtilsKt.isDebuggable(context)) {
        return
    }

    preferenceManager
        .flattenScreen()
        .forEach {
            if (it is Callback) {
                // The retriever lambda runs again for every matching preference.
                it.onEvent(billingRepositoryRetriever(context))
            }
        }
}
