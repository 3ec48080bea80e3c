// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat), which Maven Central does not serve: only the members the app calls.
package com.sendbird.android.exception

class SendbirdException(message: String, val code: Int) : Exception(message) {
    companion object {
        const val ERR_INVALID_INITIALIZATION = 800100
    }
}
