package logging

import android.util.Log

/**
 * Logs a line about the value and hands the value on, so it can sit inside a call chain.
 */
fun <T> T.logTap(logger: (T) -> String): T = also { Log.d("LogTap", logger(it)) }
