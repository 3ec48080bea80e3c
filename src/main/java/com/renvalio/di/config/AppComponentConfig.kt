package com.renvalio.di.config

import android.app.Application
import appconfig.AppConfiguration
import appconfig.CountryCode
import appconfig.PublishingPlatform
import coroutines.CoroutineDispatchers
import environment.Environment

/**
 * Everything start-up resolved, held by AppCore for the DI graph to read.
 */
data class AppComponentConfig(
    val enableAnalytics: Boolean,
    val isRunningUiTest: Boolean,
    val isRunningJetTestRunner: Boolean,
    val application: Application,
    val buildConfig: JetBuildConfig,
    val appConfiguration: AppConfiguration,
    val countryCode: CountryCode,
    val environment: Environment,
    val publishingPlatform: PublishingPlatform,
    val isSampleApp: Boolean = false,
    val coroutineDispatchers: CoroutineDispatchers = CoroutineDispatchers(),
)
