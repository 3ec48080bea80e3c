// Stand-in for the Usabilla feedback SDK (com.usabilla.sdk:ubform), which Maven Central does not serve: only the members the app calls.
package com.usabilla.sdk.ubform

import android.content.Context

/** Called once the SDK is ready to load forms. */
fun interface UsabillaReadyCallback {
    fun onUsabillaInitialized()
}

/** The feedback SDK: initialised once per process with the app id. */
object Usabilla {
    var debugEnabled = false

    var appId: String? = null
        private set

    val isInitialized: Boolean get() = appId != null

    fun initialize(context: Context, appId: String?, httpClient: Any? = null, callback: UsabillaReadyCallback? = null) {
        require(!appId.isNullOrBlank()) { "Usabilla needs an app id" }
        this.appId = appId
        callback?.onUsabillaInitialized()
    }
}
