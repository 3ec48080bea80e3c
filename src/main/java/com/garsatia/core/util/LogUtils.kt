/*
 * Writes SDK logcat lines under one tag: throwables at error level, messages and statuses at
 * debug.
 */
package com.garsatia.core.util

import android.util.Log

object LogUtils {
    private const val TAG = "GarsatiaSDK"

    /** Logs the throwable and returns the message it logged. */
    fun log(throwable: Throwable): String {
        // Falls back to the class name when the throwable has no message.
        val message = throwable.message ?: throwable.javaClass.name
        Log.e(TAG, message, throwable)
        return message
    }

    fun log(message: String) {
        Log.d(TAG, message)
    }

    fun log(message: String, status: Int) {
        Log.d(TAG, "$message: $status")
    }
}
