/*
 * Contract for logging a received intent to a crash logger under a tag.
 */
package com.renvalio.di.broadcastreceivers

import android.content.Intent
import logging.CrashLogger

interface BroadcastReceiverLogger {
    fun onReceive(crashLogger: CrashLogger, intent: Intent, tag: String)
}
