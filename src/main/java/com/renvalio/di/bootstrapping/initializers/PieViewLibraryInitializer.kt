package com.renvalio.di.bootstrapping.initializers

import com.privomex.pie.PieViewLibrary
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.JetBuildConfig
import logging.CrashLogger
import javax.inject.Inject

/**
 * Sets up the design system's view library: strict checks in debug builds, and its errors go to
 * the crash log.
 */
class PieViewLibraryInitializer @Inject constructor(
    private val jetBuildConfig: JetBuildConfig,
    private val crashLogger: CrashLogger,
) : Initializer {

    override val name = PieViewLibraryInitializer::class.java.simpleName

    override fun initialize() {
        PieViewLibrary.initialise(isDebug = jetBuildConfig.isDebug) { crashLogger.logException(it) }
    }
}
