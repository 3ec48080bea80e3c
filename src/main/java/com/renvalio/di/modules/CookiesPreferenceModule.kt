/*
 * Builds the consent use case for the singleton graph. The repository and validity checker are
 * passed straight in, but feature state is passed as lambdas, so the use case reads the flag,
 * validity length and suppression state whenever it calls them rather than once at injection.
 */
package com.renvalio.di.modules

import com.renvalio.experiment.fullstack.ConsentFeature
import consent.CookiesPreferenceUseCase
import cookies.CookiesPreferenceRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import experiments.CompositeSuppressUnconsentedJwtInterceptionFeature
import java.time.Period
import validity.ConsentValidityChecker

@Module
@InstallIn(SingletonComponent::class)
class CookiesPreferenceModule {
    /**
     * There is no scope annotation, so each injection builds a new use case. The validity lambda
     * turns validityDays into whole days on each call: for example, 30 gives a Period of 30 days.
     */
    @Provides
    fun provideCookiesPreferenceUseCase(
        dataConsentFeature: ConsentFeature,
        cookiesPreferenceRepository: CookiesPreferenceRepository,
        consentValidityChecker: ConsentValidityChecker,
        compositeSuppressUnconsentedJwtInterceptionFeature: CompositeSuppressUnconsentedJwtInterceptionFeature,
    ): CookiesPreferenceUseCase =
        CookiesPreferenceUseCase(
            cookiesPreferenceRepository = cookiesPreferenceRepository,
            consentValidityChecker = consentValidityChecker,
            isConsentValidityFeatureEnabled = { dataConsentFeature.isFeatureEnabled() },
            getConsentValidityPeriod = { Period.ofDays(dataConsentFeature.validityDays) },
            isSuppressed = { compositeSuppressUnconsentedJwtInterceptionFeature.isSuppressed(it) }
        )
}
