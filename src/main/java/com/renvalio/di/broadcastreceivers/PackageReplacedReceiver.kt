/*
 * Receives the package-replaced broadcast and logs the intent through the delegated
 * BroadcastReceiverLogger. In non-debug builds it then hands cleanup to PackageReplacedDelegate.
 */
package com.renvalio.di.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import com.renvalio.di.config.JetBuildConfig
import logging.CrashLogger
import javax.inject.Inject

/**
 * A BroadcastReceiver, which receives on MY_PACKAGE_REPLACED
 */
@AndroidEntryPoint(BroadcastReceiver::class)
class PackageReplacedReceiver : Hilt_PackageReplacedReceiver(), BroadcastReceiverLogger by BroadReceiverLoggerImpl() {

    @Inject
    lateinit var crashLogger: CrashLogger

    @Inject
    lateinit var delegate: PackageReplacedDelegate

    @Inject
    lateinit var jetBuildConfig: JetBuildConfig

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated superclass's onReceive must run first, because it performs the field
        // injection that fills the lateinit properties above.
        super.onReceive(context, intent)
        with(intent) {
            if (action == Intent.ACTION_MY_PACKAGE_REPLACED) {
                // The qualified this calls the delegated logger's three-argument onReceive rather
                // than this method, and uses the class's simple name as the tag.
                this@PackageReplacedReceiver.onReceive(crashLogger, intent, this@PackageReplacedReceiver::class.java.simpleName)
                if (!jetBuildConfig.isDebug) {
                    delegate.onReceive()
                }
            }
        }
    }
}
