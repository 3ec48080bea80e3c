/*
 * Formats a received intent into a single log line and sends it to the crash logger under the
 * given tag.
 */
package com.renvalio.di.broadcastreceivers

import android.content.Intent
import logging.CrashLogger

class BroadReceiverLoggerImpl : BroadcastReceiverLogger {

    /**
     * Builds tag{Action=..., Extras=k:v, ...}. For example, tag "R", action "A" and extras {x=1}
     * give R{Action=A, Extras=x:1}. Null or empty extras leave only the action part, and a null
     * action is written as "null".
     */
    private fun logIntent(intent: Intent, tag: String): String {
        val logMessage = StringBuilder(tag)
        logMessage.append("{")
        logMessage.append("Action=")
        logMessage.append(intent.action)

        intent.extras?.takeUnless { it.isEmpty }?.apply {
            logMessage.append(", Extras=")
            var sep = ""
            for (key in keySet()) {
                logMessage.append(sep).append(key).append(':').append(get(key))
                sep = ", "
            }
        }
        logMessage.append("}")

        return logMessage.toString()
    }

    override fun onReceive(crashLogger: CrashLogger, intent: Intent, tag: String) = crashLogger.log(
        tag,
        "ReceivedIntent: ${logIntent(intent, tag)}",
    )
}
