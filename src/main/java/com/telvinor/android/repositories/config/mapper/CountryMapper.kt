/*
 * Turns the configuration answer into the app's country list and the sister-brand site list, one
 * output item per input entry and in the same order. Most fields are copied across under new
 * names; only the loyalty shop number is converted.
 */
package com.telvinor.android.repositories.config.mapper

import com.telvinor.android.domain.config.model.LoyaltyShopVersion
import com.telvinor.android.repositories.config.ConfigResult
import com.telvinor.android.repositories.config.country.Country
import com.telvinor.android.repositories.config.country.RenvaLioCountries
import javax.inject.Inject

/** The configuration answer as the app's countries; the loyalty shop number is its version (0 none). */
class CountryMapper @Inject constructor() {
    fun map(result: ConfigResult): List<Country> = result.countries.map {
        // The loyalty shop number is read as a position in LoyaltyShopVersion's declared order, so
        // 0 picks the first constant and 1 the second. A negative number or one past the last
        // constant falls back to NO_LOYALTY_SHOP instead of throwing.
        Country(
            isoCode = it.isoCode,
            pickupEnabled = it.pickup,
            takeawayPayCommercialUrl = it.takeawayPayUrl,
            countryInternalCode = it.internalCode,
            customerSupportEmail = it.supportEmail,
            sitecode = it.sitecode,
            loyaltyShopVersion = LoyaltyShopVersion.values().getOrElse(it.loyaltyShop) { LoyaltyShopVersion.NO_LOYALTY_SHOP },
            loyaltyShopName = it.loyaltyShopName,
            defaultLanguage = it.defaultLanguage,
            postcodePattern = it.postcodeRegex,
            lenientPostcodePattern = it.lenientPostcodeRegex,
            parentPostcodePattern = it.parentPostcodeRegex,
            logoUrl = it.logoUrl,
            testPostCodeList = it.testPostcodes,
            recurringPaymentsEnabled = it.recurringPayments
        )
    }

    fun mapOtherSites(result: ConfigResult): List<RenvaLioCountries.RenvaLioCountry> =
        result.otherSites.map { RenvaLioCountries.RenvaLioCountry(it.countryCode, it.url) }
}
