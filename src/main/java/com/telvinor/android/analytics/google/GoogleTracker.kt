/*
 * Sends an analytics event to Tag Manager. clearAfterUpdate defaults to false, which leaves pushed
 * keys in place.
 */
package com.telvinor.android.analytics.google

import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsParams

interface GoogleTracker {
    fun trackEvent(
        analyticsEvent: AnalyticsEventTitle,
        analyticsParams: AnalyticsParams,
        clearAfterUpdate: Boolean = false
    )
}
