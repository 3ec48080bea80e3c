package com.renvalio.di.modules

import android.app.Application
import com.renvalio.di.config.AppComponentConfig
import core.SystemTimeProvider
import environment.Environment
import preferences.DebugPreferences
import appconfig.AppConfiguration
import appconfig.AppInfo
import configuration.ApplicationInfo
import appconfig.CountryCode
import configuration.GetReleaseTrack
import configuration.applicationInfo

class ConfigurationModule {

    fun provideAppConfiguration(
        config: AppComponentConfig,
    ): AppConfiguration = config.appConfiguration

    fun provideAppInfo(application: Application): AppInfo = AppInfo.create(application)

    fun provideApplicationInfo(application: Application): ApplicationInfo = applicationInfo(application)

    /**
     * The preferred country, and the environment below, are read from AppComponentConfig rather
     * than from stored preferences here.
     */
    fun provideCountryCode(
        config: AppComponentConfig,
    ): CountryCode = config.preferredCountry

    fun provideEnvironment(
        config: AppComponentConfig,
    ): Environment = config.preferredEnvironment

    fun provideEnvironments(): Set<@JvmSuppressWildcards Environment> = Environment.values().toSet()

    fun provideGetReleaseTrack(debugPreferences: DebugPreferences): GetReleaseTrack =
        GetReleaseTrack(debugPreferences)

    fun provideSystemTimeProvider(): SystemTimeProvider = SystemTimeProvider()
}
