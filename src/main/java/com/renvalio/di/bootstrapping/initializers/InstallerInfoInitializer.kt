package com.renvalio.di.bootstrapping.initializers

import android.app.Application
import android.os.Build
import com.renvalio.di.bootstrapping.Initializer
import logging.CrashLogger
import javax.inject.Inject

/**
 * Notes in the crash log which package installed the app (a store, a device tool, or none for a
 * side-loaded build), so reports can be told apart by source.
 */
class InstallerInfoInitializer @Inject constructor(
    private val application: Application,
    private val crashLogger: CrashLogger,
) : Initializer {

    override val name = InstallerInfoInitializer::class.java.simpleName

    override fun initialize() {
        val packageManager = application.packageManager
        val installer = runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                packageManager.getInstallSourceInfo(application.packageName).installingPackageName
            } else {
                @Suppress("DEPRECATION")
                packageManager.getInstallerPackageName(application.packageName)
            }
        }.getOrNull()
        crashLogger.log(name, "installer=${installer ?: "unknown"}")
    }
}
