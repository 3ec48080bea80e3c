/*
 * Thin open wrapper that forwards each call unchanged to one FirebaseAnalytics instance. Since the
 * class and its methods are open, they can be overridden.
 */
package com.renvalio.analytics.sdkwrapper

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's one way into Firebase Analytics.
 */
open class FirebaseAnalyticsWrapper(
    private val firebaseAnalytics: FirebaseAnalytics
) {
    open fun logEvent(name: String, bundle: Bundle?) = firebaseAnalytics.logEvent(name, bundle)

    open fun setUserProperty(name: String, value: String?) = firebaseAnalytics.setUserProperty(name, value)

    open fun setUserId(id: String?) = firebaseAnalytics.setUserId(id)

    open fun setDefaultEventParameters(parameters: Bundle) = firebaseAnalytics.setDefaultEventParameters(parameters)

    open fun setAnalyticsCollectionEnabled(enabled: Boolean) = firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)

    /**
     * Clears the defaults by passing null directly, because this wrapper's own
     * setDefaultEventParameters only accepts a non-null Bundle.
     */
    open fun clearDefaultEventParameters() = firebaseAnalytics.setDefaultEventParameters(null)
}
