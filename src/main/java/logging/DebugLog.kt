package logging

import android.util.Log

/** Debug-only messages of the app's screens (logcat). */
object DebugLog {
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }
}
