// Stand-in for Firebase Analytics (not served here): keeps what it is given, so a run can show it.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()
    val userProperties = mutableMapOf<String, String?>()
    var userId: String? = null
        private set
    var defaultEventParameters: Bundle? = null
        private set
    var isCollectionEnabled = true
        private set

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        isCollectionEnabled = enabled
    }

    /**
     * The event is recorded even after collection is switched off, while Firebase Analytics
     * collects nothing in that state.
     */
    fun logEvent(name: String, params: Bundle?) {
        val merged = Bundle().apply {
            defaultEventParameters?.let { putAll(it) }
            params?.let { putAll(it) }
        }
        events.add(name to merged)
    }

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setDefaultEventParameters(parameters: Bundle?) {
        defaultEventParameters = parameters
    }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
    }
}
