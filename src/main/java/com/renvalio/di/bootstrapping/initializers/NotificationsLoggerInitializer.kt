package com.renvalio.di.bootstrapping.initializers

import android.content.Context
import android.os.Bundle
import com.renvalio.di.bootstrapping.Initializer
import com.telvinor.android.notification.NotificationHelper
import events.Event
import events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.CrashLogger
import messaging.Notifications
import messaging.NotificationsModel

/**
 * Writes what the app posts on the event bus (errors, messages, crashes) to the crash log, for the
 * life of the process, and starts the notifications library with the same log: it reads the push
 * services' messages and tokens, shows each message on the app's notification channel and hands
 * tokens and messages on to the older flow's [NotificationHelper]. Built by AppModule.
 */
class NotificationsLoggerInitializer @JvmOverloads constructor(
    private val crashLogger: CrashLogger,
    private val context: Context? = null,
    private val notificationHelper: NotificationHelper? = null,
) : Initializer {

    override val name = NotificationsLoggerInitializer::class.java.simpleName

    override fun initialize() {
        EventBus.events
            .onEach { event ->
                when (event) {
                    is Event.Error -> crashLogger.log(event.reason.name, event.message)
                    is Event.Message -> crashLogger.leaveBreadcrumb(event.message, name)
                    is Event.Crash -> crashLogger.recordException(event.throwable)
                    Event.Ready -> Unit
                }
            }
            .launchIn(CoroutineScope(SupervisorJob() + Dispatchers.Default))
        context ?: return
        Notifications.start(context, NotificationHelper.TAKEAWAY_NOTIFICATION_CHANNEL_ID, notificationHelper?.let(::HelperListener)) {
            crashLogger.log(name, it)
        }
    }

    /** What the older flow's push service did: the token through registerFCM, the data through parseFCMNotification. */
    private class HelperListener(private val helper: NotificationHelper) : Notifications.Listener {
        override fun onNewToken(token: String) = helper.registerFCM(token)

        override fun onMessage(message: NotificationsModel) = helper.parseFCMNotification(
            Bundle().apply {
                message.data.forEach { (key, value) -> putString(key, value) }
                // read with getLong
                listOf(NotificationHelper.PROPERTY_MESSAGE_ID, NotificationHelper.PROPERTY_MESSAGE_DATE).forEach { key ->
                    message.data[key]?.toLongOrNull()?.let { putLong(key, it) }
                }
            },
        )
    }
}
