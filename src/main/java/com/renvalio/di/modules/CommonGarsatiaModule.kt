/*
 * Picks the app's GarsatiaProvider once, as a singleton. Sample apps and UI test runs get
 * NoOpGarsatiaProvider; otherwise DefaultGarsatiaProvider is built from the application, timer,
 * crash logger and preferences.
 */
package com.renvalio.di.modules

import android.app.Application
import com.renvalio.di.config.AppComponentConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import preferences.AppPreferences
import garsatia.DefaultGarsatiaProvider
import garsatia.NoOpGarsatiaProvider
import garsatia.GarsatiaProvider
import logging.CrashLogger
import performance.PerformanceTimer

@Module
@InstallIn(SingletonComponent::class)
object CommonGarsatiaModule {

    /**
     * All five parameters are resolved before the when runs, so the preferences and timer are
     * built even when the no-op provider is returned.
     */
    @Provides
    @Singleton
    fun providesGarsatiaProvider(
        application: Application,
        firebasePerformanceTimer: PerformanceTimer,
        crashLogger: CrashLogger,
        renvaLioPreferences: AppPreferences,
        appComponentConfig: AppComponentConfig,
    ): GarsatiaProvider = when {
        // Sample apps and every UI test run get the no-op provider, whatever the test runner.
        // DefaultGarsatiaProvider is only constructed outside those cases.
        appComponentConfig.isSampleApp || appComponentConfig.isRunningUiTest -> NoOpGarsatiaProvider()
        else -> DefaultGarsatiaProvider(application, firebasePerformanceTimer, crashLogger, renvaLioPreferences)
    }
}
