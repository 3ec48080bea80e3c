/*
 * Sets up the Kirk logging client in two stages. First, static initialization chooses an offline
 * or a remote configuration and sets debug mode. Then the injected instance is built: a fake under
 * UI tests, otherwise a real client. The real client gets a lambda that writes common fields into
 * each map it is given, plus the local redactors.
 */
package com.renvalio.di.modules

import android.app.Application
import android.content.SharedPreferences
import android.os.Build
import appconfig.AppConfiguration
import appconfig.AppInfo
import appconfig.CountryCode
import authorization.AuthorizationLocalRedactor
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.kirk.Kirk
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import environment.Environment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kirkconfig.KirkConfigs
import kirkconfig.Redactor
import logging.LogLevel

@Module
@InstallIn(SingletonComponent::class)
class KirkModule {

    @Provides
    @Singleton
    fun provideKirk(
        jetBuildConfig: JetBuildConfig,
        application: Application,
        environment: Environment,
        preferences: SharedPreferences,
        appConfiguration: AppConfiguration,
        appComponentConfig: AppComponentConfig,
        appInfo: AppInfo,
        countryCode: CountryCode,
        localRedactors: @JvmSuppressWildcards Set<Redactor>,
    ): Kirk {
        // Static setup runs before the instance below is constructed. Under UI tests it uses an
        // offline configuration instead of the remote settings URL.
        Kirk.initialize(application) {
            when {
                appComponentConfig.isRunningUiTest -> KirkConfigs.offline()
                else -> KirkConfigs.remote(appConfiguration.kirkSettings.url)
            }
        }
        // Debug mode follows the build flag in both the test branch and the real branch.
        Kirk.setDebugMode(jetBuildConfig.isDebug)
        return when {
            // Under UI tests the fake is returned, so the field lambda and the redactors are not
            // used.
            appComponentConfig.isRunningUiTest -> FakeKirk(application)
            else -> Kirk(
                application.applicationContext,
                {
                    // ISO-8601 UTC timestamp with milliseconds
                    val utcTimestampPattern = "%tFT%<tT.%<tLZ"
                    // The Calendar is created in the "Z" time zone. In the pattern, %< reuses that
                    // same argument for the date, the time and the milliseconds. The fixed UK
                    // locale keeps the output format independent of the device's locale.
                    val utcCalender = Calendar.getInstance(TimeZone.getTimeZone("Z"))
                    it["EventTime"] = String.format(Locale.UK, utcTimestampPattern, utcCalender)
                    it["je_environment"] = environment.name.lowercase()
                    it["je_feature"] = "android"
                    it["je_feature_version"] = appInfo.version()
                    it["je_logtype"] = LogLevel.ERROR.getLogType()
                    it["je_tenant"] = countryCode.name
                    // Falls back to an empty string when no install id has been stored.
                    it["je_installation"] = preferences.getString("INSTALL_ID", "")!!
                    // Sends the numeric API level rather than a release name.
                    it["os_version"] = Build.VERSION.SDK_INT
                },
                localRedactors,
                appComponentConfig.isRunningUiTest
            )
        }
    }

    @Provides
    fun provideLocalRedactors(
        authorizationLocalRedactor: AuthorizationLocalRedactor
    ): Set<Redactor> = authorizationLocalRedactor.redactors()
}
