/*
 * Declares the Firebase analytics calls: logging a titled event with generic parameters, setting
 * the user id or a user property, and logging a screen view named by a string resource.
 */
package com.telvinor.android.analytics.google

import androidx.annotation.StringRes
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsParams

interface FirebaseTracker {
    fun trackEvent(
        analyticsEvent: AnalyticsEventTitle,
        analyticsParams: AnalyticsParams,
        clearAfterUpdate: Boolean = false
    )

    fun trackUserId(userId: String?)

    fun setUserProperty(key: String, value: String)

    fun trackScreenView(@StringRes screenName: Int)
}
