package events

import logging.CrashLogger

sealed class Event {
    /** A screen is up and can be shown. */
    object Ready : Event()

    data class Error(val reason: CrashLogger.Reason, val message: String) : Event()

    data class Message(val message: String) : Event()

    data class Crash(val throwable: Throwable) : Event()
}
