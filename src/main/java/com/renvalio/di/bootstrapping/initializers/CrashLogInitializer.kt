package com.renvalio.di.bootstrapping.initializers

import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.AppComponentConfig
import logging.CrashLogger
import javax.inject.Inject

/**
 * The first step: uncaught exceptions are recorded in the crash log before the previous handler
 * (the platform's, which ends the process) gets them; the run's country and environment are noted.
 */
class CrashLogInitializer @Inject constructor(
    private val crashLogger: CrashLogger,
    private val appComponentConfig: AppComponentConfig,
) : Initializer {

    override val name = CrashLogInitializer::class.java.simpleName

    override fun initialize() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            crashLogger.recordException(throwable)
            previous?.uncaughtException(thread, throwable)
        }
        crashLogger.log(
            name,
            "country=${appComponentConfig.countryCode} environment=${appComponentConfig.environment} " +
                "debug=${appComponentConfig.buildConfig.isDebug}",
        )
    }
}
