/*
 * Builds a one-line address from street, house number and city, and orders street and number by
 * country.
 */
package com.telvinor.android.repositories.addresses

import com.telvinor.android.repositories.config.country.countryIsoCodeHasHouseNumberInFront
import javax.inject.Inject

/**
 * "Street 1, City"; countries that write the house number first get "1 Street, City".
 */
class AddressFormatterImpl @Inject constructor() : AddressFormatter {
    override fun invoke(street: String?, houseNumber: String?, cityCountry: String?, cityCountryCode: String): String? {
        // Blank parts are dropped so that no stray spaces remain.
        val parts = listOf(street, houseNumber).filterNot { it.isNullOrBlank() }
        val streetLine = (if (cityCountryCode.uppercase().countryIsoCodeHasHouseNumberInFront()) parts.reversed() else parts)
            .joinToString(" ")
        // Checked after the street line is built, so a house number alone, with no street or city,
        // still gives null.
        if (street.isNullOrBlank() && cityCountry.isNullOrBlank()) return null
        return listOf(streetLine, cityCountry).filterNot { it.isNullOrBlank() }.joinToString(", ")
    }
}
