package logging

import android.util.Log

/**
 * Log helpers for classes that are their own tag supplier (a `() -> String`).
 */
fun (() -> String).debug(message: () -> String) {
    Log.d(this(), message())
}

fun (() -> String).warn(message: () -> String) {
    Log.w(this(), message())
}

fun logDebug(tag: () -> String, message: () -> String) = tag.debug(message)

fun logWarning(tag: () -> String, message: () -> String) = tag.warn(message)

fun logError(tag: () -> String, throwable: Throwable, message: () -> String) {
    Log.e(tag(), message(), throwable)
}

/**
 * Tagged debug and error lines of the analytics tools.
 */
object AppLogger {
    fun debug(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun error(tag: String, message: String) {
        Log.e(tag, message)
    }
}

/** Logs [message] under [providerId]'s tag (the caller itself, when it is the tag supplier). */
fun (() -> String).log(providerId: () -> String = this, message: () -> String) = providerId.debug(message)

fun (() -> String).logInfo(message: () -> String) {
    Log.i(this(), message())
}
