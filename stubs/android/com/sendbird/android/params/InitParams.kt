// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat), which Maven Central does not serve: only the members the app calls.
package com.sendbird.android.params

import android.content.Context
import com.sendbird.android.LogLevel

class InitParams(val appId: String, val context: Context, val useCaching: Boolean) {
    var logLevel: LogLevel = LogLevel.WARN
}
