/*
 * Exposes configuration values to the graph. Most are read straight from AppComponentConfig on
 * each injection, and app and application info are derived from the Application. The remaining
 * bindings construct small helpers: the release-track reader over DebugPreferences and the system
 * time provider.
 */
package com.renvalio.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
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

@Module
@InstallIn(SingletonComponent::class)
class ConfigurationModule {

    @Provides
    fun provideAppConfiguration(
        config: AppComponentConfig,
    ): AppConfiguration = config.appConfiguration

    @Provides
    fun provideAppInfo(application: Application): AppInfo = AppInfo.create(application)

    @Provides
    fun provideApplicationInfo(application: Application): ApplicationInfo = applicationInfo(application)

    @Provides
    fun provideCountryCode(
        config: AppComponentConfig,
    ): CountryCode = config.countryCode

    @Provides
    fun provideEnvironment(
        config: AppComponentConfig,
    ): Environment = config.environment

    @Provides
    fun provideEnvironments(): Set<@JvmSuppressWildcards Environment> = Environment.values().toSet()

    @Provides
    fun provideGetReleaseTrack(debugPreferences: DebugPreferences): GetReleaseTrack =
        GetReleaseTrack(debugPreferences)

    /**
     * Unscoped, so each injection receives its own SystemTimeProvider.
     */
    @Provides
    fun provideSystemTimeProvider(): SystemTimeProvider = SystemTimeProvider()
}
