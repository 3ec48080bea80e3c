package com.telvinor.android.common.performance

import com.telvinor.android.common.logs.TakeawayLog
import retrofit2.Response

/** Times one web service request under [key], from sending to parsing, in the app's log. */
class FirebaseHttpTrace(private val key: String) {
    private var sentAt = 0L

    fun requestSent() {
        sentAt = System.currentTimeMillis()
    }

    fun responseReceived(response: Response<*>) =
        TakeawayLog.log("%s: HTTP %d after %d ms", key, response.code(), System.currentTimeMillis() - sentAt)

    fun responseParsed() = TakeawayLog.log("%s: parsed after %d ms", key, System.currentTimeMillis() - sentAt)

    fun requestFailed() = TakeawayLog.log("%s: failed after %d ms", key, System.currentTimeMillis() - sentAt)
}
