/*
 * Event parameters under Firebase keys, with values of any type or null.
 */
package com.telvinor.android.analytics.google

data class FirebaseAnalyticsParams(val params: HashMap<String, Any?>)
