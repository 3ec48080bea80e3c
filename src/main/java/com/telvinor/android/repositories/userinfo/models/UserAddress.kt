package com.telvinor.android.repositories.userinfo.models

/**
 * An address saved to the signed-in user's account; [countryCode] is the ISO code of its country.
 */
data class UserAddress(
    val addressId: String,
    val streetName: String,
    val houseNumber: String,
    val postcode: String,
    val city: String,
    val countryCode: String,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val companyName: String? = null,
    val extraInfo: ExtraInfo? = null
) {
    /** The address's details beyond street, postcode and city, as checkout asks for them. */
    data class ExtraInfo(
        val accessCode: String? = null,
        val apartmentName: String? = null,
        val door: String? = null,
        val entrance: String? = null,
        val flatNumber: String? = null,
        val floor: String? = null,
        val intercom: String? = null,
        val stock: String? = null
    )
}
