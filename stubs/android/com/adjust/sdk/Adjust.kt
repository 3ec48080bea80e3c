// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served here): keeps the push token,
// the events, the session parameters and the deep links it is given.
package com.adjust.sdk

import android.content.Context
import android.net.Uri

class AdjustEvent(val eventToken: String) {
    val callbackParameters = linkedMapOf<String, String>()
    val partnerParameters = linkedMapOf<String, String>()

    fun addCallbackParameter(key: String, value: String) {
        callbackParameters[key] = value
    }

    fun addPartnerParameter(key: String, value: String) {
        partnerParameters[key] = value
    }
}

class AdjustInstance {
    val events = mutableListOf<AdjustEvent>()
    val sessionPartnerParameters = linkedMapOf<String, String>()

    fun trackEvent(event: AdjustEvent) {
        events.add(event)
    }

    fun addSessionPartnerParameter(key: String, value: String) {
        sessionPartnerParameters[key] = value
    }
}

object Adjust {
    private val defaultInstance = AdjustInstance()

    @JvmStatic
    var pushToken: String? = null
        private set

    @JvmStatic
    fun setPushToken(token: String) {
        pushToken = token
    }

    @JvmStatic
    fun getDefaultInstance(): AdjustInstance = defaultInstance

    /** The deep links the app was opened with, for attribution. */
    @JvmStatic
    val openedUrls = mutableListOf<Uri>()

    @JvmStatic
    fun appWillOpenUrl(url: Uri?, context: Context) {
        url?.let { openedUrls.add(it) }
    }
}
