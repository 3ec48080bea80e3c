// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android, not served here): keeps the push token it is given.
package com.adjust.sdk

object Adjust {
    @JvmStatic
    var pushToken: String? = null
        private set

    @JvmStatic
    fun setPushToken(token: String) {
        pushToken = token
    }
}
