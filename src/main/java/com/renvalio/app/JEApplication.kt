package com.renvalio.app

import android.app.Application

import base.BaseApplication

import com.jakewharton.processphoenix.ProcessPhoenix
import com.renvalio.di.AppInitializer
import com.renvalio.di.config.JetBuildConfig

import appconfig.CountryCode

import environment.EnvType

import performance.PerformanceTimer

import com.google.firebase.perf.FirebasePerformance

import android.os.Build

import com.telvinor.android.TakeawayApplication
import com.telvinor.android.repositories.shared.model.TakeawayConfiguration

import environment.Environment

/**
 * Each hook has a production default and can be replaced, so tests can swap the phoenix check,
 * debug flag and country setup.
 */
open class JEApplication internal constructor(
    private val initializer: AppInitializer = AppInitializer(),
    private val isPhoenixProcess: (Application) -> Boolean = { ProcessPhoenix.isPhoenixProcess(it) },
    private val getDebugFlag: (Application) -> Boolean = { application -> false },
    private val configureBuildCountryCodeSupport: (CountryCode) -> Unit = { CountryCode.configureSupport(it) },
) : BaseApplication(), com.telvinor.android.Dataset {
    override fun onCreate() {
        super.onCreate()
        // The ProcessPhoenix restart process only relaunches the app, so nothing is initialized
        // there.
        if (isPhoenixProcess(this)) {
            return
        }

        val activeCountry: CountryCode = CountryCode.fromCode("BG")

        // Country support is configured before the build config that carries the same country, and
        // before initialization.
        configureBuildCountryCodeSupport(activeCountry)

        val isDebug = getDebugFlag(this)
        PerformanceTimer.setDebug(isDebug)
        val appInitializeTagName = "InitializeApp"
        val traceString = "Start-Up-$appInitializeTagName"

        val appConfig = JetBuildConfig(
            isDebug = isDebug,
            envType = EnvType.valueOf("LIVE"),
            buildCountryCode = activeCountry
        )

        // With tracing on, initialization is timed under the trace "Start-Up-InitializeApp". Both
        // branches pass identical arguments.
        if (!PerformanceTimer.isTracingDisabled()) {
            FirebasePerformance.getInstance().newTrace(traceString)
                .run {
                    start()
                    initializer.initialize(this@JEApplication, appConfig, enableAnalytics = true, isRunningUiTest = false)
                    stop()
                }
        } else {
            initializer.initialize(this, appConfig, enableAnalytics = true, isRunningUiTest = false)
        }
        // the older order flow's graph, built once over this Application (its Dataset)
        TakeawayApplication.start(this, takeawayConfiguration(isDebug, activeCountry))
    }

    private fun takeawayConfiguration(isDebug: Boolean, country: CountryCode): TakeawayConfiguration {
        val baseUrl = Environment.PRODUCTION.baseUrl().trimEnd('/')
        return TakeawayConfiguration(
            isDebug = isDebug,
            isTablet = resources.configuration.smallestScreenWidthDp >= 600,
            appName = applicationInfo.loadLabel(packageManager).toString(),
            appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: "",
            systemVersion = Build.VERSION.SDK_INT.toString(),
            countryCode = country.name.lowercase(),
            webServiceBaseUrl = baseUrl,
            webServiceVersion = "6.0",
            webServiceCredentialPhone = System.getProperty("ws.credential.phone", ""),
            webServiceCredentialTablet = System.getProperty("ws.credential.tablet", ""),
            webServicePhoneEndpoint = "/ws/phone/",
            webServiceTabletEndpoint = "/ws/tablet/",
            bffBaseUrl = baseUrl,
            bffDefaultCacheExpire = 0L
        )
    }
}
