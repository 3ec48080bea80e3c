/*
 * Holds one process-wide debug switch, off at start, that gates every console write except
 * logError, which always goes to the error log.
 */
package logging

import android.util.Log

/**
 * Console logger; messages are written only while debug logging is on.
 */
object Logger {
    private var debugEnabled = false

    fun setDebugEnabled(enabled: Boolean) {
        debugEnabled = enabled
    }

    fun log(tag: String, format: String, vararg args: Any?) {
        // String.format runs only while the switch is on, so a mismatch between format and
        // arguments throws only then.
        if (debugEnabled) Log.d(tag, String.format(format, *args))
    }

    fun logDetails(tag: String, title: String, details: String) {
        if (debugEnabled) Log.d(tag, "$title: $details")
    }

    fun logMessage(message: String) {
        if (debugEnabled) Log.d("Logger", message)
    }

    fun logError(e: Throwable) {
        Log.e("Logger", e.message, e)
    }
}
