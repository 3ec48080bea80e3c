package com.telvinor.android.repositories.config.country

import com.telvinor.android.domain.config.model.LoyaltyShopVersion

/**
 * A null or empty URL means the feature is unavailable.
 */
val Country.isTakeawayPayAvailable get() = !this.takeawayPayCommercialUrl.isNullOrEmpty()

/**
 * A country the app serves.
 */
data class Country(
    val isoCode: String,
    val pickupEnabled: Boolean = true,
    var takeawayPayCommercialUrl: String? = null,
    /** The backend's own number for the country ("1" the Netherlands, "6" Switzerland...). */
    val countryInternalCode: String = "",
    /** False for a country the app lists but serves through another site. */
    val isApplicationCountry: Boolean = true,
    /** The cuisines the country's restaurants are listed under. */
    val cuisines: List<Cuisine> = emptyList(),
    /** Where the support e-mails of the country's customers go. */
    val customerSupportEmail: String = "",
    /** The site the web service serves the country's users from. */
    val sitecode: Int = 0,
    val loyaltyShopVersion: LoyaltyShopVersion = LoyaltyShopVersion.NO_LOYALTY_SHOP,
    val loyaltyShopName: String = "",
    /** The ISO code of the language the country's texts are written in first. */
    val defaultLanguage: String = "en"
)
