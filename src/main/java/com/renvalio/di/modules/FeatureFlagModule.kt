/*
 * Provides feature flags read from a bundled raw resource, combined with the country code and a
 * debug preferences flag store.
 */
package com.renvalio.di.modules

import android.app.Application
import appconfig.CountryCode
import appresources.R
import com.renvalio.configuration.flags.feature.FeatureFlagRepository
import com.renvalio.configuration.flags.feature.FeatureFlags
import com.renvalio.di.config.JetBuildConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import flagstore.DebugPreferencesFlagStore
import flagstore.FeatureFlagReader
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
internal object FeatureFlagModule {

    /**
     * This is a singleton, so every FeatureFlags instance shares one debug store. That store is
     * created according to whether the build is a debug build.
     */
    @Provides
    @Singleton
    fun provideDebugPreferencesFlagStore(
        jetBuildConfig: JetBuildConfig,
        application: Application
    ) = DebugPreferencesFlagStore.create(jetBuildConfig.isDebug, application)

    @Provides
    fun provideFlagPreferenceFactory(
        countryCode: CountryCode,
        application: Application,
        debugPreferencesFlagStore: DebugPreferencesFlagStore
    ): FeatureFlags {
        val resources = application.resources
        // The provider is not scoped, so the raw features resource is read and parsed again each
        // time FeatureFlags is injected.
        val flags = FeatureFlagReader.read(resources, R.raw.features)
        val featureFlagRepository = FeatureFlagRepository(flags)
        return FeatureFlags(countryCode, featureFlagRepository, debugPreferencesFlagStore)
    }
}
