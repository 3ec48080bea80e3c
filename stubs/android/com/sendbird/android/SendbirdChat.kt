// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat), which Maven Central does not serve: only the members the app calls.
package com.sendbird.android

import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams

/** The chat SDK: initialised once per process for one application id. */
object SendbirdChat {
    @Volatile
    var applicationId: String? = null
        private set

    val isInitialized: Boolean get() = applicationId != null

    @JvmStatic
    fun init(params: InitParams, handler: InitResultHandler) {
        if (params.appId.isBlank()) {
            handler.onInitFailed(SendbirdException("Invalid application id", SendbirdException.ERR_INVALID_INITIALIZATION))
            return
        }
        applicationId = params.appId
        handler.onInitSucceed()
    }
}
