/*
 * Gives the country the app should run for. The user's stored choice wins, and the build's own
 * country is the fallback.
 */
package com.renvalio.di

import android.app.Application
import android.content.Context
import appconfig.CountryCode
import appconfig.PublishingPlatform
import com.renvalio.di.config.JetBuildConfig

/**
 * The country the user switched to, stored in the app preferences, else the build's country.
 */
class PreferredCountryProvider(
    private val application: Application,
    private val buildConfig: JetBuildConfig,
    private val publishingPlatform: PublishingPlatform,
) {
    /**
     * The preferences are read on every access and nothing is cached, so a newly saved choice is
     * seen at once.
     */
    val preferredCountry: CountryCode
        get() = application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
            .getString(KEY_COUNTRY, null)
            ?.let { CountryCode.fromCode(it) }
            ?: buildConfig.buildCountryCode

    /**
     * PreferredEnvironmentProvider reads its key from the same PREFERENCES file.
     */
    companion object {
        const val PREFERENCES = "app_preferences"
        const val KEY_COUNTRY = "preferred_country"
    }
}
