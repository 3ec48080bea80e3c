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
        if (debugEnabled) Log.d(tag, String.format(format, *args))
    }
}
