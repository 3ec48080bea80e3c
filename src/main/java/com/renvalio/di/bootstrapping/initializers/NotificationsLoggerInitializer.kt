package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import events.Event
import events.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.CrashLogger
import javax.inject.Inject

/**
 * Writes what the app posts on the event bus (errors, messages, crashes) to the crash log, for the
 * life of the process.
 */
class NotificationsLoggerInitializer @Inject constructor(
    private val crashLogger: CrashLogger,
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
    }
}
