// Stand-in for Huawei Push Kit's service (not served): the system hands it pushed messages and new tokens.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.IBinder

abstract class HmsMessageService : Service() {
    open fun onMessageReceived(message: RemoteMessage?) {}

    @Deprecated("Deprecated in Java")
    open fun onNewToken(token: String?) {}

    open fun onNewToken(token: String?, bundle: Bundle) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
