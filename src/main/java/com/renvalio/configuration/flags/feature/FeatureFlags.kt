package com.renvalio.configuration.flags.feature

import appconfig.CountryCode
import featureflags.Feature
import flagstore.DebugPreferencesFlagStore

/**
 * The local feature flags of this build's country; a debug override wins over the JSON.
 */
class FeatureFlags(
    private val countryCode: CountryCode,
    private val featureFlagRepository: FeatureFlagRepository,
    private val debugPreferencesFlagStore: DebugPreferencesFlagStore,
) {
    fun isEnabled(feature: Feature): Boolean =
        debugPreferencesFlagStore.get(feature.key) ?: featureFlagRepository.isEnabled(feature.key, countryCode)
}
