/*
 * Provides the app locale provider. It is built from the Application as its context, plus the
 * country code, crash logger, application coroutine scope and dispatchers.
 */
package com.renvalio.di.modules

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import appconfig.CountryCode
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import logging.CrashLogger
import kotlinx.coroutines.CoroutineScope
import locale.AppLocaleProvider
import locale.AppLocaleProviderImpl

@Module
@InstallIn(SingletonComponent::class)
object LanguageModule {

    /**
     * There is no scope annotation, so each injection creates a new AppLocaleProviderImpl. The
     * application scope is passed in, so the provider's coroutines live as long as the app.
     */
    @Provides
    fun providesAppLocaleProvider(
        application: Application,
        @ApplicationCoroutineScope scope: CoroutineScope,
        crashLogger: CrashLogger,
        countryCode: CountryCode,
        dispatchers: CoroutineDispatchers,
    ): AppLocaleProvider = AppLocaleProviderImpl(
        applicationContext = application,
        countryCode = countryCode,
        crashLogger = crashLogger,
        applicationCoroutineScope = scope,
        coroutineDispatchers = dispatchers,
    )
}
