package com.telvinor.android.repositories.addresses

/**
 * Writes an address on one line the way the country writes it.
 */
interface AddressFormatter {
    /**
     * Null when there is neither street nor city.
     */
    operator fun invoke(street: String?, houseNumber: String?, cityCountry: String?, cityCountryCode: String): String?
}
