// Stand-in for the Sendbird Chat SDK (com.sendbird.sdk:sendbird-chat), which Maven Central does not serve: only the members the app calls.
package com.sendbird.android.handler

import com.sendbird.android.exception.SendbirdException

interface InitResultHandler {
    fun onMigrationStarted()

    fun onInitFailed(e: SendbirdException)

    fun onInitSucceed()
}
