package com.renvalio.configuration.flags.feature

import appconfig.CountryCode

/**
 * One local flag: its value everywhere, and the countries where it differs.
 */
data class FeatureFlag(val name: String, val defaultValue: Boolean, val countries: Map<String, Boolean>)

/**
 * The flags of the bundled `features` JSON, by name.
 */
class FeatureFlagRepository(val flags: List<FeatureFlag>) {

    private val flagsByName = flags.associateBy { it.name }

    /** The flag's value for [countryCode]; a flag the JSON does not name is off. */
    fun isEnabled(name: String, countryCode: CountryCode): Boolean {
        val flag = flagsByName[name] ?: return false
        return flag.countries[countryCode.name] ?: flag.defaultValue
    }
}
