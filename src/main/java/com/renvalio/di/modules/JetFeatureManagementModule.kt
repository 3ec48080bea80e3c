/*
 * Assembles the feature management client from small providers. A bundled raw resource, fetch
 * settings that use the shared HTTP client, a cache policy chosen by build type, evaluation
 * properties read from preferences, and a fixed set of country and version restrictions all feed
 * into FeatureProperties. The featureManagement provider combines these with three loggers and the
 * application scope. Only that final client is a singleton, so the parts it needs are resolved
 * when it is first created. Under UI tests the real client is never built and a stub object is
 * returned instead.
 */
package com.renvalio.di.modules

import android.app.Application
import appconfig.AppConfiguration
import appresources.R
import com.renvalio.di.config.AppComponentConfig
import com.renvalio.di.config.JetBuildConfig
import com.renvalio.di.config.annotations.ApplicationCoroutineScope
import coroutines.CoroutineDispatchers
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import preferences.JustEatPreferences
import experiments.ExperimentImpressionTracker
import featuremanagement.BundledProperties
import featuremanagement.CacheStrategy
import featuremanagement.EvaluationProperties
import featuremanagement.FeatureLogger
import featuremanagement.FeatureManagement
import featuremanagement.FeatureProperties
import featuremanagement.FetcherProperties
import featuremanagement.RestrictionsProvider
import featuresupport.ConfigurationFailureLogger
import featuresupport.CountryRestrictionsProvider
import featuresupport.ErrorLogger
import featuresupport.StubFeatureManagement
import featuresupport.VersionRestrictionsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import okhttp3.OkHttpClient
import resourcereader.ResourceStrings

@Module
@InstallIn(SingletonComponent::class)
internal object JetFeatureManagementModule {

    // 45 minutes
    private const val CACHE_TTL_MILLIS = 45L * 60L * 1000L

    @Provides
    fun bundledProperties(application: Application): BundledProperties {
        // Reading the resource is deferred into the lambda, so the raw file is loaded only when
        // the lambda runs.
        return BundledProperties {
            ResourceStrings.getString(application.applicationContext, R.raw.feature_management)
        }
    }

    @Provides
    fun fetchProperties(appConfig: AppConfiguration, application: Application, okHttpClient: OkHttpClient): FetcherProperties {
        // The base URL comes from app configuration, the app identifier comes from resources, and
        // requests go through the injected OkHttpClient.
        return FetcherProperties(
            baseUrl = appConfig.featureFetchUrl,
            appId = ResourceStrings.appIdentifier(application),
            okHttpClient = okHttpClient
        )
    }

    /**
     * Both strategies get the same TTL of 45 × 60 × 1000 = 2,700,000 ms. Only the strategy type
     * changes with the debug flag.
     */
    @Provides
    fun cacheStrategy(jetBuildConfig: JetBuildConfig): CacheStrategy = when {
        jetBuildConfig.isDebug -> CacheStrategy.Debug(CACHE_TTL_MILLIS)
        else -> CacheStrategy.Release(CACHE_TTL_MILLIS)
    }

    @Provides
    fun evaluationProperties(renvaLioPreferences: JustEatPreferences): EvaluationProperties {
        // Preferences are read each time the lambda is invoked, so the result reflects whatever is
        // stored at that moment.
        return EvaluationProperties {
            renvaLioPreferences.evaluationProperties()
        }
    }

    @Provides
    fun restrictionsProviders(
        countryRestrictionsProvider: CountryRestrictionsProvider,
        versionRestrictionsProvider: VersionRestrictionsProvider,
    ): @JvmSuppressWildcards Set<RestrictionsProvider> = setOf(
        countryRestrictionsProvider,
        versionRestrictionsProvider
    )

    /**
     * producerUrl comes from a different configuration entry than the fetcher's base URL.
     */
    @Provides
    fun properties(
        appConfig: AppConfiguration,
        restrictionsProviders: @JvmSuppressWildcards Set<RestrictionsProvider>,
        bundledProperties: BundledProperties,
        fetcherProperties: FetcherProperties,
        evaluationProperties: EvaluationProperties,
        cacheStrategy: CacheStrategy,
    ) = FeatureProperties(
        producerUrl = appConfig.propertiesUrl,
        restrictionsProviders = restrictionsProviders,
        bundledProperties = bundledProperties,
        fetcherProperties = fetcherProperties,
        evaluationProperties = evaluationProperties,
        cachingStrategy = cacheStrategy,
    )

    @Provides
    fun loggers(
        experimentImpressionTracker: ExperimentImpressionTracker,
        errorLogger: ErrorLogger,
        configurationFailureLogger: ConfigurationFailureLogger,
    ) = setOf<FeatureLogger>(experimentImpressionTracker, errorLogger, configurationFailureLogger)

    @Provides
    @Singleton
    fun featureManagement(
        appComponentConfig: AppComponentConfig,
        properties: FeatureProperties,
        loggers: @JvmSuppressWildcards Set<FeatureLogger>,
        @ApplicationCoroutineScope scope: CoroutineScope,
        dispatchers: CoroutineDispatchers
    ): FeatureManagement = when {
        // Adding dispatchers.io to the application scope makes the client's coroutines run on the
        // IO dispatcher, while still being cancelled with the application scope.
        appComponentConfig.isRunningUiTest -> StubFeatureManagement
        else -> FeatureManagement.create(properties, loggers, scope + dispatchers.io)
    }
}
