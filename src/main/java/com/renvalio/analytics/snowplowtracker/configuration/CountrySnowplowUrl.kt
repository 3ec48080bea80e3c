/*
 * Supplies the per-country Snowplow URL string, chosen by region and by the environment derived
 * from appInfo. The European countries read europeanUrl and au reads asianPacificUrl. Both are
 * getters, so the environment is recomputed on every access rather than fixed at construction.
 */
package com.renvalio.analytics.snowplowtracker.configuration

import appconfig.AppInfo
import appconfig.CountryCode
import config.CountryConfiguration
import featureflags.Team

public class CountrySnowplowUrl(
    private val appInfo: AppInfo,
    countryCode: CountryCode,
) : CountryConfiguration<String>(countryCode) {

    override val team: Team
        get() = Team.CORE

    /**
     * For example, an app with flavor "DEV" gets the European DEBUG URL from europeanUrls.
     */
    private val europeanUrl: String
        get() = europeanUrls(snowplowEnvironment(appInfo))

    override val de: String
        get() = europeanUrl
    override val uk: String
        get() = europeanUrl
    override val ca: String
        get() = todoCa(de)
    override val at: String
        get() = europeanUrl
    override val ch: String
        get() = europeanUrl
    override val nl: String
        get() = europeanUrl
    override val ie: String
        get() = europeanUrl
    override val lu: String
        get() = europeanUrl
    override val it: String
        get() = europeanUrl
    override val es: String
        get() = europeanUrl
    override val dk: String
        get() = europeanUrl
    override val pl: String
        get() = europeanUrl
    override val be: String
        get() = europeanUrl
    override val bg: String
        get() = europeanUrl
    override val sk: String
        get() = europeanUrl

    /**
     * For example, a non-DEV app whose versionName contains "debug" gets the Asia-Pacific STAGING
     * URL.
     */
    private val asianPacificUrl: String
        get() = asianPacificUrls(snowplowEnvironment(appInfo))

    override val au: String
        get() = asianPacificUrl
}
