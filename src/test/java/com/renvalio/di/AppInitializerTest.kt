/*
 * Checks that AppInitializer resolves AppCore.appComponentConfig before it runs the bootstrap, and
 * how the country and environment are chosen. start builds three named initializers and wraps them
 * in a Bootstrapper passed as the bootStrap lambda, then initializes with a BG live build. Each
 * initializer records its name together with the country AppCore holds at the moment it runs. The
 * preferences file persists within a test, so a value written there is seen by the start call that
 * follows.
 */
package com.renvalio.di

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appconfig.CountryCode
import com.renvalio.di.bootstrapping.Bootstrapper
import com.renvalio.di.bootstrapping.Initializer
import com.renvalio.di.config.JetBuildConfig
import environment.EnvType
import environment.Environment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import performance.PerformanceTimer

@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val prefs = app.getSharedPreferences(PreferredCountryProvider.PREFERENCES, Context.MODE_PRIVATE)

    private fun start(isDebug: Boolean = false): List<String> {
        val steps = mutableListOf<String>()
        val initializers = listOf("crash", "theme", "complete").map { step ->
            object : Initializer {
                override val name = step
                override fun initialize() {
                    // The config is read inside initialize(), so a "BG" suffix on every step
                    // proves the config was set before any initializer ran.
                    steps += "$step:${AppCore.appComponentConfig.countryCode}"
                }
            }
        }
        AppInitializer(bootStrap = { Bootstrapper(PerformanceTimer(), initializers).strap() })
            .initialize(app, JetBuildConfig(isDebug, EnvType.LIVE, CountryCode.BG), enableAnalytics = true, isRunningUiTest = false)
        return steps
    }

    @Test
    fun startResolvesConfigThenBootstrapsEachInitializerInOrder() {
        assertEquals(listOf("crash:BG", "theme:BG", "complete:BG"), start())
        with(AppCore.appComponentConfig) {
            assertEquals(Environment.PRODUCTION, environment)
            assertEquals(CountryCode.BG, appConfiguration.countryCode)
            assertEquals(true, enableAnalytics)
        }
    }

    @Test
    fun countrySwitchedToInPreferencesWinsOverBuildCountry() {
        // A lowercase "de" still yields DE, so the stored code is not matched case-sensitively,
        // and it beats the BG the build passes in.
        prefs.edit().putString(PreferredCountryProvider.KEY_COUNTRY, "de").commit()

        assertEquals("crash:DE", start().first())
    }

    @Test
    fun debugEnvironmentPreferenceIsHonouredOnlyInDebugBuilds() {
        prefs.edit().putString(PreferredEnvironmentProvider.KEY_ENVIRONMENT, "STAGING").commit()

        // With the same STAGING preference, a release build stays on the production environment
        // that EnvType.LIVE gives, and only the debug build switches to staging.
        start(isDebug = false)
        assertEquals(Environment.PRODUCTION, AppCore.appComponentConfig.environment)
        start(isDebug = true)
        assertEquals(Environment.STAGING, AppCore.appComponentConfig.environment)
    }
}
