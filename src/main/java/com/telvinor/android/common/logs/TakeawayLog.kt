package com.telvinor.android.common.logs

import android.util.Log
import logging.Logger

/**
 * The telvinor code's log: messages go to the app's debug [Logger], throwables to the error log.
 */
object TakeawayLog {
    private const val TAG = "Takeaway"

    @JvmStatic
    fun log(format: String, vararg args: Any?) = Logger.log(TAG, format, *args)

    @JvmStatic
    fun log(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
