package com.telvinor.android.repositories.addresses

import com.telvinor.android.repositories.userinfo.models.UserAddress

/**
 * Writes an address on one line the way the country writes it.
 */
interface AddressFormatter {
    /**
     * Null when there is neither street nor city.
     */
    operator fun invoke(street: String?, houseNumber: String?, cityCountry: String?, cityCountryCode: String): String?

    /** The street and house number alone, in the order of the country [isoCode]. */
    operator fun invoke(streetName: String?, streetNumber: String?, isoCode: String): String? =
        invoke(streetName, streetNumber, null, isoCode)

    /** A saved address of the account on one line. */
    operator fun invoke(address: UserAddress): String? =
        invoke(address.streetName, address.houseNumber, address.city, address.countryCode)
}
