/*
 * Pairs an event's title with the parameters sent along with it.
 */
package com.telvinor.android.analytics

data class AnalyticalData(val eventTitle: AnalyticsEventTitle, val params: AnalyticsParams)
