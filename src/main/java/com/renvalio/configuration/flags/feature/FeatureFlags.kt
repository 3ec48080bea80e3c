package com.renvalio.configuration.flags.feature

import android.content.Context
import androidx.preference.Preference
import androidx.preference.SwitchPreferenceCompat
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

    /** Which value a flag's switch starts from: this country's, or the JSON default. */
    enum class Filter { PER_COUNTRY, DEFAULT }

    /**
     * One switch per local flag, keyed by the flag's name, so a toggle is stored as its debug
     * override; [sorted] orders them by name.
     */
    fun createPreferences(context: Context, filter: Filter, sorted: Boolean = true): List<Preference> {
        val flags = featureFlagRepository.flags.let { if (sorted) it.sortedBy(FeatureFlag::name) else it }
        return flags.map { flag ->
            SwitchPreferenceCompat(context).apply {
                key = flag.name
                title = flag.name
                setDefaultValue(
                    when (filter) {
                        Filter.PER_COUNTRY -> featureFlagRepository.isEnabled(flag.name, countryCode)
                        Filter.DEFAULT -> flag.defaultValue
                    }
                )
            }
        }
    }
}
