package com.renvalio.di.bootstrapping

import com.renvalio.di.tracking.ApplicationForegroundedObserver
import coroutines.CoroutineDispatchers
import featuremanagement.FeatureManagement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.CrashLogger
import maps.GoogleMapsInitialiser

/**
 * The start-up steps that read remote features: they wait in the application scope until the
 * feature configuration is ready, then start maps and the foreground observer on the main thread.
 */
class BootstrapDependenciesThatNeedFeatureManagementReady(
    private val featureManagement: FeatureManagement,
    private val googleMapsInitialiser: GoogleMapsInitialiser,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val applicationScope: CoroutineScope,
    private val applicationForegroundedObserver: ApplicationForegroundedObserver,
    private val crashLogger: CrashLogger,
) : Initializer {

    override val name = BootstrapDependenciesThatNeedFeatureManagementReady::class.java.simpleName

    override fun initialize() {
        applicationScope.launch(coroutineDispatchers.main) {
            featureManagement.isCriticalConfigReady.first { it }
            googleMapsInitialiser.initialise()
            applicationForegroundedObserver.observe()
            crashLogger.log(name, "feature management ready")
        }
    }
}
