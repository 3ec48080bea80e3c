package courierchat

import android.app.Application
import com.sendbird.android.LogLevel
import com.sendbird.android.SendbirdChat
import com.sendbird.android.exception.SendbirdException
import com.sendbird.android.handler.InitResultHandler
import com.sendbird.android.params.InitParams
import javax.inject.Inject
import javax.inject.Singleton
import logging.CrashLogger

/** What the courier chat engine is started with. */
data class CourierChatSetup(
    val appId: String,
    val delegate: CourierChatDelegate,
)

/** Hears how the chat engine's start went. */
open class CourierChatDelegate @Inject constructor(
    private val crashLogger: CrashLogger,
) {
    open fun onStarted(appId: String) = crashLogger.leaveBreadcrumb("courier chat started", appId)

    open fun onStartFailed(error: Exception) = crashLogger.logException(error)
}

/**
 * Starts the chat service for courier chat, once per process; a start without an app id fails
 * through the delegate.
 */
@Singleton
class CourierChatEngine @Inject constructor() {
    var isStarted = false
        private set

    fun start(application: Application, setup: CourierChatSetup, debugMode: Boolean) {
        if (isStarted) return
        val params = InitParams(setup.appId, application, useCaching = true)
            .apply { logLevel = if (debugMode) LogLevel.VERBOSE else LogLevel.ERROR }
        SendbirdChat.init(params, object : InitResultHandler {
            override fun onMigrationStarted() {}

            override fun onInitFailed(e: SendbirdException) = setup.delegate.onStartFailed(e)

            override fun onInitSucceed() {
                isStarted = true
                setup.delegate.onStarted(setup.appId)
            }
        })
    }
}
