/*
 * Tag Manager data layer values under Firebase keys, with nullable values allowed.
 */
package com.telvinor.android.analytics.google

data class GoogleAnalyticsParams(val params: HashMap<String, Any?>)
