package com.renvalio.analytics.utils

import android.os.Bundle

import logging.AppLogger

/**
 * Every message is tagged "AnalyticsModule " followed by the constructor name.
 */
class AnalyticsToolLogger(private val name: String) : Logger {

    override fun logD(debugString: String) {
        AppLogger.debug("AnalyticsModule $name", debugString)
    }

    override fun logE(errorString: String) {
        AppLogger.error("AnalyticsModule $name", errorString)
    }

    /**
     * This name parameter shadows the constructor name: it labels the event, while the log tag
     * still uses the constructor value.
     */
    fun logToConsole(name: String, bundle: Bundle) {
        logD("Event from Function Callback: $name")
        val bundleString = buildString {
            append("Data from $name\n")
            bundle.keySet().forEach { key ->
                append("key: $key | value: ${bundle[key]}\n")
            }
        }
        logD(bundleString)
    }

    fun logToConsole(toLog: String) {
        logD(toLog)
    }

    fun logEToConsole(toLog: String) {
        logE(toLog)
    }
}
