/*
 * Forwards app analytics to FirebaseAnalytics and reads event and screen names from Android string
 * resources through the injected Context. The injected mapper first turns generic AnalyticsParams
 * into Firebase-specific parameters, which then become a Bundle, so the mapper decides which keys
 * Firebase receives.
 */
package com.telvinor.android.analytics.google

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import com.google.firebase.analytics.FirebaseAnalytics
import com.telvinor.android.analytics.AnalyticsEventTitle
import com.telvinor.android.analytics.AnalyticsParams
import com.telvinor.android.analytics.params.converter.AnalyticsMapper
import com.telvinor.android.analytics.toBundle
import javax.inject.Inject

class FirebaseTrackerImpl @Inject constructor(
    private val context: Context,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val mapper: AnalyticsMapper<AnalyticsParams, FirebaseAnalyticsParams>
) : FirebaseTracker {

    override fun trackEvent(
        analyticsEvent: AnalyticsEventTitle,
        analyticsParams: AnalyticsParams,
        clearAfterUpdate: Boolean
    ) {
        // The title's firebase field is a string resource id, so the event name is read from
        // resources at call time.
        firebaseAnalytics.logEvent(
            context.getString(analyticsEvent.firebase),
            analyticsParams
                .let { mapper.map(it) }
                .toBundle()
        )
    }

    override fun trackUserId(userId: String?) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun setUserProperty(key: String, value: String) {
        firebaseAnalytics.setUserProperty(key, value)
    }

    /**
     * Uses Firebase's predefined screen-view event and passes the resolved resource text as its
     * screen-name parameter.
     */
    override fun trackScreenView(@StringRes screenName: Int) {
        firebaseAnalytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            Bundle().apply {
                putString(FirebaseAnalytics.Param.SCREEN_NAME, context.getString(screenName))
            }
        )
    }
}
