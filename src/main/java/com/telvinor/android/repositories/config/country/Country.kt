package com.telvinor.android.repositories.config.country

import com.telvinor.android.domain.config.model.LoyaltyShopVersion
import java.util.Locale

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
    val defaultLanguage: String = "en",
    /** What a full postcode looks like, and what a typed one may look like before it is tidied. */
    val postcodePattern: String = ".*",
    val lenientPostcodePattern: String = ".*",
    /** What the postcode of a delivery area that holds smaller ones looks like; null where areas are whole postcodes. */
    val parentPostcodePattern: String? = null,
    /** The brand's logo shown in the country's order screens; null where it has none. */
    val logoUrl: String? = null,
    /** The postcodes kept for test orders, which checkout sends to no geocoding; null where the country has none. */
    val testPostCodeList: List<String>? = null,
    /** The ids of the payment methods whose details can be saved for the next orders; null where the configuration names none. */
    val recurringPaymentsEnabled: List<Int>? = null
) {
    /** The name the shop goes by in this country, as its texts name it ($countryname): the country's English name. */
    val platformName: String
        get() = COUNTRIES_MAP[isoCode.lowercase(Locale.ROOT)] ?: isoCode

    val strictPostcodeRegex get() = Regex(postcodePattern)
    val lenientPostcodeRegex get() = Regex(lenientPostcodePattern)
    val parentPostcodeRegex get() = parentPostcodePattern?.let(::Regex)

    /** The delivery area id a typed postcode stands for: without spaces, in capitals. */
    fun postcodeToDeliveryAreaId(postcode: String) = postcode.replace(" ", "").uppercase(Locale.ROOT)

    companion object {
        /** Country names by ISO code (lower case), as older app versions stored a location's country. */
        @JvmField
        val COUNTRIES_MAP: Map<String, String> =
            Locale.getISOCountries().associate { it.lowercase(Locale.ROOT) to Locale("", it).getDisplayCountry(Locale.ENGLISH) }
    }
}
