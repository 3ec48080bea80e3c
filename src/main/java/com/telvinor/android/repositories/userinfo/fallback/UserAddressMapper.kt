package com.telvinor.android.repositories.userinfo.fallback

import com.telvinor.android.repositories.addresses.fallback.UserInfoLegacy
import com.telvinor.android.repositories.userinfo.models.UserAddress
import javax.inject.Inject

/** Turns the web service's saved addresses into the app's, keeping those of the country asked for. */
class UserAddressMapper @Inject constructor() {

    /**
     * An address without a country is taken to be in [countryIso]; one without an id or a street
     * cannot be picked and is dropped. Null when there is no list at all.
     */
    fun mapAddresses(addresses: List<UserInfoLegacy.Address>?, countryIso: String): List<UserAddress>? =
        addresses?.mapNotNull { address ->
            val country = address.country?.takeIf { it.isNotBlank() } ?: countryIso
            if (address.id.isNullOrBlank() || address.street.isNullOrBlank() || !country.equals(countryIso, ignoreCase = true)) {
                return@mapNotNull null
            }
            UserAddress(
                addressId = address.id!!,
                streetName = address.street!!,
                houseNumber = address.houseNumber.orEmpty(),
                postcode = address.postcode.orEmpty(),
                city = address.city.orEmpty(),
                countryCode = countryIso,
                latitude = address.latitude?.toDoubleOrNull(),
                longitude = address.longitude?.toDoubleOrNull()
            )
        }
}
