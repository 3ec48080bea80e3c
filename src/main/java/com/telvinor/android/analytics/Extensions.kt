/*
 * Turns analytics parameter maps into copies with blanked values, and into Android Bundles where
 * only Doubles stay numeric.
 */
package com.telvinor.android.analytics

import android.os.Bundle

import com.telvinor.android.analytics.google.FirebaseAnalyticsParams
import com.telvinor.android.analytics.google.GoogleAnalyticsParams

/**
 * Returns a new object with every key of the receiver mapped to null. The receiver is only read,
 * never changed.
 */
fun GoogleAnalyticsParams.clearValues() = GoogleAnalyticsParams(HashMap()).apply {
    this@clearValues.params.forEach { entry -> params[entry.key] = null }
}

fun FirebaseAnalyticsParams.toBundle() = Bundle().apply {
    this@toBundle.params.forEach { entry ->
        val value = entry.value
        if (value is Double) {
            putDouble(entry.key, value)
        } else if (value is Map<*, *>) {
            putParcelableArray(entry.key, convertMapToBundle(entry))
        } else {
            // Any other value, including null and Int, is stored as text, so a null becomes
            // "null".
            putString(entry.key, entry.value.toString())
        }
    }
}

/**
 * Puts every entry of the nested map into one Bundle as strings. For example, {a=1} gives
 * [Bundle(a="1")].
 */
private fun convertMapToBundle(entry: Map.Entry<String, Any?>): Array<Bundle> {
    val bundle = Bundle()
    for ((key, value1) in (entry.value as Map<*, *>)) {
        bundle.putString(key.toString(), value1.toString())
    }
    return arrayOf(bundle)
}
