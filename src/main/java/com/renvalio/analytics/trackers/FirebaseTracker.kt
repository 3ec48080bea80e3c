/*
 * Process-wide singleton that merges a shared key-value session map into every Firebase event it
 * tracks. The instance is created on the first getInstance call, and later calls return it and
 * ignore their argument. Every read and write of the map locks on the map, so entries can be
 * added, removed or reset from other threads while events are tracked.
 */
package com.renvalio.analytics.trackers

import android.os.Bundle
import com.renvalio.analytics.sdkwrapper.FirebaseAnalyticsWrapper

/**
 * Logs events to Firebase with the session data set so far added to each one (the event's own
 * values win).
 */
class FirebaseTracker private constructor(
    private val firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper
) {
    private val sessionData = linkedMapOf<String, String>()

    fun track(name: String, bundle: Bundle) {
        val withSession = Bundle().apply {
            synchronized(sessionData) { sessionData.forEach { (key, value) -> putString(key, value) } }
            // Copied after the session entries, so an event key that is also a session key keeps
            // the event's value.
            putAll(bundle)
        }
        firebaseAnalyticsWrapper.logEvent(name, withSession)
    }

    fun addSessionData(key: String, value: String) = synchronized(sessionData) { sessionData[key] = value }

    fun removeSessionData(keys: Collection<String>) = synchronized(sessionData) { sessionData.keys.removeAll(keys.toSet()) }

    fun resetSessionData() = synchronized(sessionData) { sessionData.clear() }

    companion object {
        @Volatile
        private var instance: FirebaseTracker? = null

        @JvmStatic
        fun getInstance(firebaseAnalyticsWrapper: FirebaseAnalyticsWrapper): FirebaseTracker =
            instance ?: synchronized(this) { instance ?: FirebaseTracker(firebaseAnalyticsWrapper).also { instance = it } }
    }
}
