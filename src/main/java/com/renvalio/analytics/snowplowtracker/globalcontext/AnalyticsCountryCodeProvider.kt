/*
 * Supplies the analytics platform-context country value for each country the app knows, as
 * overrides of the generic CountryCodeProvider base, which receives the injected CountryCode.
 * GlobalContextPlatformProvider later reads the selected value through get(). Each override maps a
 * two-letter property to the Country constant with the same letter pair, so uk gives Country.UK
 * rather than GB.
 */
package com.renvalio.analytics.snowplowtracker.globalcontext

import com.privomex.analytics.model.ContextPlatformV1_1_1
import featureflags.Team
import appconfig.CountryCode
import javax.inject.Inject
import wy.CountryCodeProvider

/**
 *  Maps each supported country code to its [ContextPlatformV1_1_1.Country] value.
 */
@Suppress("PropertyName")
class AnalyticsCountryCodeProvider @Inject constructor(countryCode: CountryCode) :
    CountryCodeProvider<ContextPlatformV1_1_1.Country>(countryCode) {
    /**
     * Sets team to Team.CORE, a fixed value that does not depend on the injected country code.
     */
    override val team = Team.CORE
    /**
     * Every property returns a constant, so the mapping from property to Country value cannot
     * change while the app runs.
     */
    override val at: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.AT
    override val au: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.AU
    override val be: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.BE
    override val bg: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.BG
    override val ca: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.CA
    override val ch: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.CH
    override val de: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.DE
    override val dk: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.DK
    override val es: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.ES
    override val ie: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.IE
    override val it: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.IT
    override val lu: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.LU
    override val nl: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.NL
    override val pl: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.PL
    override val sk: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.SK
    override val uk: ContextPlatformV1_1_1.Country = ContextPlatformV1_1_1.Country.UK
}
