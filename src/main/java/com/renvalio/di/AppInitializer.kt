package com.renvalio.di

import android.app.Application
import com.google.firebase.perf.FirebasePerformance
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import dagger.hilt.EntryPoints
import logging.Logger
import environment.Environment
import performance.PerformanceTimer
import appconfig.AppConfiguration
import appconfig.AppConfigurationFactory
import appconfig.CountryCode
import appconfig.PublishingPlatform

/**
 * Every startup step is a constructor lambda with a production default, so a caller can swap any
 * step, such as the country lookup or config storage, for a fake without touching Hilt or
 * Firebase.
 */
class AppInitializer(
    private val bootStrap: (Application) -> Unit = {
        (EntryPoints.get(it, AppComponent::class.java) as AppComponent).bootStrapper()
            .strap()
    },
    private val enableDebugLogging: (Boolean) -> Unit = { Logger.setDebugEnabled(it) },
    private val getPublishingPlatform: (
        Application,
        JetBuildConfig,
        Boolean
    ) -> PublishingPlatform = { app, config, disableEmulatorCheck ->
        PublishingPlatformProvider(
            application = app,
            jetBuildConfig = config,
            disableEmulatorCheck = disableEmulatorCheck
        ).publishingPlatform
    },
    private val preferredCountry: (
        Application,
        JetBuildConfig,
        PublishingPlatform
    ) -> CountryCode = { app, config, publishingPlatform ->
        PreferredCountryProvider(
            application = app,
            buildConfig = config,
            publishingPlatform = publishingPlatform
        ).preferredCountry
    },
    private val preferredEnvironment: (Application, JetBuildConfig) -> Environment = { app, config ->
        PreferredEnvironmentProvider(
            application = app,
            jetBuildConfig = config
        ).preferredEnvironment
    },
    private val appConfig: (JetBuildConfig, CountryCode, Environment) -> AppConfiguration = { config, country, env ->
        AppConfigurationFactory().create(
            isDebug = config.isDebug,
            countryCode = country,
            environment = env
        )
    },
    private val setConfig: (AppComponentConfig) -> Unit = { AppCore.setConfig(it) }

) {
    // Each step feeds the next: the publishing platform decides the preferred country, and the
    // country and environment build the AppConfiguration. All results are stored through
    // setConfig, and only after that does bootstrapping run.
    @Suppress("LongParameterList", "LongMethod")
    fun initialize(
        application: Application,
        buildConfig: JetBuildConfig,
        enableAnalytics: Boolean,
        isRunningUiTest: Boolean,
        isRunningJetTestRunner: Boolean = false
    ) {
        // Debug logging follows the build flag and is set first, so the steps below log under the
        // right setting.
        enableDebugLogging(buildConfig.isDebug)

        // The template holds only a literal, so the name is always Start-Up-getPublishingPlatform.
        val getPublishingPlatformTraceName = "Start-Up-${"getPublishingPlatform"}"

        // Each step checks tracing on its own; when tracing is on, a Firebase trace simply wraps
        // the same call and the result is unchanged.
        val publishingPlatform = if (PerformanceTimer.isTracingDisabled()) {
            // isRunningUiTest is passed as the disableEmulatorCheck argument.
            getPublishingPlatform(application, buildConfig, isRunningUiTest)
        } else {
            val trace = FirebasePerformance.getInstance().newTrace(
                getPublishingPlatformTraceName
            )
            trace.start()
            val result = getPublishingPlatform(application, buildConfig, isRunningUiTest)
            trace.stop()
            result
        }

        val getPreferredCountryTraceName = "Start-Up-${"getPreferredCountry"}"

        val countryCode = if (PerformanceTimer.isTracingDisabled()) {
            // Country resolution needs the publishing platform, so this step must run after the
            // one above.
            preferredCountry(application, buildConfig, publishingPlatform)
        } else {
            val trace = FirebasePerformance.getInstance().newTrace(
                getPreferredCountryTraceName
            )
            trace.start()
            val result = preferredCountry(application, buildConfig, publishingPlatform)
            trace.stop()
            result
        }

        val getPreferredEnvironmentTraceName = "Start-Up-${"getPreferredEnvironment"}"

        val environment = if (PerformanceTimer.isTracingDisabled()) {
            preferredEnvironment(application, buildConfig)
        } else {
            val trace = FirebasePerformance.getInstance().newTrace(
                getPreferredEnvironmentTraceName
            )
            trace.start()
            val result = preferredEnvironment(application, buildConfig)
            trace.stop()
            result
        }

        val getAppConfigTraceName = "Start-Up-${"getAppConfiguration"}"

        // The configuration is built from the build's debug flag plus the country and environment
        // chosen above.
        val appConfiguration = if (PerformanceTimer.isTracingDisabled()) {
            appConfig(buildConfig, countryCode, environment)
        } else {
            val trace = FirebasePerformance.getInstance().newTrace(
                getAppConfigTraceName
            )
            trace.start()
            val result = appConfig(buildConfig, countryCode, environment)
            trace.stop()
            result
        }

        // Every value derived above is stored in one AppComponentConfig, through AppCore.setConfig
        // by default, before bootstrapping begins.
        setConfig(
            AppComponentConfig(
                enableAnalytics = enableAnalytics,
                isRunningUiTest = isRunningUiTest,
                isRunningJetTestRunner = isRunningJetTestRunner,
                application = application,
                buildConfig = buildConfig,
                appConfiguration = appConfiguration,
                countryCode = countryCode,
                environment = environment,
                publishingPlatform = publishingPlatform
            )
        )

        // Wall-clock timing runs whether or not tracing is on, so the logged time includes any
        // trace overhead.
        val start = System.currentTimeMillis()

        // Execute bootstrapping process
        val bootStrapperTraceName = "Start-Up-${"Bootstrapper"}"

        if (PerformanceTimer.isTracingDisabled()) {
            bootStrap(application)
        } else {
            val trace = FirebasePerformance.getInstance().newTrace(
                bootStrapperTraceName
            )
            trace.start()
            bootStrap(application)
            trace.stop()
        }

        // For example, a start of 1000 ms and an end of 1250 ms log 250.
        val time = System.currentTimeMillis() - start
        Logger.log("AppInitializer", "Immediate bootstrap time %d (ms)", time)
    }


}
